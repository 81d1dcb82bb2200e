/*
 * Places the given placeable at offset zero, zero within the scope.
 */
package unnamed

internal class PlacementLambda(
    private val placeable: Placeable
) : Function1<PlacementScope, Unit> {
    override fun invoke(scope: PlacementScope) {
        scope.place(placeable, 0, 0)
    }
}
