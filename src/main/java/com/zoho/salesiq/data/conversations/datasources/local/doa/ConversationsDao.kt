package com.zoho.salesiq.data.conversations.datasources.local.doa

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Transaction
import androidx.room.Update
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery
import com.google.gson.Gson
import com.zoho.salesiq.data.conversations.datasources.local.entities.ConversationEntity
import com.zoho.salesiq.data.conversations.datasources.local.entities.ConversationThreadEntity
import com.zoho.salesiq.data.conversations.datasources.local.entities.ConversationVisitorInfoEntity
import com.zoho.salesiq.data.conversations.datasources.local.entities.OpenConversationEntity
import com.zoho.salesiq.presentation.conversations.fragments.ConversationsFragment
import kotlinx.coroutines.flow.Flow

@Dao
interface ConversationsDao {

    /**
     * This overload matches on the conversation id; the one below matches on chat_id.
     */
    @Query("UPDATE conversation_additional_details set is_page_end_reached = :isPageEndReached WHERE soid = :soid AND id =:conversationId")
    suspend fun updateIsPageEndReached(soid: Long, conversationId: Long, isPageEndReached: Boolean)

    /**
     * Passing null clears the stored start time.
     */
    @Query("UPDATE conversation_additional_details set messages_from_time = :messagesFromSyncTime WHERE soid = :soid AND chat_id =:chatId")
    suspend fun updateMessagesFromSyncTime(soid: Long, chatId: String, messagesFromSyncTime: Long?)

    @Query("UPDATE conversation_additional_details set messages_to_time = :messagesToSyncTime WHERE soid = :soid AND chat_id =:chatId")
    suspend fun updateMessagesToSyncTime(soid: Long, chatId: String, messagesToSyncTime: Long?)

    @Query("UPDATE conversation_additional_details set is_page_end_reached = :isPageEndReached WHERE soid = :soid AND chat_id =:chatId")
    suspend fun updateIsPageEndReached(soid: Long, chatId: String, isPageEndReached: Boolean)

    @Query("UPDATE tbl_conversation_visitor set first_name = :firstName , last_name = :lastName ,salutation =:salutation, mobile =:phone , email_id =:email where soid = :soid and id = :conversationId")
    suspend fun updateConversationVisitorInfo(soid: Long, conversationId: Long, firstName: String, lastName: String, salutation: String, phone: String, email: String)

    /**
     * observedEntities makes the Flow re-emit whenever the conversation table changes, because
     * Room cannot infer the tables from a raw query.
     */
    @RawQuery(observedEntities = [ConversationEntity::class])
    fun getConversations(rawQuery: SupportSQLiteQuery): Flow<List<ConversationEntity>>

    /**
     * Open conversations, each row with the category column the caller's query adds.
     */
    @RawQuery(observedEntities = [ConversationEntity::class])
    fun getOpenConversations(rawQuery: SupportSQLiteQuery): Flow<List<OpenConversationEntity>>

    @Query("select * from conversation_visitor_info where soid = :soid and conversation_visitor_id = :conversationId")
    fun getConversationVisitorInfo(soid: Long, conversationId: Long): Flow<ConversationVisitorInfoEntity?>


    @Query(Conversations.GET_SINGLE_CONVERSATION)
    fun getConversationById(soid: Long, conversationId: Long): Flow<ConversationEntity?>


    @Query(Conversations.GET_SINGLE_CONVERSATION_BY_UVID)
    fun getConversationByUvid(soid: Long, uvid: String): Flow<ConversationEntity?>

    /**
     * The relation loads the threads with a second query. The transaction keeps both reads
     * consistent.
     */
    @Transaction
    @Query(value = "select * from tbl_conversation where soid = :soid and id = :conversationId")
    fun getConversationThreads(soid: Long, conversationId: Long): Flow<List<ConversationThreadEntity>>

    /**
     * The subquery selects the thread's id column and compares it to rowid. With no ORDER BY,
     * which thread comes first depends on SQLite's scan order.
     */
    @Query("Select * from tbl_conversation_thread where rowid in (Select id from tbl_conversation_thread where soid = :soid and conversationId = :conversationId limit 1)")
    suspend fun getConversationFirstThread(soid: Long, conversationId: Long): ConversationThreadEntity?

    @Query(value = "SELECT * FROM tbl_conversation_visitor where id = :conversationId AND soid = :soid")
    fun getConversationVisitorInfoById(soid: Long, conversationId: Long): ConversationVisitorInfoEntity?

    @Transaction
    @Query(ConversationsDB.selectAllChats)
    fun getWaitingConversations(soid: Long, status: String): Flow<List<ConversationEntity>>

