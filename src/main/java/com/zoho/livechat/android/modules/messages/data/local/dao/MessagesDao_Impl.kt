/*
 * Implements each query of MessagesDao with SQL on one table keyed by chat id and message id.
 * Mutating calls go through write, plain reads through read, and the Flow methods through flow,
 * which re-runs its query on each table change. Rows are written column by column from values in
 * the order of COLUMNS and read back by column name in toEntity. A new column therefore needs the
 * same place in COLUMNS, values, toEntity and CREATE_TABLE.
 */
package com.zoho.livechat.android.modules.messages.data.local.dao

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery
import com.zoho.livechat.android.modules.messages.data.local.entities.MessageEntity
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/**
 * The `messages` table behind [MessagesDao], written by hand as no Room code generator runs in
 * this build. Values are always bound as parameters. Writes run in a transaction, so the
 * invalidation tracker refreshes the flows that read the table.
 */
internal class MessagesDao_Impl(private val __db: RoomDatabase) : MessagesDao {

    /**
     * Runs on Room's transaction executor and wraps the block in runInTransaction, so
     * multi-statement writes such as refreshLoadMoreAndInsertMessages are applied as one unit.
     */
    private suspend fun <R> write(block: () -> R): R =
        CoroutinesRoom.execute(__db, true, Callable { __db.runInTransaction(Callable { block() }) })

    /**
     * Reads run through Room's coroutine executor without opening a transaction.
     */
    private suspend fun <R> read(block: () -> R): R = CoroutinesRoom.execute(__db, false, Callable { block() })

    /**
     * The flow runs the block on collection and again each time the invalidation tracker reports a
     * change to the messages table.
     */
    private fun <R> flow(block: () -> R): Flow<R> = CoroutinesRoom.createFlow(__db, false, arrayOf(TABLE), Callable { block() })

    /**
     * Binds args to the ? marks in order, from index 1, then runs the statement, closes it and
     * returns the number of rows changed. Example: execute(sql, "c1", "m1") binds "c1" to 1 and
     * "m1" to 2.
     */
    private fun execute(sql: String, vararg args: Any?): Int {
        val statement = __db.compileStatement(sql)
        args.forEachIndexed { index, value -> bind(statement, index + 1, value) }
        return statement.use { it.executeUpdateDelete() }
    }

    private fun bind(statement: androidx.sqlite.db.SupportSQLiteStatement, index: Int, value: Any?) {
        // Booleans are stored as 1 or 0 and every other Number as its long value, matching the
        // INTEGER columns; other types go in as their text.
        when (value) {
            null -> statement.bindNull(index)
            is String -> statement.bindString(index, value)
            is Boolean -> statement.bindLong(index, if (value) 1 else 0)
            is Number -> statement.bindLong(index, value.toLong())
            else -> statement.bindString(index, value.toString())
        }
    }

    /**
     * conflict is REPLACE or IGNORE. Under the primary key (chat_id, message_id), REPLACE deletes
     * the clashing row and writes this one, while IGNORE keeps the old row and executeInsert then
     * returns -1.
     */
    private fun insert(entity: MessageEntity, conflict: String): Long {
        val statement = __db.compileStatement(
            "INSERT OR $conflict INTO `messages` (${COLUMNS.joinToString(",") { "`$it`" }}) VALUES (${COLUMNS.joinToString(",") { "?" }})"
        )
        values(entity).forEachIndexed { index, value -> bind(statement, index + 1, value) }
        return statement.use { it.executeInsert() }
    }

    /**
     * Must list values in the order of COLUMNS, 29 of each, since insert and update bind them by
     * position.
     */
    private fun values(e: MessageEntity): List<Any?> = listOf(
        e.acknowledgementKey, e.conversationId, e.chatId, e.rChatId, e.sequenceId, e.messageType, e.status,
        e.messageId, e.messageUID, e.message, e.sender, e.displayName, e.attachment, e.meta, e.respondedMessage,
        e.extras, e.readStatus, e.isBot, e.isEdited, e.editedTime, e.isDeleted, e.deletedTime, e.lastModifiedTime,
        e.markdowns, e.isTyping, e.replyTo, e.time.serverTime, e.time.clientTime, e.time.previousMessageTime
    )

    /**
     * Reads every row into a list sized to the cursor's count and closes the cursor when done.
     */
    private fun query(query: SupportSQLiteQuery): List<MessageEntity> = __db.query(query).use { cursor ->
        val list = ArrayList<MessageEntity>(cursor.count)
        while (cursor.moveToNext()) list.add(cursor.toEntity())
        list
    }

