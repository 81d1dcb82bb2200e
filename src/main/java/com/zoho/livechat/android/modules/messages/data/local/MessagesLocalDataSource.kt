package com.zoho.livechat.android.modules.messages.data.local

import com.zoho.livechat.android.modules.common.DataModule
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.common.result.toSalesIQResult
import com.zoho.livechat.android.modules.messages.data.local.dao.MessagesDao
import com.zoho.livechat.android.modules.messages.data.local.entities.MessageEntity
import com.zoho.livechat.android.modules.messages.domain.entities.Message

/**
 * The messages of the library's Room database (MessagesDao) as its `wms` handlers store them.
 */
class MessagesLocalDataSource private constructor(private val messagesDao: MessagesDao) {

    private suspend fun isNew(messageEntity: MessageEntity): Boolean =
        !messagesDao.exists(messageEntity.chatId, messageEntity.messageId)

    /**
     * Stores the message: a message already kept under its chat and id is updated (unless
     * insertOnlyIfMessageDoesNotExists), any other is added.
     */
    suspend fun updateMessage(messageEntity: MessageEntity, insertOnlyIfMessageDoesNotExists: Boolean = false): SalesIQResult<Unit> = runCatching {
        if (isNew(messageEntity)) {
            messagesDao.insertMessage(messageEntity)
        } else if (!insertOnlyIfMessageDoesNotExists) {
            messagesDao.updateMessage(messageEntity)
        }
        Unit
    }.toSalesIQResult()

    /**
     * The message with this uid (in the chat, or in the conversation when one is given) is
     * marked read (or unread).
     */
    suspend fun updateReadStatus(chatId: String, conversationId: String?, messageUID: String, isRead: Boolean): SalesIQResult<Unit> = runCatching {
        messagesDao.updateReadStatus(chatId, conversationId ?: "", messageUID, -1L, isRead, Message.Status.Sent.ordinal)
        Unit
    }.toSalesIQResult()

    /**
     * The chat's messages up to this time are marked read (or unread).
     */
    suspend fun updateRead(chatId: String, time: Long, isRead: Boolean): SalesIQResult<Unit> = runCatching {
        messagesDao.updateReadStatus(chatId, time, isRead, Message.Status.Sent.ordinal)
        Unit
    }.toSalesIQResult()

    suspend fun updateMessageTypingStatus(chatId: String, messageId: String, isTyping: Boolean?): SalesIQResult<Unit> = runCatching {
        messagesDao.updateMessageTypingStatus(chatId, messageId, isTyping)
        Unit
    }.toSalesIQResult()

    /**
     * Stores both messages in one transaction; a failure if either could not be written.
     */
    suspend fun updateMessagesWithTransaction(
        message1Entity: MessageEntity,
        message2Entity: MessageEntity
    ): SalesIQResult<Unit> = runCatching {
        check(
            messagesDao.updateMessagesWithTransaction(
                message1Entity to isNew(message1Entity),
                message2Entity to isNew(message2Entity)
            )
        )
    }.toSalesIQResult()

    suspend fun isMessageExists(chatId: String, messageId: String): SalesIQResult<Boolean> = runCatching {
        messagesDao.exists(chatId, messageId)
    }.toSalesIQResult()

    companion object {
        @Volatile
        private var instance: MessagesLocalDataSource? = null

        @JvmStatic
        fun getInstance(): MessagesLocalDataSource = instance ?: synchronized(this) {
            instance ?: MessagesLocalDataSource(DataModule.getDatabase().getMessagesDao()).also { instance = it }
        }
    }
}
