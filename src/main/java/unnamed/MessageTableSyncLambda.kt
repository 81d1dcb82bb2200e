/*
 * Applies an incoming message-update payload to a stored message while holding a shared lock. It
 * reads the chat ids and message uid from the payload and loads the stored entity. For text
 * messages it takes the new text, and for media messages the new comment, along with a new time.
 * It marks the message editable and saves it when the session has a stored chat id. If the text or
 * comment differs from the stored value, it shows an in-app notification with the new display
 * text.
 */
package unnamed

import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.utils.LiveChatUtil
import java.util.Hashtable

class MessageTableSyncLambda(private val handler: ChatMessageHandler, private val messageTable: Hashtable<String, Any?>) {

    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // Updates of stored messages are serialised through this shared lock
        val operationsLock = ThemeTokens.newMessageAndMessageOperations
        operationsLock.lock()
        try {
            val chatId = ChatMessageHandler.getChatIdFromPayload(messageTable)
            val s247chatid = LiveChatUtil.getChatid(chatId)
            // Percent signs in the uid become underscores, so a%b gives a_b; a missing key yields
            // the text null.
            val msgUid = messageTable["msguid"].toString().replace("%", "_")
            val messageEntity = handler.getMessageRepository().findMessageEntity(s247chatid,chatId,msgUid).getAsData()
            var message: Message? = null
            messageEntity?.let {
                message = it.toMessage(ChatMessageHandler.getApplication(), handler.getGson())
            }

            var didContentChange = false

            // The new values sit in the msg table of the first entry of the msg list; a missing
            // level or a wrong type leaves data null.
            val data = (messageTable["msg"] as? List<Hashtable<String, Any?>>?)?.getOrNull(0)?.get("msg") as? Hashtable<String, Any?>

            if (s247chatid != null && msgUid != null && message != null) {
                message?.let { it ->
                    var content: String? = null
                    if (it.messageType == Message.f.Text) {
                        val chatMsg = data?.get("msg") as? String
                        chatMsg?.let {
                            content = chatMsg
                            // Only text that differs from the stored content counts as a change.
                            didContentChange = chatMsg != message?.content
                        }
                    }

                    var comment: String? = null
                    val isMediaMessage = it.messageType == Message.f.Image ||
                            it.messageType == Message.f.Video ||
                            it.messageType == Message.f.File ||
                            it.messageType == Message.f.Audio
                    if (isMediaMessage){
                        data?.get("comment")?.toString()?.let {
                            comment = it
                            didContentChange = it != message?.comment
                        }
                    }

                    message = message?.copy(
                        content = content,
                        comment = comment,
                        time = data?.get("time")?.toString().toLongValue(),
                        isEditable = true
                    )

                    // Saving needs the stored chat id of the visitor session; without one the
                    // update is not saved, but the notification can still be shown.
                    if (handler.visitorSession.value.getStoredChatId() != null) {
                        handler.getMessageRepository().upsertMessageEntity(
                            message!!.toMessageEntity(handler.getGson(), handler.visitorSession.value.getStoredChatId()!!),false
                        )
                    }

                    if (didContentChange && messageEntity != null) {
                        // The notification text uses the new content first and falls back to the
                        // comment.
                        val message = message?.content ?: message?.comment
                        val finalMessage = message?.toDisplayText() ?: ""
                        handler.showInAppNotification(messageEntity, finalMessage, messageTable, false)
                    }
                }
            }
        } finally {
            // Unlocking in finally releases the lock even when the lookup, parsing or saving
            // throws, so later updates are not blocked.
            operationsLock.unlock(null)
        }
    }
}
