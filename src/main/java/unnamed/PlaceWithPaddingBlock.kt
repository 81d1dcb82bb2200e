/*
 * Passes the stored placeable and its rounded left and top paddings to kpb.f for the given scope.
 */
package unnamed

class PlaceWithPaddingBlock(
    private val placeable: lpb,
    private val roundedLeftPadding: Int,
    private val roundedTopPadding: Int
) : Function1<kpb, Unit> {
    override fun invoke(scope: kpb) {
        kpb.f(scope, placeable, roundedLeftPadding, roundedTopPadding)
    }
}