    private fun query(sql: String, vararg args: Any?): List<MessageEntity> = query(SimpleSQLiteQuery(sql, args))

    /**
     * Returns the cursor on its first row for the caller to read and close, or closes it and
     * returns null when there is no row.
     */
    private fun scalar(query: SupportSQLiteQuery): Cursor? = __db.query(query).let { if (it.moveToFirst()) it else { it.close(); null } }

    /**
     * Gives 0 when the query returns no row.
     */
    private fun long(sql: String, vararg args: Any?): Long = scalar(SimpleSQLiteQuery(sql, args))?.use { it.getLong(0) } ?: 0L

    /**
     * A column absent from the cursor or holding NULL gives null rather than an error.
     */
    private fun Cursor.string(column: String): String? = getColumnIndex(column).let { if (it < 0 || isNull(it)) null else getString(it) }

    private fun Cursor.long(column: String): Long? = getColumnIndex(column).let { if (it < 0 || isNull(it)) null else getLong(it) }

    /**
     * chat_id, message_id and is_bot are NOT NULL in CREATE_TABLE, so the !! and == 1 reads hold
     * for rows of this table. A NULL time column reads as 0, or as -1 for previous_message_time.
     */
    private fun Cursor.toEntity() = MessageEntity(
        acknowledgementKey = string("acknowledgement_key"),
        conversationId = string("conversation_id"),
        chatId = string("chat_id")!!,
        rChatId = string("r_chat_id"),
        sequenceId = long("sequence_id"),
        messageType = string("message_type"),
        status = long("status")?.toInt(),
        messageId = string("message_id")!!,
        messageUID = string("message_uid"),
        message = string("message"),
        sender = string("sender"),
        displayName = string("display_name"),
        attachment = string("attachment"),
        meta = string("meta"),
        respondedMessage = string("responded_message"),
        extras = string("extras"),
        readStatus = long("read_status")?.let { it != 0L },
        isBot = long("is_bot") == 1L,
        isEdited = long("is_edited")?.let { it != 0L },
        editedTime = long("edited_time"),
        isDeleted = long("is_deleted")?.let { it != 0L },
        deletedTime = long("deleted_time"),
        lastModifiedTime = long("last_modified_time"),
        markdowns = string("markdowns"),
        isTyping = long("is_typing")?.let { it != 0L },
        replyTo = string("reply_to"),
        time = MessageEntity.Time(long("server_time") ?: 0L, long("client_time") ?: 0L, long("previous_message_time") ?: -1L)
    )

    /**
     * Example: 3 gives "?,?,?", so each element of an IN list is bound as its own parameter.
     */
    private fun placeholders(size: Int) = List(size) { "?" }.joinToString(",")

    /**
     * REPLACE overwrites any row with the same chat id and message id; the new row id is returned.
     */
    override suspend fun insertMessage(messageEntity: MessageEntity): Long = write { insert(messageEntity, "REPLACE") }

    override suspend fun insertMessageWithoutConflict(messageEntity: MessageEntity): Long = write { insert(messageEntity, "IGNORE") }

    /**
     * All messages are inserted in one transaction.
     */
    override suspend fun insertMessages(messages: List<MessageEntity>) = write { messages.forEach { insert(it, "REPLACE") } }

    /**
     * Rewrites every column, chat_id and message_id included, then binds the key: 29 values
     * followed by chatId and messageId fill the 31 marks.
     */
    private fun update(entity: MessageEntity): Int = execute(
        "UPDATE `messages` SET ${COLUMNS.joinToString(",") { "`$it` = ?" }} WHERE `chat_id` = ? AND `message_id` = ?",
        *(values(entity) + listOf(entity.chatId, entity.messageId)).toTypedArray()
    )

    override suspend fun updateMessage(messageEntity: MessageEntity): Int = write { update(messageEntity) }

    /**
     * Each pair is an entity and whether it is new: new ones are inserted, the others updated.
     */
    override suspend fun updateMessagesWithTransaction(
        message1EntityPair: Pair<MessageEntity, Boolean>,
        message2EntityPair: Pair<MessageEntity, Boolean>
    ): Boolean = write {
        // all stops at the first pair that fails, so the second is not written when the first
        // fails. An insert fails when it returns -1, an update when it matches no row. The caller
        // turns false into a failure.
        listOf(message1EntityPair, message2EntityPair).all { (entity, isNew) ->
            if (isNew) insert(entity, "REPLACE") != -1L else update(entity) > 0
        }
    }

