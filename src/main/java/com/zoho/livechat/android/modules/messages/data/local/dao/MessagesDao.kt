/*
 * Declares Room's access layer for stored chat messages, covering inserts, updates, deletes,
 * counts and lookups. These are keyed by chat id, acknowledgement key, conversation id, message id
 * or message type. Room generates the implementation of this interface. Members marked @RawQuery
 * run whatever SupportSQLiteQuery the caller supplies, so their filtering and the shape of their
 * results come from that query. Many names are overloaded and are told apart only by their
 * parameter lists.
 */
package com.zoho.livechat.android.modules.messages.data.local.dao

import androidx.room.Dao
import androidx.room.RawQuery
import androidx.sqlite.db.SupportSQLiteQuery
import com.zoho.livechat.android.modules.messages.data.local.entities.MessageEntity

import kotlinx.coroutines.flow.Flow

/**
 * Suspend members need a coroutine; members returning Flow are plain functions callable from
 * anywhere.
 */
@Dao
internal interface MessagesDao {
    /**
     * insertMessage and insertMessageWithoutConflict share one signature, so callers choose
     * between them by name alone; each returns a Long for the single entity.
     */
    suspend fun insertMessage(messageEntity: MessageEntity): Long

    suspend fun insertMessageWithoutConflict(messageEntity: MessageEntity): Long

    /**
     * Takes the whole list in one call and returns nothing, so a batch insert gives no per-row
     * result.
     */
    suspend fun insertMessages(messages: List<MessageEntity>)

    suspend fun updateMessage(messageEntity: MessageEntity): Int

    /**
     * Writes both entities of the given pairs in a single transaction.
     */
    suspend fun updateMessagesWithTransaction(
        message1EntityPair: Pair<MessageEntity, Boolean>,
        message2EntityPair: Pair<MessageEntity, Boolean>
    ): Boolean

    /**
     * Overloaded by delete(chatId, messageId) further down, which narrows the delete to a single
     * message.
     */
    suspend fun delete(chatId: String)

    suspend fun deleteInTransaction(chatId: String, messageIds: List<String>)

    /**
     * The explicit isDeleted flag lets one call either set or clear the deleted state, together
     * with a deletedTime, for the message found by chatId and messageUID.
     */
    suspend fun updateMessageAsDeleted(chatId: String, messageUID: String, isDeleted: Boolean, deletedTime: Long)

    /**
     * These take a caller-built SupportSQLiteQuery, so the SQL text lives with the caller, not in this
     * interface.
     */
    @RawQuery
    suspend fun getMessage(sqLiteQuery: SupportSQLiteQuery): MessageEntity?

    @RawQuery
    suspend fun getMessages(sqLiteQuery: SupportSQLiteQuery): List<MessageEntity>

    @RawQuery
    suspend fun stopTypingMessages(rawQuery: SupportSQLiteQuery): Int

    @RawQuery
    suspend fun deleteMessages(sqLiteQuery: SupportSQLiteQuery): Int

    @RawQuery
    suspend fun failPendingMessages(rawQuery: SupportSQLiteQuery): Int

    /**
     * Reads a single String through the caller's query instead of a MessageEntity.
     */
    @RawQuery
    suspend fun getCipherVersion(rawQuery: SupportSQLiteQuery): String

    suspend fun delete(chatId: String, messageId: String)

    suspend fun deleteByType(chatId: String, messageType: String)

    /**
     * Overloads differ by parameters: the Flow ones are not suspend, the others return plain lists.
     */
    fun getMessages(acknowledgementKey: String, chatId: String, type: String): Flow<*>

    /**
     * Answers a yes/no check for one message in a chat without returning the entity.
     */
    suspend fun exists(chatId: String, messageId: String): Boolean

    /**
     * Stream counterpart of getMessagesList with the same key and chat id; the Flow<*> type leaves
     * collectors to cast what is emitted.
     */
    fun getMessages(acknowledgementKey: String, chatId: String): Flow<*>

    suspend fun getMessagesList(acknowledgementKey: String, chatId: String): List<MessageEntity>

    /**
     * The List<Int> of status codes as the third parameter separates this overload from the Flow
     * one that takes a type String.
     */
    suspend fun getMessages(acknowledgementKey: String, chatId: String, status: List<Int>): List<MessageEntity>

    /**
     * Takes ids alone, with no chat or key parameter.
     */
    suspend fun getMessages(messageIds: List<String>): List<MessageEntity>

    /**
     * Takes no arguments; getLastMessagesList below returns the same kind of data as a one-time
     * list.
     */
    fun getLastMessages(): Flow<*>

    suspend fun getLastMessagesList(): List<MessageEntity>