    /**
     * This changes only the automatic summary rows (is_manual_request = 0), and only when the
     * local id belongs to a thread of this conversation.
     */
    @Query("UPDATE tbl_conversation_data set summary = :summary where soid = :soid and local_id = :id and is_manual_request = 0 and local_id in(select id from tbl_conversation_thread where conversationId = :conversationId)")
    suspend fun updateConversationThreadSummary(soid: Long, id: Int, conversationId: Long, summary: String)

    /**
     * This sets the same summary on every automatic summary row of the conversation's threads.
     */
    @Query("UPDATE tbl_conversation_data set summary = :summary where soid = :soid and is_manual_request = 0 and local_id in(select id from tbl_conversation_thread where conversationId = :conversationId)")
    suspend fun updateConversationThreadsToManualSummaryGenerate(soid: Long, conversationId: Long, summary: String)

    @Insert(onConflict = OnConflictStrategy.REPLACE, entity = ConversationVisitorInfoEntity::class)
    suspend fun insertConversationVisitorInfo(conversationVisitorInfoEntity: ConversationVisitorInfoEntity): Long

    /**
     * On a key conflict, REPLACE deletes the old row and inserts this one, then returns the new
     * row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertConversation(conversationsEntity: ConversationEntity): Long


    /**
     * This uses the default conflict strategy, so a duplicate key aborts the insert with an
     * exception.
     */
    @Insert
    suspend fun insertConversationThreads(conversationThreads: List<ConversationThreadEntity>)

    /**
     * This is not a transaction: each row is inserted on its own. The ids come back in the same
     * order as the input list.
     */
    suspend fun insertRecentConversations(conversationsEntities: List<ConversationEntity>): List<Long> {
        return conversationsEntities.map {
            insertConversation(it)
        }
    }

    /**
     * Runs as one transaction, so every conversation and its visitor info are committed together
     * or not at all.
     */
    @Transaction
    suspend fun insertConversations(conversationsEntities: List<ConversationEntity>, gson: Gson, canSaveTags: Boolean) {
        // The stored entity carries no transfer or visitor objects (they live in its JSON columns),
        // so rows are inserted as they come; without canSaveTags the tags are not cached.
        val insertionList: List<ConversationEntity> = if (canSaveTags) {
            conversationsEntities
        } else {    // tags are not cached
            conversationsEntities.map {
                it.copy(tags = "")
            }
        }

        insertionList.forEach { conversation ->
            insertConversation(conversation)
        }

    }

    /**
     * Replaces the stored conversations of the organisation with the given list
     */
    @Transaction
    suspend fun clearAndInsertConversations(status: ConversationsFragment.ChatStatus, soid: Long, supervisorId: Long?, conversationsEntityList: List<ConversationEntity>, gson: Gson) {
        // The delete and the re-insert share one transaction, so Flow observers are notified once,
        // after both have finished, and never see an empty list in between.
        clearConversation(SimpleSQLiteQuery("DELETE FROM conversations WHERE soid = ?", arrayOf<Any>(soid)))
        // Passing true keeps tags and blocked chats exactly as received.
        insertConversations(conversationsEntityList, gson, true)
    }

    /**
     * Returns true if a conversation with the chat id is stored
     */
    @Query("SELECT count(*) FROM  tbl_conversation where soid = :soid and chat_id = :chatId")
    suspend fun checkIfChatIdExists(soid: Long, chatId: String): Boolean

    /**
     * The result is the number of rows the statement removed.
     */
    @RawQuery
    suspend fun clearConversation(rawQuery: SupportSQLiteQuery): Int

    @RawQuery
    suspend fun updateConversation(rawQuery: SupportSQLiteQuery): Int

    /**
     * Rows are matched by primary key. The result is the number of rows changed, or 0 when none
     * match.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateConversation(conversationsEntity: ConversationEntity): Int

    @Query("UPDATE  tbl_conversation set tags =:tags where soid = :soid and id = :conversationId")
    suspend fun updateConversationTags(soid: Long, conversationId: Long, tags: String)

    @Query("UPDATE  tbl_conversation set is_show_original_transcript = :isShowOriginal where soid = :soid and id = :conversationId")
    suspend fun updateTranscriptVisibility(soid: Long, conversationId: Long, isShowOriginal: Boolean)

    @Query("UPDATE  tbl_conversation set translation_language = :translationLanguage where soid = :soid and id = :conversationId")
    suspend fun updateTranslationLanguage(soid: Long, conversationId: Long, translationLanguage: String)

    @Query("UPDATE tbl_conversation set translation_status = :translationStatus WHERE soid = :soid AND id = :conversationId OR chat_id=:chatId")
    suspend fun updateTranslationStatus(soid: Long, conversationId: Long, chatId: String, translationStatus: Int)

    @Query("UPDATE conversation_additional_details set unread_status = :unreadStatus where soid =:soid And id =:conversationId")
    suspend fun updateUnreadStatus(soid: Long, conversationId: Long, unreadStatus: Int)

    /**
     * This adds to the stored count, so a negative value lowers it. A NULL count stays NULL.
     */
    @Query("UPDATE conversation_additional_details set unread_count = unread_count + :unreadCount where soid =:soid And id =:conversationId")
    suspend fun incrementUnreadCount(soid: Long, conversationId: Long, unreadCount: Int)

