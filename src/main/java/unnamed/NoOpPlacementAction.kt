/*
 * A placement action that ignores its receiver and does nothing.
 */
package unnamed

object NoOpPlacementAction : (PlacementReceiver) -> Unit {
    override fun invoke(p1: PlacementReceiver) {
    }
}