    override suspend fun delete(chatId: String) {
        write { execute("DELETE FROM messages WHERE chat_id = ?", chatId) }
    }

    override suspend fun deleteInTransaction(chatId: String, messageIds: List<String>) {
        // chatId binds the first mark, then the ids fill the IN list in order.
        write { execute("DELETE FROM messages WHERE chat_id = ? AND message_id IN (${placeholders(messageIds.size)})", chatId, *messageIds.toTypedArray()) }
    }

    override suspend fun updateMessageAsDeleted(chatId: String, messageUID: String, isDeleted: Boolean, deletedTime: Long) {
        write { execute("UPDATE messages SET is_deleted = ?, deleted_time = ? WHERE chat_id = ? AND message_uid = ?", isDeleted, deletedTime, chatId, messageUID) }
    }

    override suspend fun getMessage(sqLiteQuery: SupportSQLiteQuery): MessageEntity? = read { query(sqLiteQuery).firstOrNull() }

    override suspend fun getMessages(sqLiteQuery: SupportSQLiteQuery): List<MessageEntity> = read { query(sqLiteQuery) }

    /**
     * This and the next two run a caller-built query inside a write transaction and return the
     * first column of its first row as a count, or 0 when it returns no row.
     */
    override suspend fun stopTypingMessages(rawQuery: SupportSQLiteQuery): Int = write { scalar(rawQuery)?.use { it.getInt(0) } ?: 0 }

    override suspend fun deleteMessages(sqLiteQuery: SupportSQLiteQuery): Int = write { scalar(sqLiteQuery)?.use { it.getInt(0) } ?: 0 }

    override suspend fun failPendingMessages(rawQuery: SupportSQLiteQuery): Int = write { scalar(rawQuery)?.use { it.getInt(0) } ?: 0 }

    override suspend fun getCipherVersion(rawQuery: SupportSQLiteQuery): String = read { scalar(rawQuery)?.use { it.getString(0) } ?: "" }

    override suspend fun delete(chatId: String, messageId: String) {
        write { execute("DELETE FROM messages WHERE chat_id = ? AND message_id = ?", chatId, messageId) }
    }

    override suspend fun deleteByType(chatId: String, messageType: String) {
        write { execute("DELETE FROM messages WHERE chat_id = ? AND message_type = ?", chatId, messageType) }
    }

    /**
     * Rows under the key or the chat with this type, newest server time first; the flow emits a
     * fresh list after each change to the table.
     */
    override fun getMessages(acknowledgementKey: String, chatId: String, type: String): Flow<*> = flow {
        query("SELECT * FROM messages WHERE (acknowledgement_key = ? OR chat_id = ?) AND message_type = ? ORDER BY server_time DESC", acknowledgementKey, chatId, type)
    }

    /**
     * SELECT EXISTS yields 1 or 0, so exactly 1 means a row is stored.
     */
    override suspend fun exists(chatId: String, messageId: String): Boolean =
        read { long("SELECT EXISTS(SELECT 1 FROM messages WHERE chat_id = ? AND message_id = ?)", chatId, messageId) == 1L }

    override fun getMessages(acknowledgementKey: String, chatId: String): Flow<*> = flow {
        query("SELECT * FROM messages WHERE acknowledgement_key = ? OR chat_id = ? ORDER BY server_time DESC", acknowledgementKey, chatId)
    }

    override suspend fun getMessagesList(acknowledgementKey: String, chatId: String): List<MessageEntity> = read {
        query("SELECT * FROM messages WHERE acknowledgement_key = ? OR chat_id = ? ORDER BY server_time DESC", acknowledgementKey, chatId)
    }

    override suspend fun getMessages(acknowledgementKey: String, chatId: String, status: List<Int>): List<MessageEntity> = read {
        query(
            "SELECT * FROM messages WHERE (acknowledgement_key = ? OR chat_id = ?) AND status IN (${placeholders(status.size)}) ORDER BY server_time DESC",
            acknowledgementKey, chatId, *status.toTypedArray()
        )
    }

    override suspend fun getMessages(messageIds: List<String>): List<MessageEntity> = read {
        query("SELECT * FROM messages WHERE message_id IN (${placeholders(messageIds.size)}) ORDER BY server_time DESC", *messageIds.toTypedArray())
    }