    @Query("UPDATE conversation_additional_details set unread_count = :unreadCount where soid =:soid And id =:conversationId")
    suspend fun updateUnreadCount(soid: Long, conversationId: Long, unreadCount: Int)

    @Query("UPDATE  conversation_additional_details set last_message_info =:lastMessage, last_modified_time = :lastModifiedTime where soid = :soid and id = :conversationId")
    suspend fun updateLastMessageInfo(soid: Long, conversationId: Long, lastMessage: String, lastModifiedTime: Long?)

    @Query("SELECT last_message_info FROM conversation_additional_details WHERE soid = :soid and id = :conversationId")
    suspend fun getLastMessageInfo(soid: Long, conversationId: Long): String?


    @Query("UPDATE tbl_conversation SET attender_id = :attender , department_id = :department, participants = :participants where id = :convId OR chat_id = :chatId")
    suspend fun updateConversationAttender(attender: String, department: String, chatId: String, convId: String, participants: String)

    @Query("UPDATE  conversation_additional_details set email_draft =:emailDraft where soid = :soid and id = :conversationId")
    suspend fun updateEmailDraft(soid: Long, conversationId: Long, emailDraft: String)

    @Query("UPDATE  conversation_additional_details set message_draft =:messageDraft where soid = :soid and id = :conversationId")
    suspend fun updateMessageDraft(soid: Long, conversationId: Long, messageDraft: String)

    @Query("SELECT message_draft FROM  conversation_additional_details WHERE soid = :soid and id = :conversationId")
    suspend fun getMessageDraft(soid: Long, conversationId: Long): String?

    @Query("SELECT email_draft FROM conversation_additional_details WHERE soid = :soid and id = :conversationId")
    suspend fun getEmailDraft(soid: Long, conversationId: Long): String?

    @Query(ConversationsDB.getClosedChatsLastModifiedTime)
    suspend fun getClosedChatsLastModifiedTime(soid: Long, statusWaiting: String, statusConnected: String, statusTriggerReplied: String, statusSdkConnected: String, statusMissed: String, statusBotTransferMissed: String, statusWaitingQueue: String, statusBotQueue: String): Long?

    @Query(ConversationsDB.getReopenedChatsLastModifiedTime)
    suspend fun getReopenedChatsLastModifiedTime(soid: Long): Long?

    @Query("UPDATE  tbl_conversation set lastModifiedTime = (select max(lastModifiedTime) from tbl_conversation)")
    suspend fun updateConversationsLastModifiedTime()

    /**
     * This reads messages_from_time, the same column that updateMessagesFromSyncTime and
     * updateMessageLastModifiedTime write.
     */
    @Query("SELECT messages_from_time FROM conversation_additional_details WHERE soid = :soid AND id = :conversationId")
    suspend fun getMessageLastModifiedTime(soid: Long, conversationId: Long): Long?

    @Query("UPDATE conversation_additional_details set messages_from_time =:time where soid = :soid and id = :conversationId")
    suspend fun updateMessageLastModifiedTime(soid: Long, conversationId: Long, time: Long)

    @Query("select chat_id from tbl_conversation where soid = :soid and id = :conversationId")
    suspend fun getChatIdForConversationId(soid: Long, conversationId: Long): String?

    @Query(ConversationsDB.getAllOpenChats)
    suspend fun getAllOpenConversationIds(soid: Long, statusConnected: String, statusWaiting: String, statusTriggerReplied: String, statusSdkConnected: String): List<Long>

    @Query("DELETE FROM tbl_conversation where soid = :soid and id = :conversationId")
    suspend fun deleteConversation(soid: Long, conversationId: Long)

    @Query("DELETE FROM tbl_conversation where soid = :soid and chat_id = :chatId")
    suspend fun deleteConversationByChatId(soid: Long, chatId: String)

    @Query("DELETE FROM tbl_conversation where soid = :soid and department_id = :departmentId")
    suspend fun deleteConversationByDepartment(soid: Long, departmentId: Long)

    /**
     * Returns null when no conversation has this chat id.
     */
    @Query("select id from tbl_conversation where soid = :soid and chat_id = :chatId")
    suspend fun getConversationIdForChatId(soid: Long, chatId: String): Long?

