/*
 * Thin suspending wrapper over MessagesDao in which each method forwards to one DAO call.
 */
package unnamed

import com.zoho.salesiq.data.messages.datasource.local.dao.MessagesDao
import com.zoho.salesiq.data.messages.datasource.local.entities.MessageEntity

class MessagesRepository(
    @JvmField val messagesDao: MessagesDao
) {
    suspend fun insertMessages(messages: List<MessageEntity>) {
        messagesDao.insertMessages(messages)
    }

    suspend fun getMessage(
        msgId: Long,
        chatId: String,
        prevMsgId: Long?,
        messageSenderId: String?,
        prevMsgSenderId: String?
    ): MessageEntity? {
        // Empty sender ids become null, so the DAO sees either a non-empty id or null; for
        // example, "" turns into null.
        val senderId = messageSenderId.takeIf { it?.isNotEmpty() == true }
        val previousMsgId = prevMsgSenderId.takeIf { it?.isNotEmpty() == true }
        // The DAO argument order differs from this method's: previousMsgId, built from
        // prevMsgSenderId, goes before prevMsgId, and senderId goes last.
        return messagesDao.getMessage(msgId, chatId, previousMsgId, prevMsgId, senderId)
    }

    suspend fun updateMessageStatus(
        delivered: Long,
        messageSenderId: String?,
        readTime: Long?,
        readUserId: String?,
        chatId: String
    ) {
        messagesDao.updateMessageStatus(delivered, messageSenderId, readTime, readUserId, chatId)
    }

    suspend fun insertMessage(message: MessageEntity, botMessage: MessageEntity?) {
        // When a bot message is present, the two-entity DAO overload is used; otherwise only
        // message is inserted.
        if (botMessage != null) {
            messagesDao.insertMessage(message, botMessage)
        } else {
            messagesDao.insertMessage(message)
        }
    }
}
