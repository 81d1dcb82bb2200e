/*
 * When invoked, places the wrapped placeable at offset 0,0 on the placement context's layer.
 */
package unnamed

class PlaceablePlacer(
    private val placeable: Placeable,
    private val context: PlacementContext
): (PlacementScope) -> Unit {

    override fun invoke(scope: PlacementScope) {
        PlacementScope.place(scope, placeable,
            0, 0, context.layer, 4)
    }

}
