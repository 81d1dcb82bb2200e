/*
 * Suspend action that sends an entered message down the fragment's c0 path or its b0 path, chosen
 * by form-context state, chat type and whether form messages have arrived. The b0 path is gated
 * behind a GDPR consent dialog when consent is required.
 */
package unnamed

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.ui.fragments.ChatFragment
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel
import com.zoho.livechat.android.utils.LiveChatUtil

class SendEnteredMessageLambda(
    private val fragment: ChatFragment,
    private val enteredMessage: String
) : suspend qv3.() -> Unit {
    override suspend fun invoke(scope: qv3) {
        // c0 runs only when no form context is started and the chat type is not Chat, or all form
        // messages for the chat's department are received.
        if (!LiveChatUtil.isFormContextStarted()) {
            if (ProcessingHandler.isChatType(ChatType.Chat)) {
                val chatViewModel: ChatViewModel = fragment.G()
                // With no chat, the department id passed on is null.
                val chat: SalesIQChat? = fragment.d_2
                // While form messages are still pending, fall through to the regular send path
                if (chatViewModel.isAllFormMessagesReceived(chat?.deptid)) {
                    fragment.c0(enteredMessage)
                    return
                }
            } else {
                fragment.c0(enteredMessage)
                return
            }
        }
        // With consent required, b0 runs only from the dialog's onSubmit, so cancelling sends
        // nothing.
        if (LiveChatUtil.requireChatGDPRConsent()) {
            fragment.x(
                enteredMessage, object : ChatDialogClickListener {
                    override fun onSubmit(data: Any?) {
                        enteredMessage?.let { msg ->
                            fragment.b0(
                                msg
                            )
                        }
                    }

                    override fun onCancel() {}
                }
            )
        } else {
            fragment.b0(enteredMessage)
        }
    }
}
