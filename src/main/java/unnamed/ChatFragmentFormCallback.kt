/*
 * Handles the outcome of sending a form message from a ChatFragment: success sends the form
 * message and puts the chat's draft back into the message box, and failure is only logged.
 */
package unnamed

import com.zoho.livechat.android.modules.messages.ui.fragments.ChatFragment
import com.zoho.livechat.android.utils.LiveChatUtil

class ChatFragmentFormCallback(private val fragment: ChatFragment) : (Boolean) -> Unit {

    override fun invoke(result: Boolean) {
        if (result) {
            // A missing chat counts as not triggered.
            fragment.handleFormMessageSend(fragment.chat?.isTriggeredChat() ?: false)
            fragment.setTextAndMoveCursor(fragment.chatViewHolder.msgEditText, fragment.chat?.draft)
        } else {
            LiveChatUtil.log("Form message sending failed")
        }
    }
}
