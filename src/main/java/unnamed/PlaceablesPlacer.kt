/*
 * Places every child at the origin in list order, so they overlap and later children are drawn
 * over earlier ones.
 */
package unnamed

class PlaceablesPlacer(
    private val placeables: List<Placeable>,
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(scope: Placeable.PlacementScope) {
        for (index in 0 until placeables.size) {
            val content = placeables[index]
            with(scope) {
                content.place(
                    x = 0,
                    y = 0
                )
            }
        }
    }
}
