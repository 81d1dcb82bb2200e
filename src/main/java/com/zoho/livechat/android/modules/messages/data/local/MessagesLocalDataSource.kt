package com.zoho.livechat.android.modules.messages.data.local

import com.zoho.livechat.android.modules.common.DataModule
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.common.result.toSalesIQResult
import com.zoho.livechat.android.modules.messages.data.local.dao.MessagesDao
import com.zoho.livechat.android.modules.messages.data.local.entities.MessageEntity

/**
 * The messages of the library's Room database (MessagesDao) as its `wms` handlers store them.
 * Written from its callers; only the members they use.
 */
class MessagesLocalDataSource private constructor(private val messagesDao: MessagesDao) {

    private suspend fun isNew(messageEntity: MessageEntity): Boolean =
        !messagesDao.exists(messageEntity.chatId, messageEntity.messageId)

    /**
     * Stores the message: a message already kept under its chat and id is updated, any other
     * is added.
     */
    suspend fun updateMessage(messageEntity: MessageEntity): SalesIQResult<Unit> = runCatching {
        if (isNew(messageEntity)) {
            messagesDao.insertMessage(messageEntity)
        } else {
            messagesDao.updateMessage(messageEntity)
        }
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
