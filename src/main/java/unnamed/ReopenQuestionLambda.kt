/*
 * When invoked, clears the chat input and sends the given message's content as a reopen-question
 * request for the fragment's current chat. The result is reported through a listener bound to the
 * fragment and message.
 */
package unnamed

import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.fragments.ChatFragment

class ReopenQuestionLambda(private val chatFragment: ChatFragment, private val reopenQuestion: Message) : () -> Unit {
    override fun invoke() {
        sendReopenQuestion()
    }

    private fun sendReopenQuestion() {
        val chatViewHolder = chatFragment.chatViewHolder
            ?: throw UninitializedPropertyAccessException("lateinit property chatViewHolder has not been initialized")
        val editText = chatViewHolder.messageEditText
        chatFragment.setTextAndMoveCursor(editText, "")
        val actionListener = SwitchedListener(1, chatFragment, reopenQuestion)
        // If the fragment has no chat, the visitor id and chat id are passed as null.
        ReopenQuestionRequest(reopenQuestion.content, chatFragment.chat?.visitorid, reopenQuestion.id, chatFragment.chat?.chid, actionListener).start()
    }
}