    /**
     * Keeps, for each chat, the row at that chat's greatest server time, one per chat through
     * GROUP BY, with the newest chats first; the flow and list forms share it.
     */
    private val lastMessagesSql =
        "SELECT * FROM messages AS m WHERE server_time = (SELECT MAX(server_time) FROM messages WHERE chat_id = m.chat_id) GROUP BY chat_id ORDER BY server_time DESC"

    override fun getLastMessages(): Flow<*> = flow { query(lastMessagesSql) }

    override suspend fun getLastMessagesList(): List<MessageEntity> = read { query(lastMessagesSql) }

    override suspend fun getMessage(acknowledgementKey: String, chatId: String, messageId: String): MessageEntity? = read {
        query("SELECT * FROM messages WHERE (acknowledgement_key = ? OR chat_id = ?) AND message_id = ? LIMIT 1", acknowledgementKey, chatId, messageId).firstOrNull()
    }

    override suspend fun getLastMessage(acknowledgementKey: String): MessageEntity? = read {
        query("SELECT * FROM messages WHERE acknowledgement_key = ? ORDER BY server_time DESC LIMIT 1", acknowledgementKey).firstOrNull()
    }

    override suspend fun getLastMessageWithChatId(chatId: String): MessageEntity? = read {
        query("SELECT * FROM messages WHERE chat_id = ? ORDER BY server_time DESC LIMIT 1", chatId).firstOrNull()
    }

    // Visitor senders start with "$"; every other sender is an operator or bot.
    override suspend fun getLastOperatorMessage(acknowledgementKey: String): MessageEntity? = read {
        query("SELECT * FROM messages WHERE acknowledgement_key = ? AND sender NOT LIKE '$%' ORDER BY server_time DESC LIMIT 1", acknowledgementKey).firstOrNull()
    }

    override suspend fun getLastOperatorMessageWithChatId(chatId: String): MessageEntity? = read {
        query("SELECT * FROM messages WHERE chat_id = ? AND sender NOT LIKE '$%' ORDER BY server_time DESC LIMIT 1", chatId).firstOrNull()
    }

    /**
     * Takes five arguments in order: conversation id, chat id, remote chat id, uid and message id.
     * A row matches on any of the chat ids and on either message key.
     */
    private val messageByIdsSql =
        "SELECT * FROM messages WHERE (conversation_id = ? OR chat_id = ? OR r_chat_id = ?) AND (message_uid = ? OR message_id = ?)"

    override suspend fun getMessage(conversationId: String, chatId: String, rChatId: String, messageUID: String, messageId: String): MessageEntity? = read {
        query("$messageByIdsSql LIMIT 1", conversationId, chatId, rChatId, messageUID, messageId).firstOrNull()
    }

    // Status ordinal 0 is Message.Status.Sending.
    override suspend fun getMessageIfSending(conversationId: String, chatId: String, rChatId: String, messageUID: String, messageId: String): MessageEntity? = read {
        query("$messageByIdsSql AND status = 0 LIMIT 1", conversationId, chatId, rChatId, messageUID, messageId).firstOrNull()
    }

    /**
     * Under the primary key this is 0 or 1.
     */
    override suspend fun getMessageCount(chatId: String, messageId: String): Int =
        read { long("SELECT COUNT(*) FROM messages WHERE chat_id = ? AND message_id = ?", chatId, messageId).toInt() }

    override suspend fun getMessagesCount(chatId: String, messageType: String): Int =
        read { long("SELECT COUNT(*) FROM messages WHERE chat_id = ? AND message_type = ?", chatId, messageType).toInt() }

    override suspend fun getTypingMessagesCount(acknowledgementKey: String, chatId: String): Long =
        read { long("SELECT COUNT(*) FROM messages WHERE (acknowledgement_key = ? OR chat_id = ?) AND is_typing = 1", acknowledgementKey, chatId) }

    /**
     * A null status writes NULL, which reads back as null.
     */
    override suspend fun updateMessageTypingStatus(chatId: String, messageId: String, status: Boolean?): Int =
        write { execute("UPDATE messages SET is_typing = ? WHERE chat_id = ? AND message_id = ?", status, chatId, messageId) }

    /**
     * Drops the chat's load-more rows and writes one for each time not yet synced.
     */
    override suspend fun refreshLoadMoreMessagesInLocalDatabase(chatId: String, nonSyncedTimeList: List<Long>, createLoadMoreMessage: (String, Long) -> MessageEntity) {
        write { refreshLoadMore(chatId, nonSyncedTimeList, createLoadMoreMessage) }
    }

