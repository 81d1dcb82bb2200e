/*
 * Clips a layer to the text path of an annotated range while the renderer reports it selected. The
 * layout's path for the clamped range is moved so the range's top-left becomes the origin, then
 * set as a clipped shape. Without a selection, a layout result or a clamped range, the layer is
 * left unchanged.
 */
package unnamed

import kotlin.math.min

internal class LinkPathLambda(
    private val renderer: AnnotatedTextRenderer,
    private val range: AnnotatedRange
) : (DrawScope3) -> Unit {
    override fun invoke(layerScope: DrawScope3) {
        val path = if (IsSelectedCheck(renderer).invoke()) {
            val layoutResult = renderer.state.value as Event?
            if (layoutResult != null) {
                val layoutInput = layoutResult.paragraph
                val selectedRange = renderer.clampRange(range, layoutResult)
                if (selectedRange != null) {
                    val rangePath = layoutResult.getPathForRange(selectedRange.start, selectedRange.end)

                    val firstCharBox = layoutResult.getBoundingBox(selectedRange.start)
                    val lastCharBox = layoutResult.getBoundingBox(selectedRange.end - 1)

                    val isOnSameLine = layoutInput.getLineForOffset(selectedRange.start) == layoutInput.getLineForOffset(selectedRange.end - 1)
                    // A single-line range starts at the leftmost of its first and last character
                    // boxes, and a multi-line range starts at x 0. For example, boxes with left 40
                    // and 12 on one line give a startX of 12.
                    val startX = if (isOnSameLine) min(firstCharBox.left, lastCharBox.left) else 0f
                    val startY = firstCharBox.top

                    // Packed (startX, startY) with both sign bits flipped moves the path by (-startX, -startY)
                    val offset = (startX.toRawBits().toLong() shl 32) or (startY.toRawBits().toLong() and 0xffffffffL)
                    rangePath.translate(PackedOffset(offset xor (Long.MIN_VALUE or 0x80000000L)))
                    rangePath
                } else null
            } else null
        } else null

        if ((path) != null) {
            val shape = TaggedDelegate(path, 18)
            val shapeScope = layerScope as ShapeLayerScope
            shapeScope.setShape(shape)
            shapeScope.setClip(true)
        }
    }
}
