/*
 * Placement block that puts the captured placeable at offset zero, zero.
 */
package unnamed

class PlaceChildrenLambda(private val placeable: Placeable) : (PlacementScope) -> Unit {
    override fun invoke(placementScope: PlacementScope) {
        PlacementScope.place(placementScope, this.placeable, 0, 0)
    }
}
