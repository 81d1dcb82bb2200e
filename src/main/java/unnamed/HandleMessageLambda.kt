/*
 * Marks a message as deleted in local storage under a message-operation lock, then refreshes the
 * conversation.
 */
package unnamed

import com.zoho.livechat.android.utils.LiveChatUtil
import java.util.Hashtable

fun handleMessage(messageTable: Hashtable<String, Any>, chatController: ChatController): suspend qv3.() -> Unit = {
    val mutex = MessageOperationLocks.getNewMessageAndMessageOperations()
    mutex.a()
    try {
        val msg = messageTable["msg"] as? Hashtable<*, *>
        val messageString = if (msg != null) ChatController.toMessageString(msg) else null
        val chatId = LiveChatUtil.getChatid(messageString)
        // The chat is read before the update, so its last message still holds the earlier state.
        val chat = chatController.getConversationsLocalDataSource().getChat(chatId)
        val entity = MessageEntityMapper.toMessageEntity(messageTable, messageString, null, null, 14)
        val messageUid = msg?.get("msguid")
        // The stores are only updated when both chat id and message uid are present. Any '%' in
        // the uid is replaced by '_'.
        if (chatId != null && messageUid != null) {
            chatController.getMessagesLocalDataSource()
                .updateMessage(chatId, null, messageUid.toString().replace("%", "_", false), true)
            val source = chatController.getConversationsLocalDataSource()
            val lastMessage = chat?.lastMessage?.copy(isDeleted = true)
            source.updateConversation(chatId, lastMessage = lastMessage)
        }
        // Runs even when the update above was skipped.
        chatController.refreshConversation(entity.chatId)
    } finally {
        mutex.e(null)
    }
}
