/*
 * Wraps the messages DAO as an injectable local source for chat messages, and almost every call is
 * scoped by the soid and chatId pair. Each method forwards to exactly one DAO call. The only work
 * done here is shaping arguments: integer types become decimal strings, integer statuses become
 * MessageStatus constant names, empty ids become null, and some arguments are reordered to fit the
 * DAO's parameter order. The two-argument getMessages returns a Flow for ongoing observation,
 * while the other reads suspend and return one result.
 */
package com.zoho.salesiq.data.messages.datasource.local

import com.zoho.salesiq.data.messages.datasource.local.dao.MessagesDao
import com.zoho.salesiq.data.messages.datasource.local.entities.MessageEntity
import com.zoho.salesiq.domain.messages.entities.MessageStatus
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class MessagesLocalDataSource @Inject constructor(
    private val messagesDao: MessagesDao
) {
    suspend fun insertMessages(messages: List<MessageEntity>) {
        messagesDao.insertMessages(messages)
    }

    /**
     * When a previous copy is supplied, it goes to the DAO's two-argument insertMessage together
     * with the new row. Otherwise the single-argument overload is used.
     */
    suspend fun insertMessage(message: MessageEntity, existingMessage: MessageEntity?) {
        existingMessage?.let {
            messagesDao.insertMessage(message, it)
        } ?: run {
            messagesDao.insertMessage(message)
        }
    }

    /**
     * This is the only read that returns a Flow rather than suspending, so collectors receive new
     * lists as the DAO emits them.
     */
    fun getMessages(soid: Long, chatId: String): Flow<List<MessageEntity>> =
        messagesDao.getMessages(soid, chatId)

    suspend fun getMessagesCount(soid: Long, chatId: String): Int =
        messagesDao.getMessagesCount(soid, chatId)

    suspend fun getVisitorInfo(soid: Long, chatId: String): MessageEntity =
        messagesDao.getVisitorInfo(soid, chatId)

    /**
     * The DAO takes the type as a String, so type 3 is passed as "3".
     */
    suspend fun getMessages(soid: Long, chatId: String, type: Int): List<MessageEntity> =
        messagesDao.getMessages(soid, chatId, type.toString())

    // Empty ids are passed to the query as null
    suspend fun getMessage(
        soid: Long,
        chatId: String,
        uid: String?,
        clientMessageId: String?,
        time: Long?,
    ): MessageEntity = messagesDao.getMessage(
        soid,
        chatId,
        clientMessageId?.takeIf { it.isNotEmpty() },
        time,
        uid?.takeIf { it.isNotEmpty() }
    )

    suspend fun getQuestion(soid: Long, chatId: String, senderId: String): MessageEntity =
        messagesDao.getQuestion(soid, chatId, senderId)

    suspend fun getMessageToTranslate(
        soid: Long,
        chatId: String,
        senderId: String
    ): MessageEntity =
        messagesDao.getMessageToTranslate(soid, chatId, senderId)

    suspend fun getLastModifiedMessageTime(soid: Long, chatId: String, time: Long): Long =
        messagesDao.getLastModifiedMessageTime(soid, chatId, time)

    suspend fun getLastMessageTime(soid: Long, chatId: String): Long =
        messagesDao.getLastMessageTime(soid, chatId)

    suspend fun getMessageToBeTranslated(soid: Long, chatId: String): List<MessageEntity> =
        messagesDao.getMessageToBeTranslated(soid, chatId)

    /**
     * The DAO expects clientMessageId and time before progress, so the order changes here. A null
     * progress is handed through unchanged.
     */
    suspend fun updateMessageProgress(
        soid: Long,
        chatId: String,
        progress: Int?,
        clientMessageId: String?,
        time: Long?
    ) {
        messagesDao.updateMessageProgress(soid, chatId, clientMessageId, time, progress)
    }

    suspend fun updateTranslatedMessage(
        soid: Long,
        chatId: String,
        clientMessageId: String,
        translatedMessage: String
    ) {
        messagesDao.updateTranslatedMessage(soid, chatId, clientMessageId, translatedMessage)
    }

    suspend fun updateMessageAndTranslatedMessage(
        soid: Long,
        chatId: String,
        messageUid: String,
        clientMessageId: String,
        message: String,
        translatedMessage: String
    ) {
        messagesDao.updateMessageAndTranslatedMessage(
            soid,
            chatId,
            messageUid,
            clientMessageId,
            message,
            translatedMessage
        )
    }

    suspend fun updateTranslatedMessageAndText(
        soid: Long,
        chatId: String,
        time: Long,
        translatedMessage: String?,
        text: String
    ) {
        messagesDao.updateTranslatedMessageAndText(
            soid,
            chatId,
            time,
            translatedMessage,
            text
        )
    }

    suspend fun updateSender(
        soid: Long,
        chatId: String,
        newSenderId: String,
        newSenderName: String,
        senderId: String
    ) {
        messagesDao.updateSender(soid, chatId, newSenderId, newSenderName, senderId)
    }

    /**
     * The message is matched by clientMessageId or time, either may be null (the board's send has
     * only its time).
     */
    suspend fun updateMessageStatus(
        soid: Long,
        chatId: String,
        time: Long?,
        clientMessageId: String?,
        status: Int
    ) {
        // status is an index into MessageStatus.entries, and the constant's name is what gets
        // stored, so status 0 is written as the name of the first declared constant. The value
        // must lie in 0 until entries.size, or the indexing throws IndexOutOfBoundsException
        // before the DAO is called.
        messagesDao.updateMessageStatus(soid, chatId, time, clientMessageId, MessageStatus.entries[status].name)
    }

    /**
     * Uses the same index-to-name conversion as updateMessageStatus. It is scoped by soid alone
     * with no chatId, so it is not limited to one chat.
     */
    suspend fun updateUploadingMessageStatus(soid: Long, status: Int) {
        messagesDao.updateUploadingMessageStatus(soid, MessageStatus.entries[status].name)
    }

    suspend fun updateEditedMessage(
        soid: Long,
        chatId: String,
        uid: String,
        text: String,
        translatedMessage: String?,
        isEdited: Boolean,
        editedTime: Long
    ) {
        messagesDao.updateEditedMessage(
            soid,
            chatId,
            uid,
            text,
            translatedMessage,
            isEdited,
            editedTime
        )
    }

    suspend fun updateDeletedMessage(
        soid: Long,
        chatId: String,
        uid: String,
        type: Int,
        status: Int,
        deletedTime: Long
    ) {
        // Both conversions apply here: type is sent as its decimal string and status as a
        // MessageStatus name.
        messagesDao.updateDeletedMessage(soid, chatId, uid, type.toString(), MessageStatus.entries[status].name, deletedTime)
    }

    suspend fun updateTemporaryChatId(soid: Long, chatId: String, uvid: String) {
        messagesDao.updateTemporaryChatId(soid, chatId, uvid)
    }

    /**
     * Returns the Int the DAO reports for this update without changing it.
     */
    suspend fun updateReadMessages(soid: Long, chatId: String, time: Long): Int =
        messagesDao.updateReadMessages(soid, chatId, time)

    suspend fun deleteMessage(soid: Long, chatId: String, clientMessageId: String) {
        messagesDao.deleteMessage(soid, chatId, clientMessageId)
    }

    /**
     * This overload matches on the integer id instead of the clientMessageId string.
     */
    suspend fun deleteMessage(soid: Long, chatId: String, id: Int) {
        messagesDao.deleteMessage(soid, chatId, id)
    }

    suspend fun deleteMessages(soid: Long, chatId: String) {
        messagesDao.deleteMessages(soid, chatId)
    }

    /**
     * As with getMessages by type, the DAO receives the type as its decimal string.
     */
    suspend fun deleteMessageByType(soid: Long, chatId: String, type: Int) {
        messagesDao.deleteMessageByType(soid, chatId, type.toString())
    }

    suspend fun deleteUnSendMessages(soid: Long, chatId: String) {
        messagesDao.deleteUnSendMessages(soid, chatId)
    }

    suspend fun updateVisitorInfo(soid: Long, chatId: String, message: String) {
        messagesDao.updateVisitorInfo(soid, chatId, message)
    }

    /**
     * status goes through the same MessageStatus index-to-name conversion and must be a valid
     * index. The DAO's Int result is returned as is.
     */
    suspend fun updateMessage(
        soid: Long,
        chatId: String,
        clientMessageId: String,
        messageUid: String,
        status: Int
    ): Int = messagesDao.updateMessage(soid, chatId, clientMessageId, messageUid, MessageStatus.entries[status].name)
}
