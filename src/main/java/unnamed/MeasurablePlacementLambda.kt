/*
 * Placement step of a layout: measures the children with offsets from the owning policy, then
 * places each resulting placeable.
 */
package unnamed

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.IntOffset

internal class MeasurablePlacementLambda(
    private val measurables: List<Measurable>,
    private val owner: OffsetMeasurePolicy,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        val positions = measureWithOffsets(measurables, owner.offsetProvider)
            ?: return
        for ((placeable, position) in positions) {
            with(scope) {
                // The offset is read lazily here at placement time; a placeable without an offset
                // function lands at the origin.
                placeable.place(position?.invoke() ?: IntOffset.Zero)
            }
        }
    }
}
