/*
 * A placement callback that ignores the scope it receives.
 */
package unnamed

object EmptyConsumer2 : Function1<PlacementScope, Unit> {
    override fun invoke(placementScope: PlacementScope) {}
}
