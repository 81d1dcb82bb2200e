/*
 * When invoked with a placement scope, places the stored placeable at its fixed left and top
 * offsets.
 */
package unnamed

class PlaceableOffsetLambda(
    private val placeable: Placeable,
    private val left: Int,
    private val top: Int
) : Function1<PlacementScope, Unit> {
    override fun invoke(scope: PlacementScope) {
        PlacementScope.place(scope, placeable, left, top)
    }
}