    @Query("select * from tbl_conversation where soid = :soid and owner = :userId and status_type like :status")
    fun getConversationsConnectedToUser(soid: Long, userId: Long, status: String): Flow<List<ConversationEntity>>

    /**
     * status is a LIKE pattern, so callers can pass % wildcards to match several statuses.
     */
    @Query("select * from tbl_conversation where soid = :soid and status_type like :status")
    fun getConversationsConnectedToBot(soid: Long, status: String): Flow<List<ConversationEntity>>

    /**
     * userId is compared with NOT LIKE against owner, so the rows returned are those owned by
     * anyone else.
     */
    @Query("select * from tbl_conversation where soid = :soid and owner not like :userId and status_type like :status")
    fun getConversationsConnectedToOtherUsers(soid: Long, userId: Long, status: String): Flow<List<ConversationEntity>>


    @Query("SELECT participants from tbl_conversation where soid = :soid and id = :conversationId")
    suspend fun getParticipants(soid: Long, conversationId: Long): String?

    @Transaction
    @Query("SELECT * from tbl_conversation where type != ''")
    suspend fun getConversationsWithTransferDetails(): List<ConversationEntity>

    @Query("SELECT translation_status from tbl_conversation where soid = :soid and id = :conversationId")
    suspend fun getTranslationStatus(soid: Long, conversationId: Long): Int?

    /**
     * A row matches on either id or chat_id, so the caller may pass null for one of them.
     */
    @Query("SELECT translation_language from tbl_conversation where soid = :soid and (id = :conversationId OR chat_id = :chatId)")
    suspend fun getTranslationLanguage(soid: Long, chatId: String, conversationId: Long?): String?

    @Query("UPDATE tbl_conversation set type =:type where soid = :soid and id = :conversationId")
    suspend fun updateConversationType(soid: Long, conversationId: Long, type: String)


    /**
     * Returns 0 when no conversation matches, which lets callers detect a missing row.
     */
    @Query("UPDATE tbl_conversation set transfer = :transferDetails where soid = :soid and id = :conversationId")
    suspend fun updateConversationTransferDetails(soid: Long, conversationId: Long, transferDetails: String): Int

    @Query("SELECT unread_status from conversation_additional_details where soid = :soid and id = :conversationId")
    suspend fun getUnreadStatus(soid: Long, conversationId: Long): Int?

    @Query("SELECT unread_count from conversation_additional_details where soid = :soid and id = :conversationId")
    suspend fun getUnreadCount(soid: Long, conversationId: Long): Int?

    /**
     * This returns chat_id, the same value as getChatIdForConversationId.
     */
    @Query("SELECT chat_id FROM tbl_conversation where soid = :soid and id = :conversationId")
    suspend fun getConversationVisitor(soid: Long, conversationId: Long): String?

    @Query("SELECT * FROM conversation_visitor_info where soid = :soid and conversation_visitor_id = :conversationId")
    suspend fun getVisitorInfo(soid: Long, conversationId: Long): String?

    @Query("UPDATE tbl_conversation set show_in_list =:visitorDetails where soid = :soid and id = :conversationId")
    suspend fun updateConversationVisitorDetails(soid: Long, conversationId: Long, visitorDetails: String)

    @Query("SELECT show_in_list from tbl_conversation where soid = :soid and id = :conversationId")
    suspend fun getConversationShowInList(soid: Long, conversationId: Long): Boolean?

    /**
     * soid comes last here, unlike the other queries, so callers must watch the argument order.
     */
    @Query("UPDATE tbl_conversation set visitor_id_string =:visitorDetails where id = :conversationId and soid = :soid")
    suspend fun updateVisitorDetails(conversationId: Long, visitorDetails: String, soid: Long): Int

    /**
     * This matches on local_id, not on the server thread id.
     */
    @Query("SELECT * from tbl_conversation_thread where soid = :soid and conversationId = :conversationId and local_id = :id")
    suspend fun getConversationThread(soid: Long, conversationId: Long, id: Int): ConversationThreadEntity?

    @Query("SELECT local_id from tbl_conversation_thread where soid = :soid and id = :threadId and conversationId = :conversationId LIMIT 1")
    suspend fun getConversationThreadLocalId(soid: Long, conversationId: Long, threadId: String): String?

    /**
     * visitorId comes before soid in this signature.
     */
    @Query("select * from tbl_conversation where soid = :soid and visitor_id_string=:visitorId ")
    suspend fun getConversationIdsByVisitorId(visitorId: String, soid: Long): List<Long>

    @Query("SELECT * FROM  tbl_conversation WHERE soid = :soid and id = :conversationId")
    suspend fun getConversation(soid: Long, conversationId: Long): ConversationEntity?
}
