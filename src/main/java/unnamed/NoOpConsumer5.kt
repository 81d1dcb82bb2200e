/*
 * Placement callback that ignores its scope and places nothing.
 */
package unnamed

object NoOpConsumer5 : (PlacementScope) -> Unit {
    override fun invoke(p1: PlacementScope) {
        /* no-op */
    }
}
