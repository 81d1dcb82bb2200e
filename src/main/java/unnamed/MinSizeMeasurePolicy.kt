/*
 * Measures one child at a size taken from the shared state's packed position, clamped into the
 * incoming constraints, and places it at the origin through PlaceMeasured.
 */
package unnamed

class MinSizeMeasurePolicy(private val minSizeState: RequestState2) :
    (MeasureScope, MeasurableChild, Constraints2) -> MeasureResult {
    override fun invoke(
        scope: MeasureScope,
        measurable: MeasurableChild,
        constraints: Constraints2
    ): MeasureResult {
        val position = minSizeState.position
        val maxWidth = Constraints2.i(constraints.value)
        val minWidth = Constraints2.k(constraints.value)
        // The high 32 bits hold the width, for example a stored width of 120 under constraints
        // 0..100 measures at 100.
        val width = (position shr 32).toInt().coerceIn(minWidth, maxWidth)
        val maxHeight = Constraints2.h(constraints.value)
        val minHeight = Constraints2.j(constraints.value)
        // The low 32 bits hold the height, clamped the same way, so a stored height of 0 under a
        // minimum of 24 becomes 24.
        val height = (position and 0xffffffffL).toInt().coerceIn(minHeight, maxHeight)
        val placeable = measurable.measureChild(Constraints2.b(constraints.value, width, 0, height, 0, 10))
        return ViewUtils2.fillTimeRange(scope, placeable.width, placeable.height, PlaceMeasured(placeable))
    }
}
