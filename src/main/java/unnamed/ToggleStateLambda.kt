/*
 * Handles a change event for a conversation controller.
 */
package unnamed

class ToggleStateLambda(private val controller: ConversationController) : Function1<ChangeEvent, Boolean> {
    override fun invoke(event: ChangeEvent): Boolean {
        // Both flags are set before applyEvent, so that call already sees the pending and active
        // state.
        controller.state.pending.value = true
        controller.state.active.value = true
        ConversationController.applyEvent(controller, controller.state, event.value, controller.options, controller.listener)
        // Always reports the event as handled.
        return true
    }
}
