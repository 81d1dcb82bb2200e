/*
 * Places the measured Placeable at the stored left and top offsets, attaching a layer block built
 * from the shared float reference on each placement.
 */
package unnamed

import kotlin.jvm.internal.Ref

class LayoutLambda(
    val measurable: Placeable,
    val adjustedLeft: Int,
    val adjustedTop: Int,
    val layerValue: Ref.FloatRef
) : (Placeable.PlacementScope) -> Unit {

    override fun invoke(layout: Placeable.PlacementScope) {
        val layerBlock = LayerBlockLambda(layerValue, 24)
        layout.place(measurable, adjustedLeft, adjustedTop, layerBlock)
    }
}
