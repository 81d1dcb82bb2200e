/*
 * Places a dropdown popup next to its anchor so that it fits in the window. It tries several
 * horizontal and vertical candidates in order, takes the first that fits, reports the anchor and
 * the chosen rectangle to the callback, and returns the position. Equality and hash cover all
 * three constructor values.
 */
package unnamed

import kotlin.math.max

class DropdownMenuPositionProvider3(
    @JvmField val contentOffset: Long,
    @JvmField val density: uo4,
    @JvmField val onPositionCalculated: (kq7, kq7) -> Unit
) : mwb {
    override fun calculatePosition_llwVHH4(
        anchorBounds: kq7,
        windowSize: Long,
        layoutDirection: ra8,
        popupContentSize: Long
        ): Long {

        val margin = density.D(sl9.b)
        // The horizontal offset is mirrored in right-to-left layouts.
        val contentOffsetX = density.D(b05.a(contentOffset)) * (if (layoutDirection == ra8.Ltr) 1 else -1)
        val contentOffsetY = density.D(b05.b(contentOffset))

        // Both sizes pack width in the upper 32 bits and height in the lower 32.
        val width = (popupContentSize shr 32).toInt()
        val height = (popupContentSize and 0xffffffffL).toInt()
        val windowWidth = (windowSize shr 32).toInt()
        val windowHeight = (windowSize and 0xffffffffL).toInt()

        // Calculate horizontal position
        val initialX = anchorBounds.a + contentOffsetX
        val alternativeInitialX = anchorBounds.c - width + contentOffsetX
        val rightAlignedX = windowWidth - width

        // Left-to-right order: align with the anchor's left edge, then with its right edge, then 0
        // if the anchor starts off-screen, otherwise flush with the window's right edge.
        // Right-to-left tries the right-edge alignment first.
        val possibleXOffsets = if (layoutDirection == ra8.Ltr) {
            listOf(
                initialX,
                alternativeInitialX,
                if (anchorBounds.a < 0) 0 else rightAlignedX
            )
        } else {
            listOf(
                alternativeInitialX,
                initialX,
                if (anchorBounds.c <= windowWidth) 0 else rightAlignedX
            )
        }

        // Example: anchor left 900, right 1000, width 200, window 1080. 900 + 200 overflows, so x
        // = 1000 - 200 = 800.
        val x = possibleXOffsets
            .firstOrNull { it >= 0 && it + width <= windowWidth }
            ?: alternativeInitialX

        // Calculate vertical position
        val topPosition = max(
            anchorBounds.d + contentOffsetY,
            margin
        ) // Attempt to display below the anchor
        val bottomPosition = anchorBounds.b - height + contentOffsetY
        val middlePosition = anchorBounds.b - (height / 2) + contentOffsetY
        // Flush with the window bottom, leaving the margin.
        val fallbackPosition = windowHeight - height - margin

        val possibleYOffsets = listOf(
            topPosition,
            bottomPosition,
            middlePosition,
            fallbackPosition
        )

        // A candidate must keep the margin at both the top and the bottom. Example: anchor top
        // 1500, bottom 1600, height 400, window 1800, margin 48. 1600 + 400 > 1752, so y = 1500 -
        // 400 = 1100.
        val y = possibleYOffsets
            .firstOrNull { it >= margin && it + height <= windowHeight - margin }
            // Fall back to placing the menu above the anchor.
            ?: bottomPosition

        // Report the position of the rect
        onPositionCalculated(
            anchorBounds, kq7(x, y, width + x, y + height)
        )

        return uc4.c(x, y)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DropdownMenuPositionProvider3) return false

        if (contentOffset != other.contentOffset) return false
        if (density != other.density) return false
        if (onPositionCalculated != other.onPositionCalculated) return false

        return true
    }

    override fun hashCode(): Int {
        var result = contentOffset.hashCode()
        result = 31 * result + density.hashCode()
        result = 31 * result + onPositionCalculated.hashCode()
        return result
    }

    override fun toString(): String {
        return "DropdownMenuPositionProvider(" +
            "contentOffset=${b05.c(contentOffset)}, " +
            "density=$density, " +
            "onPositionCalculated=$onPositionCalculated" +
            ")"
    }
}
