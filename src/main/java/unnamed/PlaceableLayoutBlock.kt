/*
 * Places the held placeable at offset (0, 0) in the given placement scope.
 */
package unnamed

internal class PlaceableLayoutBlock(val placeable: lpb) : Function1<kpb, Unit> {
    override fun invoke(placementScope: kpb) {
        kpb.f(placementScope, placeable, 0, 0)
    }
}
