/*
 * Placement callback that does nothing, shared as a single object.
 */
package unnamed

object NoOpPlacementScopeCallback : Function1<PlacementScope, Unit> {
    override fun invoke(ps: PlacementScope): Unit = Unit
}
