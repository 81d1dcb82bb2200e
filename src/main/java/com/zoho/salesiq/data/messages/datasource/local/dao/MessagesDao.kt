/*
 * Declares the local store for chat messages; most calls scope their rows by soid plus a nullable
 * chatId. Only the Flow-returning getMessages is non-suspending, so it returns a stream to
 * collect, while every other read, insert, update and delete must run inside a coroutine. Messages
 * are picked by clientMessageId, uid, id or time, and batch updates cover read state,
 * translations, edits, deletions, progress and senders.
 */
package com.zoho.salesiq.data.messages.datasource.local.dao

import com.zoho.salesiq.data.messages.datasource.local.entities.MessageEntity
import kotlinx.coroutines.flow.Flow

interface MessagesDao {

    /**
     * This overload does not suspend and returns a Flow. The typed overload below
     * suspends and returns a list.
     */
    fun getMessages(soid: Long, chatId: String?): Flow<List<MessageEntity>>

    suspend fun getMessagesCount(soid: Long, chatId: String?): Int

    suspend fun getMessages(soid: Long, chatId: String?, type: String?): List<MessageEntity>

    /**
     * The return type is non-null, unlike the nullable list from getMessagesByChatId, so callers
     * get a MessageEntity without a null check.
     */
    suspend fun getQuestion(soid: Long, chatId: String, senderId: String?): MessageEntity

    suspend fun getMessageToTranslate(soid: Long, chatId: String, senderId: String?): MessageEntity

    suspend fun getMessageToBeTranslated(soid: Long, chatId: String?): List<MessageEntity>

    suspend fun getLastMessageTime(soid: Long, chatId: String?): Long

    suspend fun getLastModifiedMessageTime(soid: Long, chatId: String?, time: Long): Long

    /**
     * The Int id is non-null, so a call such as deleteMessage(soid, chatId, null) resolves to the
     * clientMessageId overload below, not this one.
     */
    suspend fun deleteMessage(soid: Long, chatId: String?, id: Int)

    suspend fun deleteMessage(soid: Long, chatId: String?, clientMessageId: String?)

    suspend fun deleteUnSendMessages(soid: Long, chatId: String?)

    suspend fun deleteMessageByType(soid: Long, chatId: String?, type: String?)

    suspend fun deleteMessages(soid: Long, chatId: String?)

    suspend fun insertMessage(message: MessageEntity?)

    suspend fun insertMessage(message: MessageEntity?, existingMessage: MessageEntity?)

    /**
     * Both the list and its elements are nullable, so the type allows a null list and null
     * entries.
     */
    suspend fun insertMessages(messages: List<MessageEntity?>?)

    /**
     * chatId comes before soid here, the reverse of most methods, and chatId is non-null, so
     * positional callers must follow this order.
     */
    suspend fun getMessagesByChatId(chatId: String, soid: Long): List<MessageEntity?>?

    suspend fun getMessage(soid: Long, chatId: String?, clientMessageId: String?, time: Long?, uid: String?): MessageEntity

    suspend fun updateMessage(soid: Long, chatId: String, clientMessageId: String, messageUid: String, status: String): Int

    suspend fun updateReadMessages(soid: Long, chatId: String?, time: Long): Int

    suspend fun updateEditedMessage(soid: Long, chatId: String?, uid: String, text: String, translatedMessage: String?, isEdited: Boolean, editedTime: Long)

    suspend fun updateDeletedMessage(soid: Long, chatId: String?, messageUid: String, type: String, status: String, deletedTime: Long)

    suspend fun updateMessageStatus(soid: Long, chatId: String?, time: Long?, clientMessageId: String?, status: String?)

    suspend fun updateFailedReopenMessageStatus(soid: Long, chatId: String?, status: String?): Int

    suspend fun updateTranslatedMessage(soid: Long, chatId: String?, clientMessageId: String?, translatedMessage: String?)

    suspend fun updateMessageAndTranslatedMessage(soid: Long, chatId: String?, messageUid: String?, clientMessageId: String?, message: String?, translatedMessage: String)

    suspend fun updateTranslatedMessageAndText(soid: Long, chatId: String?, time: Long, translatedMessage: String?, text: String?)

    /**
     * Takes no chatId, so the message is chosen by soid and messageUID alone.
     */
    suspend fun updateRecordingMessageStatus(soid: Long, messageUID: String?, recordingData: String?)

    suspend fun updateVisitorInfo(soid: Long, chatId: String?, message: String?)

    suspend fun getVisitorInfo(soid: Long, chatId: String?): MessageEntity

    suspend fun updateMessageProgress(soid: Long, chatId: String?, clientMessageId: String?, time: Long?, progress: Int?)

    suspend fun updateSender(soid: Long, chatId: String?, newSenderId: String?, newSenderName: String?, senderId: String?)

    suspend fun updateTemporaryChatId(soid: Long, chatId: String?, uvid: String?)

    /**
     * Takes neither chatId nor a message key, only soid and the new status.
     */
    suspend fun updateUploadingMessageStatus(soid: Long, status: String?)

    /**
     * soid is the last parameter here, unlike the soid-first order elsewhere, so positional calls
     * must not assume that order.
     */
    suspend fun updateSenderById(newSenderName: String?, senderId: String?, soid: Long)
}
