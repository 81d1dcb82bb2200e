/*
 * Removes the given observer from the lifecycle each time this action is invoked.
 */
package unnamed

class RemoveObserverAction(
    private val lifecycle: ObservedLifecycle,
    private val observer: LifecycleStateObserver
) : Function0<Unit> {
    override fun invoke() {
        lifecycle.removeObserver(observer)
    }
}
