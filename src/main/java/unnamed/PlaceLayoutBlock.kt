/*
 * Places the text at x 0 and its given y, then places the button at its given x and y.
 */
package unnamed

class PlaceLayoutBlock(
    private val textPlaceable: Placeable,
    private val textPlaceY: Int,
    private val buttonPlaceable: Placeable,
    private val buttonPlaceX: Int,
    private val buttonPlaceY: Int,
) : (PlacementScope) -> Unit {
    override fun invoke(scope: PlacementScope) {
        scope.place(textPlaceable, 0, textPlaceY)
        scope.place(buttonPlaceable, buttonPlaceX, buttonPlaceY)
    }
}
