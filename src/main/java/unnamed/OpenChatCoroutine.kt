/*
 * Opens the chat for a conversation id and, when a message is given, sends it as a reply. The chat
 * is looked up first. If the activity below the top of the tracked stack is a ChatActivity, it is
 * kept or swapped; otherwise the current activity opens the chat.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.ui.activities.ChatActivity
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref

class OpenChatCoroutine(
    private val callApi: CallApiImpl,
    private val conversationId: Ref.ObjectRef<String?>,
    private val currentActivity: Activity?,
    private val message: String?
) {
    suspend fun run() {
        val chat = callApi.getConversationsDataSource().getChatFromConversationId(conversationId.element)
        // A null chat or a non-Chat type clears the shared id, so the chat opens without a
        // conversation id.
        if (chat?.type != SalesIQChat.ChatType.Chat){
            conversationId.element = null
        }

        var activity = currentActivity

        val convID = conversationId.element

        val msg = message
        val activityStack = ActivityTracker.getInstance().activityReferences
        var previousActivity: Activity? = null
        if (activityStack.size > 1) {
            previousActivity = (activityStack.getFromEnd(2) as WeakReference<*>).get() as Activity?
        }
        if (previousActivity is ChatActivity) {
            (previousActivity).let {
                var chatId  = it.chatId
                if(chatId == null) {
                    chatId  = it.chat?.chid
                }
                // An open chat screen showing a different chid is finished and replaced, while one
                // showing the same chat stays.
                if (chatId != chat?.chid) {
                    previousActivity.finish()
                    AcknowledgementSender.openChat(activity, convID)
                }
            }

            val intent = Intent("receivelivechat")
            intent.putExtra(
                "message",
                "show_keyboard_in_chat_window"
            )
            val localBroadCastIncome: rw8 = rw8.a(
                CallApiImpl.getApplication()
            )
            localBroadCastIncome.c(intent)
        } else {
            // With no current activity nothing opens, but a non-empty message is still sent.
            activity?.let {
                AcknowledgementSender.openChat(it,convID)
            }
        }

        if(!msg.isNullOrEmpty()){
            callApi.sendReplyMessage(chat, msg)
        }

    }
}
