/*
 * A placement callback that places nothing and returns immediately.
 */
package unnamed

object NoOpPlacementLambda : (PlacementScope) -> Unit {
    override fun invoke(scope: PlacementScope) {
    }
}
