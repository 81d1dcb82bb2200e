/*
 * Places children in a row with a fixed gap, clamping each child so it ends no later than the
 * total size, then shifts the whole row by an optional offset that the alignment function computes
 * from the leftover space. The plain arrange always lays out left to right. The direction-aware
 * overload fills from the last child first when the arrangement is relative and the direction is
 * RTL. Equality and hashing use the spacing, the relative flag and the alignment function.
 */
package unnamed

import kotlin.math.min

class SpacedAlignedArrangement(
    val spacing: Float,
    val isRelative: Boolean,
    val alignmentFunction: ((Int, LayoutDirection) -> Number)?
) : HorizontalArrangement2, HorizontalArrangementType {
    override val effectiveSpacing: Float = spacing

    //Places children side by side with spacing
    override fun arrange(
        density: Density2,
        totalSize: Int,
        sizes: IntArray,
        outPositions: IntArray
    ) {
        // This always passes LTR, so the reversed fill in the direction-aware overload never
        // applies here.
        arrangeWithLayoutDirection(density, totalSize, sizes, LayoutDirection.Ltr, outPositions)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is SpacedAlignedArrangement) return false

        // Spacing is compared through Dp2.floatEquals rather than with ==.
        if (!Dp2.floatEquals(spacing, other.spacing)) return false
        if (isRelative != other.isRelative) return false
        if (alignmentFunction != other.alignmentFunction) return false

        return true
    }

    //Places children side by side with spacing and layout direction, implements reverse arrangement for RTL
    override fun arrangeWithLayoutDirection(
        density: Density2,
        totalSize: Int,
        sizes: IntArray,
        layoutDirection: LayoutDirection,
        outPositions: IntArray
    ) {
        // Empty input leaves outPositions untouched and skips alignment.
        if (sizes.isEmpty()) return
        val spacingPx = density.roundToPx(spacing)
        var consumedPx = 0
        var lastSpacePx = 0
        // In relative RTL mode the loop walks the indices backwards, so the last child is placed
        // at the start and earlier children follow it.
        val fromEnd = isRelative && layoutDirection == LayoutDirection.Rtl
        var anchor = SpacingArrangements.Start
        if (fromEnd) {
            for (i in sizes.indices.reversed()) {
                val size = sizes[i]
                // Example: sizes [30,30], total 50, spacing 10px. The first child lands at 0 with
                // consumed 40. The second lands at min(40,20)=20, overlapping the first.
                outPositions[i] = min(consumedPx, totalSize - size)
                // The gap after a child shrinks to whatever room remains, so it is 0 once a child
                // touches the end.
                lastSpacePx = min(spacingPx, totalSize - outPositions[i] - size)
                consumedPx = outPositions[i] + size + lastSpacePx
            }
        } else {
            for (i in sizes.indices) {
                outPositions[i] = min(consumedPx, totalSize - sizes[i])
                lastSpacePx = min(spacingPx, totalSize - outPositions[i] - sizes[i])
                consumedPx = outPositions[i] + sizes[i] + lastSpacePx
            }
        }
        // Correct the gap appended to the end of the place area
        consumedPx -= lastSpacePx
        alignmentFunction?.let { alignmentFunction ->
            if (consumedPx < totalSize) {
                // Example: a total of 100 with a row using 70 leaves 30; if the function returns
                // 15, every position shifts right by 15.
                val remaining = totalSize - consumedPx
                val startPosition =
                    alignmentFunction(
                        remaining,
                        layoutDirection
                    ).toInt()
                for (i in outPositions.indices) {
                    outPositions[i] = outPositions[i] + startPosition
                }
            }
        }
    }

    /**
     * This hashes the same three fields that equals compares; a null alignment function
     * contributes 0.
     */
    override fun hashCode(): Int {
        var result = spacing.hashCode()
        result = 31 * result + isRelative.hashCode()
        result = 31 * result + (alignmentFunction?.hashCode() ?: 0)
        return result
    }

    /**
     * Relative arrangements get no prefix; absolute ones are prefixed with Absolute.
     */
    override fun toString() =
        "${
            if (isRelative) "" else "Absolute"
        }Arrangement#spacedAligned(" +
                "${Dp2.toString(
                    spacing
                )}, " +
                "${alignmentFunction})"
}
