/*
 * Placement callback that does nothing with the scope it receives.
 */
package unnamed

object NoOpLambda4 : (PlacementScope) -> Unit {
    override fun invoke(placementScope: PlacementScope) {}
}