    private fun refreshLoadMore(chatId: String, nonSyncedTimeList: List<Long>, createLoadMoreMessage: (String, Long) -> MessageEntity) {
        // A sample load-more message made with time 0 supplies the type to delete by; only its
        // messageType is used.
        val loadMoreType = createLoadMoreMessage(chatId, 0L).messageType
        // Every load-more row of the chat is dropped first, so times synced since the last call
        // leave no row behind. Example: rows at 100 and 200 with a list [200, 300] end as rows at
        // 200 and 300.
        execute("DELETE FROM messages WHERE chat_id = ? AND message_type = ?", chatId, loadMoreType)
        nonSyncedTimeList.forEach { insert(createLoadMoreMessage(chatId, it), "REPLACE") }
    }

    override suspend fun refreshLoadMoreAndInsertMessages(chatId: String, nonSyncedTimeList: List<Long>, messages: List<MessageEntity>, createLoadMoreMessage: (String, Long) -> MessageEntity) {
        write {
            // Messages go in before the load-more rows are rebuilt, all in one transaction.
            messages.forEach { insert(it, "REPLACE") }
            refreshLoadMore(chatId, nonSyncedTimeList, createLoadMoreMessage)
        }
    }

    override suspend fun deleteMessages(chatId: String, time: Long) {
        // The bound is inclusive: a row at exactly time is deleted.
        write { execute("DELETE FROM messages WHERE chat_id = ? AND server_time <= ?", chatId, time) }
    }

    override suspend fun updateExtras(chatId: String, messageId: String, extras: String): Int =
        write { execute("UPDATE messages SET extras = ? WHERE chat_id = ? AND message_id = ?", extras, chatId, messageId) }

    override suspend fun updateRespondedMessage(chatId: String, messageId: String, respondedMessage: String): Int =
        write { execute("UPDATE messages SET responded_message = ? WHERE chat_id = ? AND message_id = ?", respondedMessage, chatId, messageId) }

    override suspend fun updateWmsChatId(previousChatId: String, wmsChatId: String): Int =
        write { execute("UPDATE messages SET r_chat_id = ? WHERE chat_id = ?", wmsChatId, previousChatId) }

    /**
     * With OR REPLACE, a row whose (chat_id, message_id) would clash with one already under the
     * new chat id replaces that row instead of failing the update.
     */
    override suspend fun updateChatId(previousChatId: String, chatId: String): Int =
        write { execute("UPDATE OR REPLACE messages SET chat_id = ? WHERE chat_id = ?", chatId, previousChatId) }

    override suspend fun updateChatIdWithAcknowledgementKey(acknowledgementKey: String, conversationId: String, chatId: String, rChatId: String): Int = write {
        // Moves every row of the acknowledgement key to the given ids; clashes on the primary key
        // resolve as in updateChatId.
        execute("UPDATE OR REPLACE messages SET conversation_id = ?, chat_id = ?, r_chat_id = ? WHERE acknowledgement_key = ?", conversationId, chatId, rChatId, acknowledgementKey)
    }

    override suspend fun updateStatus(conversationId: String, messageType: String, status: Int): Int =
        write { execute("UPDATE messages SET status = ? WHERE conversation_id = ? AND message_type = ?", status, conversationId, messageType) }

    override suspend fun updateType(chatId: String, messageId: String, type: String): Int =
        write { execute("UPDATE messages SET message_type = ? WHERE chat_id = ? AND message_id = ?", type, chatId, messageId) }

    override suspend fun updateDisplayNames(wmsChatId: String, sender: String, displayName: String) {
        // Renames the sender only in rows of that remote chat id.
        write { execute("UPDATE messages SET display_name = ? WHERE r_chat_id = ? AND sender = ?", displayName, wmsChatId, sender) }
    }

    override suspend fun deleteTriggerChatInviteMessagesIfAvailable(acknowledgementKey: String, chatId: String) {
        write { execute("DELETE FROM messages WHERE acknowledgement_key = ? AND chat_id = ?", acknowledgementKey, chatId) }
    }

    /**
     * IFNULL gives 0 when the chat has no row, or none with a modified time.
     */
    override suspend fun getLastModifiedTime(chatId: String): Long =
        read { long("SELECT IFNULL(MAX(last_modified_time), 0) FROM messages WHERE chat_id = ?", chatId) }

    override suspend fun getAllMessages(acknowledgementKey: String): List<MessageEntity> =
        read { query("SELECT * FROM messages WHERE acknowledgement_key = ? ORDER BY server_time DESC", acknowledgementKey) }

