/*
 * Positions the slider's thumb at defaultValue by setting offsetX, but only when no drag is in
 * progress.
 */
package unnamed

class SliderDefaultOffsetUpdate(
    private val isDragging: ObservableState<Boolean>,
    private val width: Float,
    private val density: ScreenDensity,
    private val range: IntRange,
    private val offsetX: FloatValueState,
    private val defaultValue: Float,
) {
    fun update() {
        if (!isDragging.value) {
            // For example, a width of 300 px over the range 0..10 gives 30 px per unit, so a
            // defaultValue of 4 yields an offset of 120.
            val pxPerUnit = width.toPx(density) /
                    (range.last - range.first)
            offsetX.setFloat(pxPerUnit * (defaultValue - range.first))
        }
    }
}
