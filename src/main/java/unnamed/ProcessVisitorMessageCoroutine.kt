/*
 * Stores an incoming request-log message in a visitor's chat. It fills in sender and display name
 * from the chat, builds a message entity, updates the conversation's last message and unread
 * count, saves the message, bumps the badge and refreshes the chat. Only the timestamp is written
 * unless the map has an id, its type is RequestLog and the logger preference is on (default true).
 */
package unnamed

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.utils.LiveChatUtil
import java.util.Hashtable

class ProcessVisitorMessageCoroutine(
    private val messageTable: Hashtable<String, Any>,
    private val controller: ChatController
) {
    suspend fun run() {
        val responseUUID = messageTable["id"]?.toString()
        messageTable["time"] = TimeUtil.now()

        if (responseUUID != null &&
            messageTable["type"] == Message.f.RequestLog.getStringValue() &&
            PreferenceHelper.getBoolean(PreferenceKey.IsLoggerEnabled, true)
        ) {
            val visitorId = LiveChatUtil.getChatidfromVisitorID(responseUUID)
            // If no chat exists for the derived id, processing stops here, after the time has
            // already been written into the map.
            val chat: SalesIQChat = LiveChatUtil.getChat(visitorId) ?: return

            // An explicit user_id wins over the chat's attender id as sender; when both are null,
            // sender is left unset.
            messageTable["user_id"]?.let { messageTable["sender"] = it }
                ?: chat.attenderid?.let { messageTable["sender"] = it }
            messageTable["dname"]?.let { messageTable["dname"] = it }
                ?: chat.attenderName?.let { messageTable["dname"] = it }

            val entity = MessageEntityFactory.createMessageEntity(
                messageTable = messageTable,
                chatUUID = chat.rchatid,
                sender = TimeUtil.now().toString(),
                salesIQChat = chat
            )

            // The conversation's unread count is the chat's stored count plus one, to include this
            // message.
            controller.conversationsLocalDataSource().updateConversation(
                chid = visitorId!!,
                messageTime = entity.time.serverTime,
                unreadCount = chat.unreadCount + 1,
                message = entity.toMessage(ChatController.messageParser(), controller.messageContext())
            )

            controller.messagesRepository().saveMessage(entity, true)

            val count = NotificationUtils.countUnreadConversations() + 1
            LiveChatUtil.updateBadgeListener(count)

            controller.refreshChat(chat.chid)
        }
    }
}
