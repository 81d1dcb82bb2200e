/*
 * Places an already measured child inside a box of width by height, offset by the node's alignment
 * for the current layout direction.
 */
package unnamed

import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.IntSize

class MeasuredPlacementLambda(
    private val animatedSizeNode: AnimatedSizeNode,
    private val measuredSize: IntSize,
    private val width: Int,
    private val height: Int,
    private val thisMeasure: MeasureScope,
    private val placeable: Placeable,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(animatedSizeNodeHolder: Placeable.PlacementScope) {
        val alignment = animatedSizeNode.alignment
        val measuredSize2 = measuredSize
        val animatedSizeNode1Holder = IntSize(width, height)
        val layoutDirection = thisMeasure.layoutDirection
        // The offset comes from the gap between measuredSize and the box; for example, Center with
        // a 40x20 child in a 100x60 box gives (30, 20).
        val offset = alignment.align(measuredSize2, animatedSizeNode1Holder, layoutDirection)
        with(animatedSizeNodeHolder) {
            placeable.place(offset)
        }
    }
}
