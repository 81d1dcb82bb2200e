/*
 * Places the measured item at offset (0, 0) in the given placement scope.
 */
package unnamed

class PlaceAtOrigin(
    private val placeable: MeasuredItem
) : (ItemPlacementScope) -> Unit {

    override fun invoke(scope: ItemPlacementScope) {
        ItemPlacementScope.place(scope, placeable, 0, 0)
    }
}
