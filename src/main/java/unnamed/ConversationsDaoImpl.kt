/*
 * Implements ConversationsDao on top of Room. Each method passes the shared database to a Room
 * helper, together with a small task object that carries the call's arguments. Most writes go
 * through performSuspending as non-read-only and inside a transaction. Most one-shot reads go
 * through performSuspending as read-only and outside a transaction. Observed reads use createFlow
 * with a list of table names, so their Flows query again after writes to those tables. Raw
 * SupportSQLiteQuery calls copy the caller's query into a RoomRawQuery, and the companion's
 * readConversationEntity maps one result row to a ConversationEntity by column name.
 */
package unnamed

import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.RoomSQLiteQuery
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndex
import androidx.room.util.performBlocking
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteQuery
import com.zoho.salesiq.data.conversations.datasources.local.doa.ConversationsDao
import com.zoho.salesiq.data.conversations.datasources.local.entities.ConversationEntity
import com.zoho.salesiq.data.conversations.datasources.local.entities.ConversationThreadEntity
import com.zoho.salesiq.data.conversations.datasources.local.entities.ConversationVisitorInfoEntity
import com.zoho.salesiq.data.conversations.datasources.local.entities.OpenConversationEntity
import com.zoho.salesiq.presentation.conversations.fragments.ConversationsFragment
import kotlinx.coroutines.flow.Flow

