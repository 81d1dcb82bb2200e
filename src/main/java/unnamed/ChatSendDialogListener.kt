/*
 * Handles the click on a send dialog. It saves GDPR consent and queues the message held in
 * messageRef through the chat view model. It then syncs the conversation and, when a pending chat
 * exists, either launches a coroutine continuation or sends that message with consent. It
 * refreshes the queue banner last.
 */
package unnamed

import android.content.DialogInterface
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.fragments.ChatFragment
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlin.jvm.internal.Ref

class ChatSendDialogListener(
    val chatFragment: ChatFragment,
    val messageRef: Ref.ObjectRef<Any?>,
    val salesIQChat: SalesIQChat,
    val pendingChat: SalesIQChat?,
    val useWaitingTime: Boolean,
) : DialogInterface.OnClickListener {
    override fun onClick (
        di: DialogInterface,
        i: Int,
    ) {
        val c = salesIQChat
        val a = chatFragment
        a.saveGdprConsent()
        val model = a.getChatViewModel()
        // The second argument is true only when the list's first visible position is 0.
        model.addMessageAsync(messageRef.element as Message, a.getFirstVisiblePosition() == 0)
        ConversationSync.syncConversation(c)
        val d = pendingChat
        if (d != null) {
            // The continuation is launched only when useWaitingTime is false and a positive
            // waiting time is configured; in every other case the message is sent at once.
            if (!useWaitingTime && LiveChatUtil.getChatWaitingTime() > 0L) {
                CoroutineLauncher.launch(
                    a.lifecycleScope,
                    null,
                    null,
                    ChatLoadContinuation(
                        a,
                        d,
                        null,
                    ),
                    3,
                )
            } else {
                a.sendMessageWithConsent(d, messageRef.element as Message, false)
            }
        }
        a.updateQueueBanner()
    }
}
