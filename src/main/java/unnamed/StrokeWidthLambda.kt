package unnamed

import kotlin.ranges.IntRange

class StrokeWidthLambda(
    private val selectedShape: ShapeState?,
    private val shapeStrokeWidth: CursorSource,
    private val selectedToolRange: IntRange,
    private val shapeSliderRange: IntRange
) {
    suspend operator fun invoke() {
        // Without a selected shape, the stroke width is left untouched.
        selectedShape?.let {
            // Maps the shape's size from the tool range onto the slider range
            ToolOptionsPanel.rescale(it.size, selectedToolRange, shapeSliderRange)
                .let { value ->
                    shapeStrokeWidth.update(value)
                }
        }
    }
}