/** Generated implementation of [ConversationsDao] */
public class ConversationsDaoImpl(
  __db: RoomDatabase,
) : ConversationsDao {
  /**
   * Every method in this class runs against this database, including the createFlow calls, which
   * rely on it to track table invalidation.
   */
  @JvmField
  public val __db: RoomDatabase

  /**
   * One of four MultiEntityInsertionAdapter fields; the four differ only in the integer each
   * receives in init.
   */
  @JvmField
  public val __insertAdapterOfConversationEntity: MultiEntityInsertionAdapter

  @JvmField
  public val __insertAdapterOfConversationVisitorInfoEntity: MultiEntityInsertionAdapter

  @JvmField
  public val __insertAdapterOfConversationThreads: MultiEntityInsertionAdapter

  @JvmField
  public val __insertAdapterOfRecentConversations: MultiEntityInsertionAdapter

  /**
   * The single update adapter, built in init with its own integer argument.
   */
  @JvmField
  public val __updateAdapterOfConversationEntity: ConversationsUpdateAdapter

  /**
   * All five adapters are vals built once here, so every later call on this DAO instance shares
   * the same adapter objects.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfConversationEntity = MultiEntityInsertionAdapter(2)
    this.__insertAdapterOfConversationVisitorInfoEntity = MultiEntityInsertionAdapter(3)
    this.__insertAdapterOfConversationThreads = MultiEntityInsertionAdapter(4)
    this.__insertAdapterOfRecentConversations = MultiEntityInsertionAdapter(1)
    this.__updateAdapterOfConversationEntity = ConversationsUpdateAdapter(0)
  }

  /**
   * The same ConversationEntityWrite type also backs updateConversation(entity). That call passes
   * 0 where this one passes 1 and returns an Int instead of a Long, and the task receives this DAO
   * instance itself.
   */
  public override suspend fun insertConversation(conversation: ConversationEntity): Long =
      performSuspending(__db, false, true, ConversationEntityWrite(this, conversation, 1))

  /**
   * VisitorInfoInsert gets the integer first, then this DAO and the entity, and this method
   * returns whatever Long the task yields.
   */
  public override suspend fun insertConversationVisitorInfo(conversationVisitorInfo:
      ConversationVisitorInfoEntity): Long =
      performSuspending(__db, false, true, VisitorInfoInsert(8, this, conversationVisitorInfo))

  public override suspend fun insertConversationThreads(conversationThreads: List<ConversationThreadEntity>) {
    // The task is typed Unit, so nothing comes back; insertRecentConversations uses the same
    // ConversationListInsert type with 1 instead of 0 and returns its List<Long>.
    performSuspending(__db, false, true, ConversationListInsert<Unit>(this, conversationThreads, 0))
  }

  /**
   * Same task type as insertConversationThreads, but typed to return the List<Long> produced by
   * the write.
   */
  public override suspend fun insertRecentConversations(recentConversations: List<ConversationEntity>):
      List<Long> =
      performSuspending(__db, false, true, ConversationListInsert(this, recentConversations, 1))

  // Runs the interface's default implementation inside one transaction.
  public override suspend fun insertConversations(conversations: List<ConversationEntity>,
      gson: com.google.gson.Gson, isBulkFetch: Boolean) {
    // If the default implementation throws, Room rolls the transaction back and none of its writes
    // persist; gson and isBulkFetch pass through unchanged.
    performInTransactionSuspending(__db) {
      super.insertConversations(conversations, gson, isBulkFetch)
    }
  }

  // Runs the interface's default implementation inside one transaction.
  public override suspend fun clearAndInsertConversations(status: ConversationsFragment.ChatStatus,
      soid: Long, chatId: Long?, conversations: List<ConversationEntity>, gson: com.google.gson.Gson) {
    // Every write made by the default implementation commits together or not at all. Room notifies
    // table observers only after the transaction ends, so the Flows from this DAO see the final
    // state rather than a half-done one.
    performInTransactionSuspending(__db) {
      super.clearAndInsertConversations(status, soid, chatId, conversations, gson)
    }
  }

  /**
   * Overload taking an entity; the raw-query overload of the same name further down takes a
   * SupportSQLiteQuery instead.
   */
  public override suspend fun updateConversation(conversation: ConversationEntity): Int =
      performSuspending(__db, false, true, ConversationEntityWrite(this, conversation, 0))

  public override fun getConversations(query: SupportSQLiteQuery): Flow<List<ConversationEntity>> {
    // copyFrom pulls the SQL text and the bound arguments out of the caller's query into a
    // RoomSQLiteQuery this method holds on to.
    val _copiedQuery: RoomSQLiteQuery = RoomSQLiteQuery.copyFrom(query)
    val _sql: String = _copiedQuery.sql
    // The lambda replays the copied bindings onto whatever statement Room prepares. This lets the
    // Flow run the same query again on every invalidation.
    val _rawQuery = RoomRawQuery(_sql) { _copiedQuery.bindTo(it) }
    // Only writes to the conversations table make this Flow emit again. A raw query that also
    // reads other tables will not emit again when only those other tables change.
    return createFlow(__db, false, arrayOf("conversations"),
        RawConversationQuery(_sql, _rawQuery, this))
  }

  /**
   * Same copy-and-rebind steps as getConversations, also observing only the conversations table.
   */
  public override fun getOpenConversations(rawQuery: SupportSQLiteQuery): Flow<List<OpenConversationEntity>> {
    val _copiedQuery: RoomSQLiteQuery = RoomSQLiteQuery.copyFrom(rawQuery)
    val _sql: String = _copiedQuery.sql
    val _rawQuery = RoomRawQuery(_sql) { _copiedQuery.bindTo(it) }
    // Unlike getConversations, the task here gets the integer 2 in place of this DAO.
    return createFlow(__db, false, arrayOf("conversations"), RawConversationQuery(_sql, _rawQuery, 2))
  }

  /**
   * A null result from the task stays null through the cast to the nullable entity type.
   */
  public override suspend fun getConversation(soid: Long, conversationId: Long): ConversationEntity? =
      performSuspending(__db, true, false, ConversationQuery(soid, conversationId, 7)) as ConversationEntity?

  public override suspend fun updateConversation(query: SupportSQLiteQuery): Int {
    // Same copy-and-rebind steps as the raw Flow queries, but run once through performSuspending,
    // returning the Int the task produces.
    val _copiedQuery: RoomSQLiteQuery = RoomSQLiteQuery.copyFrom(query)
    val _sql: String = _copiedQuery.sql
    val _rawQuery = RoomRawQuery(_sql) { _copiedQuery.bindTo(it) }
    return performSuspending(__db, true, true, RawConversationQuery(_sql, _rawQuery, 0))
  }

  /**
   * Copies and rebinds the caller's query like the update overload, then returns the task's Int.
   */
  public override suspend fun clearConversation(query: SupportSQLiteQuery): Int {
    val _copiedQuery: RoomSQLiteQuery = RoomSQLiteQuery.copyFrom(query)
    val _sql: String = _copiedQuery.sql
    val _rawQuery = RoomRawQuery(_sql) { _copiedQuery.bindTo(it) }
    return performSuspending(__db, true, false, RawConversationQuery(_sql, _rawQuery, 1))
  }

  /**
   * The elvis turns a null task result into false, so callers always get a Boolean.
   */
  public override suspend fun checkIfChatIdExists(soid: Long, chatId: String): Boolean =
      performSuspending(__db, true, false, ChatDataQuery(soid, chatId, 7)) as Boolean? ?: false

  public override suspend fun deleteConversation(soid: Long, conversationId: Long) {
    // Several methods build ConversationQuery from soid and conversationId and differ only in the
    // trailing integer.
    performSuspending(__db, false, true, ConversationQuery(soid, conversationId, 16))
  }

  public override suspend fun deleteConversationByChatId(soid: Long, chatId: String) {
    performSuspending(__db, false, true, ChatDataQuery(soid, chatId, 2))
  }

  /**
   * departmentId goes into the same ConversationQuery slot that other calls use for
   * conversationId.
   */
  public override suspend fun deleteConversationByDepartment(soid: Long, departmentId: Long) {
    performSuspending(__db, false, true, ConversationQuery(soid, departmentId, 5))
  }

  /**
   * The arguments reach the task in a different order than the parameters (status, chatStatus,
   * queueType, soid, userId), so a change to either side must keep them aligned.
   */
  public override suspend fun getAllOpenConversationIds(soid: Long, status: String,
      chatStatus: String, queueType: String, userId: String): List<Long> =
      performSuspending(__db, true, false,
          OpenConversationIdsQuery(status, chatStatus, queueType, soid, userId))

  /**
   * Returns null when the task yields null.
   */
  public override suspend fun getChatIdForConversationId(soid: Long, conversationId: Long): String? =
      performSuspending(__db, true, false, ConversationQuery(soid, conversationId, 19)) as String?

  public override suspend fun getClosedChatsLastModifiedTime(soid: Long, firstStatus: String,
      secondStatus: String, thirdStatus: String, fourthStatus: String, fifthStatus: String,
      sixthStatus: String, seventhStatus: String, eighthStatus: String): Long? =
      performSuspending(__db, true, false,
          ClosedChatsTimeQuery(soid, firstStatus, secondStatus, thirdStatus, fourthStatus,
              fifthStatus, sixthStatus, seventhStatus, eighthStatus))

  /**
   * Emits again after any write to the conversations table; the result is cast to a Flow of a
   * nullable entity.
   */
  public override fun getConversationById(soid: Long, conversationId: Long):
      Flow<ConversationEntity?> = createFlow(__db, false, arrayOf("conversations"),
      ConversationQuery(soid, conversationId, 18)) as Flow<ConversationEntity?>

  /**
   * uvid fills the ChatDataQuery slot that chatId fills in the other ChatDataQuery calls.
   */
  public override fun getConversationByUvid(soid: Long, uvid: String): Flow<ConversationEntity?> =
      createFlow(__db, false, arrayOf("conversations"), ChatDataQuery(soid, uvid, 5)) as Flow<ConversationEntity?>

  /**
   * Read-only lookup outside a transaction, cast to a nullable thread entity.
   */
  public override suspend fun getConversationFirstThread(soid: Long, conversationId: Long):
      ConversationThreadEntity? =
      performSuspending(__db, true, false, ConversationQuery(soid, conversationId, 9)) as ConversationThreadEntity?

  public override suspend fun getConversationIdForChatId(soid: Long, chatId: String): Long? =
      performSuspending(__db, true, false, ChatDataQuery(soid, chatId, 3)) as Long?

  public override suspend fun getConversationIdsByVisitorId(visitorId: String, soid: Long):
      List<Long> = performSuspending(__db, true, false, ChatDataQuery(visitorId, soid, 8)) as List<Long>

  /**
   * The cast keeps null, so callers must handle a Boolean? result.
   */
  public override suspend fun getConversationShowInList(soid: Long, conversationId: Long): Boolean? =
      performSuspending(__db, true, false, ConversationQuery(soid, conversationId, 20)) as Boolean?

  public override suspend fun getConversationThread(soid: Long, conversationId: Long, index: Int):
      ConversationThreadEntity? =
      performSuspending(__db, true, false, ConversationQueryTask(soid, conversationId, index)) as ConversationThreadEntity?

  public override suspend fun getConversationThreadLocalId(soid: Long, conversationId: Long,
      messageId: String): String? =
      performSuspending(__db, true, false, VisitorQueryLambda(soid, conversationId, messageId, 9)) as String?

  public override fun getConversationThreads(soid: Long, conversationId: Long):
      Flow<List<ConversationThreadEntity>> = createFlow(__db, false, arrayOf("conversation_thread"),
      ConversationQuery(soid, conversationId, 14)) as Flow<List<ConversationThreadEntity>>

  /**
   * One of the one-shot ConversationQuery reads that returns a nullable String.
   */
  public override suspend fun getConversationVisitor(soid: Long, conversationId: Long): String? =
      performSuspending(__db, true, false, ConversationQuery(soid, conversationId, 15)) as String?

  public override fun getConversationVisitorInfo(soid: Long, conversationId: Long):
      Flow<ConversationVisitorInfoEntity?> = createFlow(__db, false,
      arrayOf("conversations_visitor_info"), ConversationQuery(soid, conversationId, 6)) as Flow<ConversationVisitorInfoEntity?>

  /**
   * This is the only method here using performBlocking. It runs on the calling thread instead of
   * suspending, and Room rejects it on the main thread unless the database allows main-thread
   * queries.
   */
  public override fun getConversationVisitorInfoById(soid: Long, conversationId: Long):
      ConversationVisitorInfoEntity? =
      performBlocking(__db, true, false, ConversationQuery(soid, conversationId, 4)) as ConversationVisitorInfoEntity?

  public override fun getConversationsConnectedToBot(soid: Long, status: String):
      Flow<List<ConversationEntity>> = createFlow(__db, false, arrayOf("conversations"),
      ChatDataQuery(soid, status, 4)) as Flow<List<ConversationEntity>>

  /**
   * Same VisitorQueryLambda arguments as getConversationsConnectedToUser; the two differ only by 6
   * versus 4.
   */
  public override fun getConversationsConnectedToOtherUsers(soid: Long, userId: Long,
      status: String): Flow<List<ConversationEntity>> = createFlow(__db, false,
      arrayOf("conversations"), VisitorQueryLambda(soid, userId, status, 6)) as Flow<List<ConversationEntity>>

  /**
   * Observes the conversations table and emits a new list after each write to it.
   */
  public override fun getConversationsConnectedToUser(soid: Long, userId: Long, status: String):
      Flow<List<ConversationEntity>> = createFlow(__db, false, arrayOf("conversations"),
      VisitorQueryLambda(soid, userId, status, 4)) as Flow<List<ConversationEntity>>

  /**
   * Takes no parameters. It shares the ConversationsTableQuery type with
   * updateConversationsLastModifiedTime, which passes 2 where this passes 3.
   */
  public override suspend fun getConversationsWithTransferDetails(): List<ConversationEntity> =
      performSuspending(__db, true, false, ConversationsTableQuery(3))

  /**
   * Nullable read; the draft-writing counterpart is updateEmailDraft.
   */
  public override suspend fun getEmailDraft(soid: Long, conversationId: Long): String? =
      performSuspending(__db, true, false, ConversationQuery(soid, conversationId, 17)) as String?

  public override suspend fun getLastMessageInfo(soid: Long, conversationId: Long): String? =
      performSuspending(__db, true, false, ConversationQuery(soid, conversationId, 10)) as String?

  public override suspend fun getMessageDraft(soid: Long, conversationId: Long): String? =
      performSuspending(__db, true, false, ConversationQuery(soid, conversationId, 3)) as String?

  public override suspend fun getMessageLastModifiedTime(soid: Long, conversationId: Long): Long? =
      performSuspending(__db, true, false, ConversationQuery(soid, conversationId, 13)) as Long?

  public override suspend fun getParticipants(soid: Long, conversationId: Long): String? =
      performSuspending(__db, true, false, ConversationQuery(soid, conversationId, 11)) as String?

  public override suspend fun getReopenedChatsLastModifiedTime(soid: Long): Long? =
      performSuspending(__db, true, false, SoidQuery(soid, 2))

  /**
   * conversationId may be null and is passed first, ahead of chatId and soid.
   */
  public override suspend fun getTranslationLanguage(soid: Long, chatId: String,
      conversationId: Long?): String? =
      performSuspending(__db, true, false, SyncTimeQuery(conversationId, chatId, soid))

  /**
   * Nullable Int read; the write side is updateTranslationStatus.
   */
  public override suspend fun getTranslationStatus(soid: Long, conversationId: Long): Int? =
      performSuspending(__db, true, false, ConversationQuery(soid, conversationId, 8)) as Int?

  public override suspend fun getUnreadCount(soid: Long, conversationId: Long): Int? =
      performSuspending(__db, true, false, ConversationQuery(soid, conversationId, 12)) as Int?

  public override suspend fun getUnreadStatus(soid: Long, conversationId: Long): Int? =
      performSuspending(__db, true, false, ConversationQuery(soid, conversationId, 2)) as Int?

  public override suspend fun getVisitorInfo(soid: Long, conversationId: Long): String? =
      performSuspending(__db, true, false, ConversationQuery(soid, conversationId, 1)) as String?

  public override fun getWaitingConversations(soid: Long, status: String):
      Flow<List<ConversationEntity>> = createFlow(__db, false, arrayOf("conversations"),
      ChatDataQuery(soid, status, 6)) as Flow<List<ConversationEntity>>

  public override suspend fun incrementUnreadCount(soid: Long, conversationId: Long, count: Int) {
    // Four-argument ConversationQueryTask form: the value comes first, then an integer, then soid
    // and conversationId. updateUnreadStatus uses 1 and updateUnreadCount uses 2 in the integer
    // slot.
    performSuspending(__db, false, true, ConversationQueryTask(count, 0, soid, conversationId))
  }

  public override suspend fun updateConversationAttender(attender: String, department: String,
      chatId: String, convId: String, participants: String) {
    // The task receives participants before chatId and convId, an order that differs from the
    // method's parameters.
    performSuspending(__db, false, true,
        AttenderUpdate(attender, department, participants, chatId, convId, 1))
  }

  public override suspend fun updateConversationTags(soid: Long, conversationId: Long,
      tags: String) {
    // Text-first VisitorQueryLambda form: the string comes first, then soid, conversationId and an
    // integer. Several update methods below share it and differ only in that integer.
    performSuspending(__db, false, true, VisitorQueryLambda(tags, soid, conversationId, 10))
  }

  public override suspend fun updateConversationThreadSummary(soid: Long, status: Int,
      conversationId: Long, summary: String) {
    // ThreadStatusUpdate here takes the summary first and the Int status last;
    // updateTranslationStatus passes status first and chatId last.
    performSuspending(__db, false, true, ThreadStatusUpdate(summary, soid, conversationId, status))
  }

  public override suspend fun updateConversationThreadsToManualSummaryGenerate(soid: Long,
      conversationId: Long, status: String) {
    // Same text-first form, with the status string and 0.
    performSuspending(__db, false, true, VisitorQueryLambda(status, soid, conversationId, 0))
  }

  /**
   * The only text-first VisitorQueryLambda write besides updateVisitorDetails that returns a
   * value, cast to Int.
   */
  public override suspend fun updateConversationTransferDetails(soid: Long, conversationId: Long,
      transferDetails: String): Int = performSuspending(__db, false, true,
      VisitorQueryLambda(transferDetails, soid, conversationId, 1)) as Int

  public override suspend fun updateConversationType(soid: Long, conversationId: Long,
      type: String) {
    // Text-first form with the type string and 11.
    performSuspending(__db, false, true, VisitorQueryLambda(type, soid, conversationId, 11))
  }

  public override suspend fun updateConversationVisitorDetails(soid: Long, conversationId: Long,
      visitor: String) {
    // Text-first form with the visitor string and 7.
    performSuspending(__db, false, true, VisitorQueryLambda(visitor, soid, conversationId, 7))
  }

  public override suspend fun updateConversationVisitorInfo(soid: Long, conversationId: Long,
      firstName: String, lastName: String, salutation: String, phone: String, email: String) {
    // The task receives email and phone before salutation, unlike the parameter order, so the two
    // lists must stay aligned.
    performSuspending(__db, false, true,
        VisitorInfoUpdate(firstName, lastName, email, phone, salutation, soid, conversationId))
  }

  public override suspend fun updateConversationsLastModifiedTime() {
    // Typed Unit, with no arguments beyond the integer 2.
    performSuspending(__db, false, true, ConversationsTableQuery<Unit>(2))
  }

  public override suspend fun updateEmailDraft(soid: Long, conversationId: Long, draft: String) {
    // Text-first form with 8; updateMessageDraft uses the same shape with 3.
    performSuspending(__db, false, true, VisitorQueryLambda(draft, soid, conversationId, 8))
  }

  public override suspend fun updateIsPageEndReached(soid: Long, chatId: String,
      isPageEndReached: Boolean) {
    // This overload identifies the row by chatId; the overload at the end of the class uses
    // conversationId and a different task type.
    performSuspending(__db, false, true, PageEndUpdate(soid, chatId, isPageEndReached))
  }

  public override suspend fun updateLastMessageInfo(soid: Long, conversationId: Long,
      lastMessage: String, lastModifiedTime: Long?) {
    // lastModifiedTime is nullable and reaches the task as given.
    performSuspending(__db, false, true,
        LastMessageUpdate(lastMessage, lastModifiedTime, soid, conversationId))
  }

  public override suspend fun updateMessageDraft(soid: Long, conversationId: Long, draft: String) {
    // Text-first form with the draft and 3.
    performSuspending(__db, false, true, VisitorQueryLambda(draft, soid, conversationId, 3))
  }

  public override suspend fun updateMessageLastModifiedTime(soid: Long, conversationId: Long,
      lastModifiedTime: Long) {
    // MessageTimeUpdate takes the time first, then soid, conversationId and 0.
    performSuspending(__db, false, true,
        MessageTimeUpdate(lastModifiedTime, soid, conversationId, 0))
  }

  public override suspend fun updateMessagesFromSyncTime(soid: Long, chatId: String,
      syncTime: Long?) {
    // From and to sync times share SyncTimeQuery and differ only by the leading 1 or 2; syncTime
    // may be null.
    performSuspending(__db, false, true, SyncTimeQuery<Unit>(1, soid, chatId, syncTime))
  }

  public override suspend fun updateMessagesToSyncTime(soid: Long, chatId: String,
      syncTime: Long?) {
    // Leading 2 selects the counterpart of updateMessagesFromSyncTime's 1 within the same task
    // type.
    performSuspending(__db, false, true, SyncTimeQuery<Unit>(2, soid, chatId, syncTime))
  }

  public override suspend fun updateTranscriptVisibility(soid: Long, conversationId: Long,
      isVisible: Boolean) {
    // ConversationFlagUpdate takes the Boolean first. The conversationId overload of
    // updateIsPageEndReached passes 1 where this passes 0.
    performSuspending(__db, false, true, ConversationFlagUpdate(isVisible, soid, conversationId, 0))
  }

  public override suspend fun updateTranslationLanguage(soid: Long, conversationId: Long,
      language: String) {
    // Text-first form with the language and 2.
    performSuspending(__db, false, true, VisitorQueryLambda(language, soid, conversationId, 2))
  }

  public override suspend fun updateTranslationStatus(soid: Long, conversationId: Long,
      chatId: String, status: Int) {
    // Unlike updateConversationThreadSummary, status comes first and chatId last here.
    performSuspending(__db, false, true, ThreadStatusUpdate(status, soid, conversationId, chatId))
  }

  public override suspend fun updateUnreadCount(soid: Long, conversationId: Long, count: Int) {
    // Same four-argument form as incrementUnreadCount, with 2 in the integer slot.
    performSuspending(__db, false, true, ConversationQueryTask(count, 2, soid, conversationId))
  }

  public override suspend fun updateUnreadStatus(soid: Long, conversationId: Long, status: Int) {
    // Same form with the status value and 1.
    performSuspending(__db, false, true, ConversationQueryTask(status, 1, soid, conversationId))
  }

  /**
   * The parameters arrive as conversationId, visitor, soid, but the task takes visitor, soid,
   * conversationId. It returns the task's Int, like updateConversationTransferDetails.
   */
  public override suspend fun updateVisitorDetails(conversationId: Long, visitor: String,
      soid: Long): Int =
      performSuspending(__db, false, true, VisitorQueryLambda(visitor, soid, conversationId, 5)) as Int

  public override suspend fun updateIsPageEndReached(soid: Long, conversationId: Long,
      isPageEndReached: Boolean) {
    // Identifies the row by conversationId and uses the flag task with 1, unlike the chatId
    // overload.
    performSuspending(__db, false, true,
        ConversationFlagUpdate(isPageEndReached, soid, conversationId, 1))
  }

  /**
   * Holds the row mapper so it can be called without a DAO instance.
   */
  public companion object {
  // Columns missing from the result fall back to defaults; required text columns throw instead.
  public fun readConversationEntity(statement: SQLiteStatement): ConversationEntity {
    // getColumnIndex finds each column by name and yields -1 when the result lacks it, so queries
    // that select only some columns can still be mapped. All lookups run before any value is read,
    // and the current row is read without stepping the statement.
    val _columnIndexOfId: Int = getColumnIndex(statement, "id")
    val _columnIndexOfSoid: Int = getColumnIndex(statement, "soid")
    val _columnIndexOfAppId: Int = getColumnIndex(statement, "app_id")
    val _columnIndexOfRefId: Int = getColumnIndex(statement, "reference_id")
    val _columnIndexOfConvId: Int = getColumnIndex(statement, "conv_id")
    val _columnIndexOfChatId: Int = getColumnIndex(statement, "chat_id")
    val _columnIndexOfUvid: Int = getColumnIndex(statement, "uvid")
    val _columnIndexOfAttendedTime: Int = getColumnIndex(statement, "attended_time")
    val _columnIndexOfAttender: Int = getColumnIndex(statement, "attender")
    val _columnIndexOfConversationStatus: Int = getColumnIndex(statement, "conversation_status")
    val _columnIndexOfStatus: Int = getColumnIndex(statement, "chat_status")
    val _columnIndexOfQueueType: Int = getColumnIndex(statement, "queue_type")
    val _columnIndexOfDepartment: Int = getColumnIndex(statement, "department")
    val _columnIndexOfEndTime: Int = getColumnIndex(statement, "end_time")
    val _columnIndexOfLastMessage: Int = getColumnIndex(statement, "last_message")
    val _columnIndexOfLastModifiedTime: Int = getColumnIndex(statement, "last_modified_time")
    val _columnIndexOfMissedTime: Int = getColumnIndex(statement, "missed_time")
    val _columnIndexOfWaitingTime: Int = getColumnIndex(statement, "waiting_time")
    val _columnIndexOfDoNotRoute: Int = getColumnIndex(statement, "do_not_route")
    val _columnIndexOfRoutedUsers: Int = getColumnIndex(statement, "routed_users")
    val _columnIndexOfOwner: Int = getColumnIndex(statement, "owner")
    val _columnIndexOfParticipants: Int = getColumnIndex(statement, "participants")
    val _columnIndexOfQuestion: Int = getColumnIndex(statement, "question")
    val _columnIndexOfStartTime: Int = getColumnIndex(statement, "start_time")
    val _columnIndexOfSupervisors: Int = getColumnIndex(statement, "supervisors")
    val _columnIndexOfExInfo: Int = getColumnIndex(statement, "ex_info")
    val _columnIndexOfReopen: Int = getColumnIndex(statement, "reopen")
    val _columnIndexOfVisitor: Int = getColumnIndex(statement, "visitor")
    val _columnIndexOfTransferDetails: Int = getColumnIndex(statement, "transfer_details")
    val _columnIndexOfUnreadStatus: Int = getColumnIndex(statement, "unread_status")
    val _columnIndexOfUnreadCount: Int = getColumnIndex(statement, "unread_count")
    val _columnIndexOfTranslationStatus: Int = getColumnIndex(statement, "translation_status")
    val _columnIndexOfTranslationLang: Int = getColumnIndex(statement, "translation_lang")
    val _columnIndexOfMsgDraft: Int = getColumnIndex(statement, "msg_draft")
    val _columnIndexOfEmailDraft: Int = getColumnIndex(statement, "email_draft")
    val _columnIndexOfShowInList: Int = getColumnIndex(statement, "show_in_list")
    val _columnIndexOfIsShowOriginal: Int = getColumnIndex(statement, "is_show_original")
    val _columnIndexOfMessageLastModifiedTime: Int =
        getColumnIndex(statement, "message_last_modified_time")
    val _columnIndexOfMessagesFromSyncTime: Int = getColumnIndex(statement, "messages_from_sync_time")
    val _columnIndexOfMessagesToSyncTime: Int = getColumnIndex(statement, "messages_to_sync_time")
    val _columnIndexOfIsPageEndReached: Int = getColumnIndex(statement, "is_page_end_reached")
    val _columnIndexOfType: Int = getColumnIndex(statement, "type")
    val _columnIndexOfMediaId: Int = getColumnIndex(statement, "media_id")
    val _columnIndexOfTags: Int = getColumnIndex(statement, "tags")
    // Non-null numbers are read without an isNull check, and a missing column gives 0. For
    // example, a query without id yields an entity whose conversation id is 0L.
    val _tmpConversationId: Long =
        if (_columnIndexOfId == -1) 0L else statement.getLong(_columnIndexOfId)
    val _tmpSoid: Long = if (_columnIndexOfSoid == -1) 0L else statement.getLong(_columnIndexOfSoid)
    val _tmpAppId: Long =
        if (_columnIndexOfAppId == -1) 0L else statement.getLong(_columnIndexOfAppId)
    val _tmpRefId: Long =
        if (_columnIndexOfRefId == -1) 0L else statement.getLong(_columnIndexOfRefId)
    val _tmpConvId: Long =
        if (_columnIndexOfConvId == -1) 0L else statement.getLong(_columnIndexOfConvId)
    // For nullable text, a missing column and SQL NULL both give null, so the entity cannot tell
    // them apart.
    val _tmpChatId: String? =
        if (_columnIndexOfChatId == -1 || statement.isNull(_columnIndexOfChatId)) null
        else statement.getText(_columnIndexOfChatId)
    val _tmpUvid: String? =
        if (_columnIndexOfUvid == -1 || statement.isNull(_columnIndexOfUvid)) null
        else statement.getText(_columnIndexOfUvid)
    // Nullable times keep SQL NULL apart from a stored 0, which comes back as 0L rather than null.
    val _tmpAttendedTime: Long? =
        if (_columnIndexOfAttendedTime == -1 || statement.isNull(_columnIndexOfAttendedTime)) null
        else statement.getLong(_columnIndexOfAttendedTime)
    val _tmpAttender: String? =
        if (_columnIndexOfAttender == -1 || statement.isNull(_columnIndexOfAttender)) null
        else statement.getText(_columnIndexOfAttender)
    val _tmpConversationStatus: String? =
        if (_columnIndexOfConversationStatus == -1 ||
            statement.isNull(_columnIndexOfConversationStatus)) null
        else statement.getText(_columnIndexOfConversationStatus)
    // chat_status maps to a non-null String. A result without that column fails here with
    // IllegalStateException before any entity is built.
    if (_columnIndexOfStatus == -1) {
      throw IllegalStateException(
          "Missing column 'chat_status' for a NON-NULL value, column not found in result.")
    }
    val _tmpStatus: String = statement.getText(_columnIndexOfStatus)
    val _tmpQueueType: String? =
        if (_columnIndexOfQueueType == -1 || statement.isNull(_columnIndexOfQueueType)) null
        else statement.getText(_columnIndexOfQueueType)
    // Same guard as chat_status, for department.
    if (_columnIndexOfDepartment == -1) {
      throw IllegalStateException(
          "Missing column 'department' for a NON-NULL value, column not found in result.")
    }
    val _tmpDepartment: String = statement.getText(_columnIndexOfDepartment)
    val _tmpEndTime: Long? =
        if (_columnIndexOfEndTime == -1 || statement.isNull(_columnIndexOfEndTime)) null
        else statement.getLong(_columnIndexOfEndTime)
    val _tmpLastMessage: String? =
        if (_columnIndexOfLastMessage == -1 || statement.isNull(_columnIndexOfLastMessage)) null
        else statement.getText(_columnIndexOfLastMessage)
    // last_modified_time is non-null, so a result missing it yields 0L rather than null.
    val _tmpLastModifiedTime: Long =
        if (_columnIndexOfLastModifiedTime == -1) 0L
        else statement.getLong(_columnIndexOfLastModifiedTime)
    val _tmpMissedTime: Long? =
        if (_columnIndexOfMissedTime == -1 || statement.isNull(_columnIndexOfMissedTime)) null
        else statement.getLong(_columnIndexOfMissedTime)
    val _tmpWaitingTime: Long? =
        if (_columnIndexOfWaitingTime == -1 || statement.isNull(_columnIndexOfWaitingTime)) null
        else statement.getLong(_columnIndexOfWaitingTime)
    // Booleans are stored as integers: 1 or 5 gives true and 0 gives false, and a missing column
    // also gives false.
    val _tmpDoNotRoute: Boolean =
        if (_columnIndexOfDoNotRoute == -1) false
        else statement.getLong(_columnIndexOfDoNotRoute).toInt() != 0
    val _tmpRoutedUsers: String? =
        if (_columnIndexOfRoutedUsers == -1 || statement.isNull(_columnIndexOfRoutedUsers)) null
        else statement.getText(_columnIndexOfRoutedUsers)
    val _tmpOwner: String? =
        if (_columnIndexOfOwner == -1 || statement.isNull(_columnIndexOfOwner)) null
        else statement.getText(_columnIndexOfOwner)
    val _tmpParticipants: String? =
        if (_columnIndexOfParticipants == -1 || statement.isNull(_columnIndexOfParticipants)) null
        else statement.getText(_columnIndexOfParticipants)
    val _tmpQuestion: String? =
        if (_columnIndexOfQuestion == -1 || statement.isNull(_columnIndexOfQuestion)) null
        else statement.getText(_columnIndexOfQuestion)
    // start_time follows the same rule: missing gives 0L.
    val _tmpStartTime: Long =
        if (_columnIndexOfStartTime == -1) 0L else statement.getLong(_columnIndexOfStartTime)
    val _tmpSupervisors: String? =
        if (_columnIndexOfSupervisors == -1 || statement.isNull(_columnIndexOfSupervisors)) null
        else statement.getText(_columnIndexOfSupervisors)
    val _tmpExInfo: String? =
        if (_columnIndexOfExInfo == -1 || statement.isNull(_columnIndexOfExInfo)) null
        else statement.getText(_columnIndexOfExInfo)
    val _tmpReopen: Boolean =
        if (_columnIndexOfReopen == -1) false
        else statement.getLong(_columnIndexOfReopen).toInt() != 0
    // Same guard as chat_status, for visitor.
    if (_columnIndexOfVisitor == -1) {
      throw IllegalStateException(
          "Missing column 'visitor' for a NON-NULL value, column not found in result.")
    }
    val _tmpVisitor: String = statement.getText(_columnIndexOfVisitor)
    val _tmpTransferDetails: String? =
        if (_columnIndexOfTransferDetails == -1 || statement.isNull(_columnIndexOfTransferDetails)) null
        else statement.getText(_columnIndexOfTransferDetails)
    // unread_status and unread_count default to 0 when absent and are narrowed from Long with
    // toInt.
    val _tmpUnreadStatus: Int =
        if (_columnIndexOfUnreadStatus == -1) 0
        else statement.getLong(_columnIndexOfUnreadStatus).toInt()
    val _tmpUnreadCount: Int =
        if (_columnIndexOfUnreadCount == -1) 0
        else statement.getLong(_columnIndexOfUnreadCount).toInt()
    // Unlike the unread fields, translation_status is nullable, so SQL NULL stays null instead of
    // becoming 0.
    val _tmpTranslationStatus: Int? =
        if (_columnIndexOfTranslationStatus == -1 ||
            statement.isNull(_columnIndexOfTranslationStatus)) null
        else statement.getLong(_columnIndexOfTranslationStatus).toInt()
    val _tmpTranslationLang: String? =
        if (_columnIndexOfTranslationLang == -1 || statement.isNull(_columnIndexOfTranslationLang)) null
        else statement.getText(_columnIndexOfTranslationLang)
    val _tmpMsgDraft: String? =
        if (_columnIndexOfMsgDraft == -1 || statement.isNull(_columnIndexOfMsgDraft)) null
        else statement.getText(_columnIndexOfMsgDraft)
    val _tmpEmailDraft: String? =
        if (_columnIndexOfEmailDraft == -1 || statement.isNull(_columnIndexOfEmailDraft)) null
        else statement.getText(_columnIndexOfEmailDraft)
    // show_in_list and is_show_original read false when absent, the same as a stored 0.
    val _tmpShowInList: Boolean =
        if (_columnIndexOfShowInList == -1) false
        else statement.getLong(_columnIndexOfShowInList).toInt() != 0
    val _tmpIsShowOriginal: Boolean =
        if (_columnIndexOfIsShowOriginal == -1) false
        else statement.getLong(_columnIndexOfIsShowOriginal).toInt() != 0
    // The message time and both sync times keep NULL distinct from 0, matching the nullable Long
    // parameters of their update methods.
    val _tmpMessageLastModifiedTime: Long? =
        if (_columnIndexOfMessageLastModifiedTime == -1 ||
            statement.isNull(_columnIndexOfMessageLastModifiedTime)) null
        else statement.getLong(_columnIndexOfMessageLastModifiedTime)
    val _tmpMessagesFromSyncTime: Long? =
        if (_columnIndexOfMessagesFromSyncTime == -1 ||
            statement.isNull(_columnIndexOfMessagesFromSyncTime)) null
        else statement.getLong(_columnIndexOfMessagesFromSyncTime)
    val _tmpMessagesToSyncTime: Long? =
        if (_columnIndexOfMessagesToSyncTime == -1 ||
            statement.isNull(_columnIndexOfMessagesToSyncTime)) null
        else statement.getLong(_columnIndexOfMessagesToSyncTime)
    // A missing is_page_end_reached reads as false.
    val _tmpIsPageEndReached: Boolean =
        if (_columnIndexOfIsPageEndReached == -1) false
        else statement.getLong(_columnIndexOfIsPageEndReached).toInt() != 0
    val _tmpType: String? =
        if (_columnIndexOfType == -1 || statement.isNull(_columnIndexOfType)) null
        else statement.getText(_columnIndexOfType)
    val _tmpMediaId: Long? =
        if (_columnIndexOfMediaId == -1 || statement.isNull(_columnIndexOfMediaId)) null
        else statement.getLong(_columnIndexOfMediaId)
    // Same guard as chat_status, for tags, the last column read.
    if (_columnIndexOfTags == -1) {
      throw IllegalStateException(
          "Missing column 'tags' for a NON-NULL value, column not found in result.")
    }
    val _tmpTags: String = statement.getText(_columnIndexOfTags)
    // The arguments are positional and must match ConversationEntity's constructor order. Many
    // neighbours share a type, such as the runs of String? and Long? values, so a swapped pair
    // would still compile.
    return ConversationEntity(_tmpConversationId, _tmpSoid, _tmpAppId, _tmpRefId, _tmpConvId,
        _tmpChatId, _tmpUvid, _tmpAttendedTime, _tmpAttender, _tmpConversationStatus, _tmpStatus,
        _tmpQueueType, _tmpDepartment, _tmpEndTime, _tmpLastMessage, _tmpLastModifiedTime,
        _tmpMissedTime, _tmpWaitingTime, _tmpDoNotRoute, _tmpRoutedUsers, _tmpOwner,
        _tmpParticipants, _tmpQuestion, _tmpStartTime, _tmpSupervisors, _tmpExInfo, _tmpReopen,
        _tmpVisitor, _tmpTransferDetails, _tmpUnreadStatus, _tmpUnreadCount,
        _tmpTranslationStatus, _tmpTranslationLang, _tmpMsgDraft, _tmpEmailDraft, _tmpShowInList,
        _tmpIsShowOriginal, _tmpMessageLastModifiedTime, _tmpMessagesFromSyncTime,
        _tmpMessagesToSyncTime, _tmpIsPageEndReached, _tmpType, _tmpMediaId, _tmpTags)
  }
  }
}