    override suspend fun getMeta(acknowledgementKey: String, messageId: String): String? = read {
        // A NULL meta and a missing row both give null.
        scalar(SimpleSQLiteQuery("SELECT meta FROM messages WHERE acknowledgement_key = ? AND message_id = ?", arrayOf(acknowledgementKey, messageId)))
            ?.use { if (it.isNull(0)) null else it.getString(0) }
    }

    override suspend fun updateMeta(acknowledgementKey: String, messageId: String, meta: String) {
        write { execute("UPDATE messages SET meta = ? WHERE acknowledgement_key = ? AND message_id = ?", meta, acknowledgementKey, messageId) }
    }

    /**
     * Marks read the messages of the chat up to the given server time (this overload: up to the
     * message with the given UID of the conversation).
     */
    override suspend fun updateReadStatus(chatId: String, conversationId: String, messageUId: String, time: Long, isRead: Boolean, status: Int): Int = write {
        // Each matching row gets both the read flag and the given status. Example: with time -1,
        // as MessagesLocalDataSource passes it, a row under the chat or conversation matches only
        // if it has this uid or a server time of -1 or less.
        execute(
            "UPDATE messages SET read_status = ?, status = ? WHERE (chat_id = ? OR conversation_id = ?) AND (message_uid = ? OR server_time <= ?)",
            isRead, status, chatId, conversationId, messageUId, time
        )
    }

    /**
     * The read flag and the status are both overwritten on every row of the chat up to time,
     * inclusive.
     */
    override suspend fun updateReadStatus(chatId: String, time: Long, isRead: Boolean, status: Int): Int =
        write { execute("UPDATE messages SET read_status = ?, status = ? WHERE chat_id = ? AND server_time <= ?", isRead, status, chatId, time) }

    override suspend fun updateStatusWithChatId(chatId: String, messageId: String, status: Int): Int =
        write { execute("UPDATE messages SET status = ? WHERE chat_id = ? AND message_id = ?", status, chatId, messageId) }

    override suspend fun updateStatusWithChatId(chatId: String, messageIds: List<String>, status: Int): Int = write {
        // chatId binds first, then the ids fill the IN list.
        execute("UPDATE messages SET status = ? WHERE chat_id = ? AND message_id IN (${placeholders(messageIds.size)})", status, chatId, *messageIds.toTypedArray())
    }

    override suspend fun updateStatusWithAcknowledgementKey(acknowledgementKey: String, messageType: String, status: Int): Int =
        write { execute("UPDATE messages SET status = ? WHERE acknowledgement_key = ? AND message_type = ?", status, acknowledgementKey, messageType) }

    companion object {
        /**
         * Also the table that the flows observe.
         */
        const val TABLE = "messages"

        /**
         * Column order for insert and update; values follows it.
         */
        val COLUMNS = listOf(
            "acknowledgement_key", "conversation_id", "chat_id", "r_chat_id", "sequence_id", "message_type", "status",
            "message_id", "message_uid", "message", "sender", "display_name", "attachment", "meta", "responded_message",
            "extras", "read_status", "is_bot", "is_edited", "edited_time", "is_deleted", "deleted_time", "last_modified_time",
            "markdowns", "is_typing", "reply_to", "server_time", "client_time", "previous_message_time"
        )

        /**
         * The primary key (chat_id, message_id) is what exists, REPLACE inserts and the key-based
         * updates rely on.
         */
        const val CREATE_TABLE = "CREATE TABLE IF NOT EXISTS `messages` (`acknowledgement_key` TEXT, `conversation_id` TEXT, " +
            "`chat_id` TEXT NOT NULL, `r_chat_id` TEXT, `sequence_id` INTEGER, `message_type` TEXT, `status` INTEGER, " +
            "`message_id` TEXT NOT NULL, `message_uid` TEXT, `message` TEXT, `sender` TEXT, `display_name` TEXT, `attachment` TEXT, " +
            "`meta` TEXT, `responded_message` TEXT, `extras` TEXT, `read_status` INTEGER, `is_bot` INTEGER NOT NULL, `is_edited` INTEGER, " +
            "`edited_time` INTEGER, `is_deleted` INTEGER, `deleted_time` INTEGER, `last_modified_time` INTEGER, `markdowns` TEXT, " +
            "`is_typing` INTEGER, `reply_to` TEXT, `server_time` INTEGER NOT NULL, `client_time` INTEGER NOT NULL, " +
            "`previous_message_time` INTEGER NOT NULL, PRIMARY KEY(`chat_id`, `message_id`))"
    }
}
