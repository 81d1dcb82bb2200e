/*
 * Applies a possibly null message's meta to the chat input, then refreshes the attachment button
 * in every case. A pending action takes priority over an input card; either one saves the draft
 * and clears the field before setting its own hint.
 */
package unnamed

import com.zoho.livechat.android.R
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.fragments.ChatFragment

class PendingActionHandler(private val fragment: ChatFragment) : (Message?) -> Unit {

    override fun invoke(message: Message?) {
        if (message?.meta != null) {
            // Case is ignored here, and a null action never matches.
            if ("pending".equals(message.meta?.action, ignoreCase = true)) {
                fragment.persistDraft()
                fragment.chatViewHolder.inputField.setText("")
                fragment.chatViewHolder.inputField.setHint(R.string.livechat_bot_action_pending_wait)
            } else if (message.meta?.inputCard != null && message.meta?.inputCard?.type != null) {
                fragment.persistDraft()
                fragment.chatViewHolder.inputField.setText("")
                fragment.chatViewHolder.inputField.setHint(R.string.livechat_bot_input_hint)
            }
        }
        fragment.updateAttachmentButton()
    }
}
