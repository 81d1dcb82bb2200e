/*
 * A function object that calls kpb.f with the given scope, the stored placeable and two zero
 * arguments.
 */
package unnamed

class PlacementLambda2(private val placeable: lpb) : (kpb) -> Unit {
    override fun invoke(scope: kpb) {
        kpb.f(scope, placeable, 0, 0)
    }
}
