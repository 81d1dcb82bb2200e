/*
 * Enables the controller's toggle on every call and always returns true.
 */
package unnamed

class ToggleEnabledAction(private val controller: ConversationController) : Function0<Boolean> {
    override fun invoke(): Boolean {
        controller.toggle.setEnabled(true)
        return true
    }
}
