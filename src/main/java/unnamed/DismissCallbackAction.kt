/*
 * Calls the coordinator's dismiss callback if one is set, else nothing.
 */
package unnamed

class DismissCallbackAction(private val coordinator: NodeCoordinator) : () -> Unit {
    override fun invoke() {
        coordinator.callback?.onDismiss()
    }
}
