/*
 * Records new coordinates on the owner's delegate. Only when a check was pending does it compare
 * current bounds with lastBounds, and on a mismatch it sets boundsChanged and calls
 * onBoundsChanged. pendingCheck is cleared on every call.
 */
package unnamed

class StateUpdateLambda(private val owner: DelegateLayoutNode) : Function1<NodeCoordinates, Unit> {
    override fun invoke(newCoordinates: NodeCoordinates) {
        val layoutDelegate = owner.delegate

        layoutDelegate.coordinates = newCoordinates

        if (layoutDelegate.pendingCheck) {
            val measurablePlaceable = layoutDelegate.currentBounds()
            if (measurablePlaceable != null && !layoutDelegate.boundsMatch(measurablePlaceable, layoutDelegate.lastBounds)) {
                layoutDelegate.boundsChanged = true
                layoutDelegate.onBoundsChanged()
            }
        }
        layoutDelegate.pendingCheck = false
    }
}
