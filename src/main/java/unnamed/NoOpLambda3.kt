/*
 * Placement callback that places nothing for any scope it is given.
 */
package unnamed

object NoOpLambda3 : Function1<PlacementScope, Unit> {
    override fun invoke(p1: PlacementScope,) {
    }
}
