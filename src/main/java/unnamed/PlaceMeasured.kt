/*
 * When invoked, passes the captured placeable with zero offsets to the scope's h.
 */
package unnamed

class PlaceMeasured(private val measured: Placeable) : (PlacementScope) -> Unit {
    override fun invoke(scope: PlacementScope) {
        scope.h(measured, 0, 0)
    }
}
