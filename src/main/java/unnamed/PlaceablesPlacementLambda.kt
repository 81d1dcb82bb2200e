package unnamed

/**
 * Places every placeable at offset 0,0, in list order.
 */
public class PlaceablesPlacementLambda(
    private val placeables: List<Placeable>
) : (PlacementScope) -> Unit {
    public override fun invoke(scope: PlacementScope) {
        val lastIndex = placeables.size - 1
        var index = 0
        // An empty list places nothing.
        if (index <= lastIndex) {
            while (true) {
                PlacementScope.place(
                    scope,
                    placeables.get(index),
                    0,
                    0
                )
                if (index == lastIndex) {
                    break
                }
                index++
            }
        }
    }
}