    /**
     * A nullable return means that no match for the key, chat and id yields null.
     */
    suspend fun getMessage(acknowledgementKey: String, chatId: String, messageId: String): MessageEntity?

    suspend fun getLastMessage(acknowledgementKey: String): MessageEntity?

    suspend fun getLastMessageWithChatId(chatId: String): MessageEntity?

    suspend fun getLastOperatorMessage(acknowledgementKey: String): MessageEntity?

    suspend fun getLastOperatorMessageWithChatId(chatId: String): MessageEntity?

    suspend fun getMessage(conversationId: String, chatId: String, rChatId: String, messageUID: String, messageId: String): MessageEntity?

    suspend fun getMessageIfSending(conversationId: String, chatId: String, rChatId: String, messageUID: String, messageId: String): MessageEntity?

    suspend fun getMessageCount(chatId: String, messageId: String): Int

    /**
     * Returns Int, while getTypingMessagesCount returns Long, so comparing the two requires a
     * conversion.
     */
    suspend fun getMessagesCount(chatId: String, messageType: String): Int

    suspend fun getTypingMessagesCount(acknowledgementKey: String, chatId: String): Long

    /**
     * status is a nullable Boolean, so null is a third value that callers can pass.
     */
    suspend fun updateMessageTypingStatus(chatId: String, messageId: String, status: Boolean?): Int

    /**
     * The parameter types of createLoadMoreMessage match chatId and an element of
     * nonSyncedTimeList, and it returns the MessageEntity to store.
     */
    suspend fun refreshLoadMoreMessagesInLocalDatabase(chatId: String, nonSyncedTimeList: List<Long>, createLoadMoreMessage: (String, Long) -> MessageEntity)

    /**
     * Takes the same inputs as the method above plus a list of messages to insert in the same
     * call.
     */
    suspend fun refreshLoadMoreAndInsertMessages(chatId: String, nonSyncedTimeList: List<Long>, messages: List<MessageEntity>, createLoadMoreMessage: (String, Long) -> MessageEntity)

    /**
     * Overloads the raw-query deleteMessages with a chat id and a time in place of a caller-built
     * query.
     */
    suspend fun deleteMessages(chatId: String, time: Long)

    suspend fun updateExtras(chatId: String, messageId: String, extras: String): Int

    suspend fun updateRespondedMessage(chatId: String, messageId: String, respondedMessage: String): Int

    /**
     * updateWmsChatId and updateChatId have the same shape: the previous value first, then the new
     * one.
     */
    suspend fun updateWmsChatId(previousChatId: String, wmsChatId: String): Int

    suspend fun updateChatId(previousChatId: String, chatId: String): Int

    /**
     * Rewrites conversationId, chatId and rChatId together for the rows matched by
     * acknowledgementKey.
     */
    suspend fun updateChatIdWithAcknowledgementKey(acknowledgementKey: String, conversationId: String, chatId: String, rChatId: String): Int

    suspend fun updateStatus(conversationId: String, messageType: String, status: Int): Int

    suspend fun updateType(chatId: String, messageId: String, type: String): Int

    /**
     * Returns nothing, unlike most update members, so callers cannot learn whether any rows
     * matched.
     */
    suspend fun updateDisplayNames(wmsChatId: String, sender: String, displayName: String)

    suspend fun deleteTriggerChatInviteMessagesIfAvailable(acknowledgementKey: String, chatId: String)

    suspend fun getLastModifiedTime(chatId: String): Long

    suspend fun getAllMessages(acknowledgementKey: String): List<MessageEntity>

    /**
     * A nullable return lets absent meta come back as null.
     */
    suspend fun getMeta(acknowledgementKey: String, messageId: String): String?

    suspend fun updateMeta(acknowledgementKey: String, messageId: String, meta: String)

    /**
     * This overload targets one message through conversationId and messageUId; the overload below
     * takes only a chatId.
     */
    suspend fun updateReadStatus(chatId: String, conversationId: String, messageUId: String, time: Long, isRead: Boolean, status: Int): Int

    suspend fun updateReadStatus(chatId: String, time: Long, isRead: Boolean, status: Int): Int

    suspend fun updateStatusWithChatId(chatId: String, messageId: String, status: Int): Int

    /**
     * The list variant of the single-id method above, applying one status to several message ids.
     */
    suspend fun updateStatusWithChatId(chatId: String, messageIds: List<String>, status: Int): Int

    /**
     * Selects rows by acknowledgementKey and message type, whereas updateStatus selects them by
     * conversationId.
     */
    suspend fun updateStatusWithAcknowledgementKey(acknowledgementKey: String, messageType: String, status: Int): Int
}
