package unnamed

import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel

/**
 * Lambda class for resetting deleted message action state
 * Checks if the message being replied to or edited has been deleted
 */
class ResetDeletedMessageLambda(
    private val listMessages: List<Message>,
    private val viewModel: ChatViewModel
) {
    operator fun invoke() {
        var replyOrEditMsg: Message? = null

        // Stops at the first message that matches either the reply id or the edit message's id, so
        // later messages are never checked.
        for (message in listMessages) {
            // Check if message is being replied to
            if (message.uniqueID == viewModel.replyMessageUId.value) {
                replyOrEditMsg = message
                break
            }
            // Check if message is being edited
            val editMessage: Message? = viewModel.currentEditMessage.value
            // The edit message is read again on each pass; with none being edited, the right side
            // is null.
            if (message.uniqueID == editMessage?.uniqueID) {
                replyOrEditMsg = message
                break
            }
        }

        // Reset state if message has been deleted
        if (replyOrEditMsg?.isDeleted == true) {
            // Reset only when the matched message is deleted; no match leaves the state as it is.
            viewModel.resetMessageActionState()
        }
    }
}
