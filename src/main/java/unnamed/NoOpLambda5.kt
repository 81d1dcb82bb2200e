/*
 * A placement callback that places nothing when invoked.
 */
package unnamed

private object NoOpLambda5 : Function1<PlacementScope, Unit> {
    override fun invoke(scope: PlacementScope) {}
}
