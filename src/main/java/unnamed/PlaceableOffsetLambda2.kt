/*
 * Placement callback that puts one placeable at an offset taken from a node's width and height,
 * converted to pixels by the measure scope. Nodes flagged fillMaxSize are placed with a layer, and
 * all other nodes are placed plainly at the same offset.
 */
package unnamed

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class PlaceableOffsetLambda(
    private val sizedLayoutNode: SizedLayoutNode,
    private val placeable: Placeable,
    private val measureScope: MeasureScope
) :
    Lambda<Unit>(1), Function1<PlacementScope, Unit> {
    override fun invoke(scope: PlacementScope) {
        if (sizedLayoutNode.fillMaxSize) {
            PlacementScope.placeWithLayer(
                scope,
                placeable,
                measureScope.toPx(sizedLayoutNode.width),
                measureScope.toPx(sizedLayoutNode.height)
            )
        } else {
            PlacementScope.place(
                scope,
                placeable,
                measureScope.toPx(sizedLayoutNode.width),
                measureScope.toPx(sizedLayoutNode.height)
            )
        }
    }
}
