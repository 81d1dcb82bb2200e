/*
 * Each class is a function from an open SQLite connection to a result, so the caller decides which
 * connection and transaction it runs on. The shared execute helper prepares the statement, runs
 * the bind block and then the read block, and closes the statement whether or not either block
 * throws. Plain updates go through update, which steps once and returns nothing; only
 * RawConversationQuery reports a changed-row count. Classes with a kind field branch on it inside
 * invoke, so one instance always runs the same statement. Each generic result type T is cast
 * unchecked and must match what the chosen kind returns.
 */
package unnamed

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.RoomRawQuery
import androidx.room.util.getColumnIndex
import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.zoho.salesiq.data.conversations.datasources.local.entities.ConversationEntity
import com.zoho.salesiq.data.conversations.datasources.local.entities.ConversationThreadEntity
import com.zoho.salesiq.data.conversations.datasources.local.entities.ConversationVisitorInfoEntity
import com.zoho.salesiq.data.conversations.datasources.local.entities.OpenConversationEntity

/*
 * Statement helpers of ConversationsDaoImpl (Room generated style), run against
 * the tables SiqDatabase creates (conversations, conversations_visitor_info, conversation_thread).
 * Every value is bound as a parameter. Where one class serves several DAO methods, [kind] selects
 * the statement and the result type follows the calling method.
 */

private fun <T> SQLiteConnection.execute(sql: String, bind: SQLiteStatement.() -> Unit, read: SQLiteStatement.() -> T): T {
  // prepare runs outside the try, so if it throws there is no statement to close.
  val statement = prepare(sql)
  try {
    statement.bind()
    return statement.read()
  } finally {
    // The statement is closed even when binding or reading throws, so a failed query leaves no
    // open statement on the connection.
    statement.close()
  }
}

private fun SQLiteConnection.update(sql: String, bind: SQLiteStatement.() -> Unit) {
  // The step result is dropped, so an update that matches no row is not an error.
  execute(sql, bind) { step() }
}

/**
 * Gives null both when no row comes back and when the column is SQL NULL. MAX over zero matching
 * rows returns one row holding NULL, so the MAX queries below give null rather than 0 when nothing
 * matches.
 */
private fun SQLiteStatement.longOrNull(): Long? = if (step() && !isNull(0)) getLong(0) else null

/** Update adapter of the conversations table: rewrites the row with the entity's id. */
class ConversationsUpdateAdapter(@JvmField val entityType: Int) : EntityDeleteOrUpdateAdapter<ConversationEntity>() {
  /**
   * There are 44 SET columns, then the id again as the 45th parameter in WHERE. OR REPLACE
   * resolves a constraint conflict by replacing the conflicting row.
   */
  override fun createQuery(): String =
      "UPDATE OR REPLACE `conversations` SET `id` = ?,`soid` = ?,`app_id` = ?,`reference_id` = ?,`conv_id` = ?,`chat_id` = ?,`uvid` = ?,`attended_time` = ?,`attender` = ?,`conversation_status` = ?,`chat_status` = ?,`queue_type` = ?,`department` = ?,`end_time` = ?,`last_message` = ?,`last_modified_time` = ?,`missed_time` = ?,`waiting_time` = ?,`do_not_route` = ?,`routed_users` = ?,`owner` = ?,`participants` = ?,`question` = ?,`start_time` = ?,`supervisors` = ?,`ex_info` = ?,`reopen` = ?,`visitor` = ?,`transfer_details` = ?,`unread_status` = ?,`unread_count` = ?,`translation_status` = ?,`translation_lang` = ?,`msg_draft` = ?,`email_draft` = ?,`show_in_list` = ?,`is_show_original` = ?,`message_last_modified_time` = ?,`messages_from_sync_time` = ?,`messages_to_sync_time` = ?,`is_page_end_reached` = ?,`type` = ?,`media_id` = ?,`tags` = ? WHERE `id` = ?"

  /**
   * Each bind index follows its column's position in createQuery. Adding a column means adding it
   * in both places and moving the WHERE index. Nullable fields bind NULL when absent.
   */
  override fun bind(statement: SQLiteStatement, entity: ConversationEntity) {
    entity.id.let { statement.bindLong(1, it) }
    entity.soid.let { statement.bindLong(2, it) }
    entity.appId.let { statement.bindLong(3, it) }
    entity.referenceId.let { statement.bindLong(4, it) }
    entity.conversationId.let { statement.bindLong(5, it) }
    entity.chatId?.let { statement.bindText(6, it) } ?: statement.bindNull(6)
    entity.uvid?.let { statement.bindText(7, it) } ?: statement.bindNull(7)
    entity.attendedTime?.let { statement.bindLong(8, it) } ?: statement.bindNull(8)
    entity.attender?.let { statement.bindText(9, it) } ?: statement.bindNull(9)
    entity.conversationStatus?.let { statement.bindText(10, it) } ?: statement.bindNull(10)
    entity.chatStatus.let { statement.bindText(11, it) }
    entity.queueType?.let { statement.bindText(12, it) } ?: statement.bindNull(12)
    entity.department.let { statement.bindText(13, it) }
    entity.endTime?.let { statement.bindLong(14, it) } ?: statement.bindNull(14)
    entity.lastMessage?.let { statement.bindText(15, it) } ?: statement.bindNull(15)
    entity.lastModifiedTime.let { statement.bindLong(16, it) }
    entity.missedTime?.let { statement.bindLong(17, it) } ?: statement.bindNull(17)
    entity.waitingTime?.let { statement.bindLong(18, it) } ?: statement.bindNull(18)
    // Booleans are stored as 1 or 0. The same applies to isReopen, showInList, isShowOriginal and
    // isPageEndReached.
    entity.doNotRoute.let { statement.bindLong(19, if (it) 1L else 0L) }
    entity.routedUsers?.let { statement.bindText(20, it) } ?: statement.bindNull(20)
    entity.owner?.let { statement.bindText(21, it) } ?: statement.bindNull(21)
    entity.participants?.let { statement.bindText(22, it) } ?: statement.bindNull(22)
    entity.question?.let { statement.bindText(23, it) } ?: statement.bindNull(23)
    entity.startTime.let { statement.bindLong(24, it) }
    entity.supervisors?.let { statement.bindText(25, it) } ?: statement.bindNull(25)
    entity.exInfo?.let { statement.bindText(26, it) } ?: statement.bindNull(26)
    entity.isReopen.let { statement.bindLong(27, if (it) 1L else 0L) }
    entity.visitor.let { statement.bindText(28, it) }
    entity.transferDetails?.let { statement.bindText(29, it) } ?: statement.bindNull(29)
    // Int counters are widened to Long for binding.
    entity.unreadStatus.let { statement.bindLong(30, it.toLong()) }
    entity.unreadCount.let { statement.bindLong(31, it.toLong()) }
    entity.translationStatus?.let { statement.bindLong(32, it.toLong()) } ?: statement.bindNull(32)
    entity.translationLanguage?.let { statement.bindText(33, it) } ?: statement.bindNull(33)
    entity.messageDraft?.let { statement.bindText(34, it) } ?: statement.bindNull(34)
    entity.emailDraft?.let { statement.bindText(35, it) } ?: statement.bindNull(35)
    entity.showInList.let { statement.bindLong(36, if (it) 1L else 0L) }
    entity.isShowOriginal.let { statement.bindLong(37, if (it) 1L else 0L) }
    entity.messageLastModifiedTime?.let { statement.bindLong(38, it) } ?: statement.bindNull(38)
    entity.messagesFromSyncTime?.let { statement.bindLong(39, it) } ?: statement.bindNull(39)
    entity.messagesToSyncTime?.let { statement.bindLong(40, it) } ?: statement.bindNull(40)
    entity.isPageEndReached.let { statement.bindLong(41, if (it) 1L else 0L) }
    entity.type?.let { statement.bindText(42, it) } ?: statement.bindNull(42)
    entity.mediaId?.let { statement.bindLong(43, it) } ?: statement.bindNull(43)
    entity.tags.let { statement.bindText(44, it) }
    // WHERE uses the same id that SET writes, so the row keeps its key.
    statement.bindLong(45, entity.id)
  }
}

/** kind 1 inserts the conversation (row id), kind 0 updates it (rows changed). */
class ConversationEntityWrite<T>(
  private val dao: ConversationsDaoImpl,
  private val conversation: ConversationEntity,
  private val kind: Int,
) : (SQLiteConnection) -> T {
  @Suppress("UNCHECKED_CAST")
  override fun invoke(connection: SQLiteConnection): T = when (kind) {
    // Kind 1 returns the new row id as a Long. Any other kind goes to the update adapter's handle,
    // which returns the number of rows changed. The cast to T is unchecked, so a mismatched T
    // fails only where the caller uses the value.
    1 -> dao.__insertAdapterOfConversationEntity.insertAndReturnId(connection, conversation)
    else -> dao.__updateAdapterOfConversationEntity.handle(connection, conversation)
  } as T
}

/** Inserts one visitor info row and returns its row id. */
class VisitorInfoInsert(
  private val kind: Int,
  private val dao: ConversationsDaoImpl,
  private val visitorInfo: ConversationVisitorInfoEntity,
) : (SQLiteConnection) -> Long {
  /**
   * The row id from the insert adapter is returned as is.
   */
  override fun invoke(connection: SQLiteConnection): Long =
      dao.__insertAdapterOfConversationVisitorInfoEntity.insertAndReturnId(connection, visitorInfo)
}

/** kind 0 inserts conversation threads; kind 1 inserts recent conversations and returns their row ids. */
class ConversationListInsert<T>(
  private val dao: ConversationsDaoImpl,
  private val items: List<*>,
  private val kind: Int,
) : (SQLiteConnection) -> T {
  @Suppress("UNCHECKED_CAST")
  override fun invoke(connection: SQLiteConnection): T = when (kind) {
    // Kind 0 returns only what insert returns. Any other kind returns the row ids in list order.
    // The list casts are unchecked, so items must hold the entity type the kind expects.
    0 -> dao.__insertAdapterOfConversationThreads.insert(connection, items as List<ConversationThreadEntity>)
    else -> dao.__insertAdapterOfRecentConversations.insertAndReturnIdsList(connection, items as List<ConversationEntity>)
  } as T
}

/**
 * Runs a caller-built query: with the DAO it reads conversation rows, kind 2 reads open
 * conversation rows with their category column; kind 0 (update) and kind 1 (clear) return the
 * number of rows changed.
 */
class RawConversationQuery<T>(
  private val sql: String,
  private val rawQuery: RoomRawQuery,
  private val kind: Int,
) : (SQLiteConnection) -> T {
  /**
   * This constructor selects kind -1, which reads conversation rows.
   */
  constructor(sql: String, rawQuery: RoomRawQuery, dao: ConversationsDaoImpl) : this(sql, rawQuery, -1)

  @Suppress("UNCHECKED_CAST")
  override fun invoke(connection: SQLiteConnection): T = connection.execute(sql, { rawQuery.getBindingFunction().invoke(this) }) {
    when (kind) {
      -1 -> {
        val result = mutableListOf<ConversationEntity>()
        while (step()) result.add(ConversationsDaoImpl.readConversationEntity(this))
        result
      }
      2 -> {
        // getColumnIndex gives -1 when the result has no category column, and then every row gets
        // category -1.
        val category = getColumnIndex(this, "category")
        val result = mutableListOf<OpenConversationEntity>()
        while (step()) {
          result.add(OpenConversationEntity(ConversationsDaoImpl.readConversationEntity(this), if (category == -1) -1 else getLong(category).toInt()))
        }
        result
      }
      else -> {
        // A single step runs the statement. The count then comes from getTotalChangedRows on the
        // same connection, which is why the kinds other than -1 and 2 return a number instead of
        // rows.
        step()
        getTotalChangedRows(connection)
      }
    }
  } as T
}

/** Ids of the portal's conversations in any of the four open states. */
class OpenConversationIdsQuery(
  private val statusConnected: String,
  private val statusWaiting: String,
  private val statusTriggerReplied: String,
  private val soid: Long,
  private val statusSdkConnected: String,
) : (SQLiteConnection) -> List<Long> {
  /**
   * The four statuses fill the IN list, whose order does not matter. soid comes first in the
   * parameters even though it is fourth in the constructor.
   */
  override fun invoke(connection: SQLiteConnection): List<Long> = connection.execute(
      "SELECT conv_id FROM conversations WHERE soid = ? AND conversation_status IN (?, ?, ?, ?)",
      {
        bindLong(1, soid)
        bindText(2, statusConnected)
        bindText(3, statusWaiting)
        bindText(4, statusTriggerReplied)
        bindText(5, statusSdkConnected)
      }) {
    val ids = mutableListOf<Long>()
    // There is no ORDER BY, so the ids come in whatever order SQLite returns them.
    while (step()) ids.add(getLong(0))
    ids
  }
}

/** Latest change time among the conversations in none of the eight open or waiting states. */
class ClosedChatsTimeQuery(
  private val soid: Long,
  private vararg val statuses: String,
) : (SQLiteConnection) -> Long? {
  override fun invoke(connection: SQLiteConnection): Long? = connection.execute(
      "SELECT MAX(last_modified_time) FROM conversations WHERE soid = ? AND conversation_status NOT IN (?,?,?,?,?,?,?,?)",
      {
        bindLong(1, soid)
        // Statuses bind from index 2 against exactly eight placeholders. With fewer, the remaining
        // parameters stay NULL, and NOT IN with a NULL member matches no row, so the result is
        // null. More than eight fails when binding.
        statuses.forEachIndexed { index, status -> bindText(index + 2, status) }
      }) { longOrNull() }
}

/** kind 3 reads the conversations that carry transfer details; kind 2 sets every row's change time to the latest. */
class ConversationsTableQuery<T>(private val kind: Int) : (SQLiteConnection) -> T {
  @Suppress("UNCHECKED_CAST")
  override fun invoke(connection: SQLiteConnection): T = when (kind) {
    // An empty transfer_details counts as absent, the same as NULL.
    3 -> connection.execute("SELECT * FROM conversations WHERE transfer_details IS NOT NULL AND transfer_details != ''", {}) {
      val result = mutableListOf<ConversationEntity>()
      while (step()) result.add(ConversationsDaoImpl.readConversationEntity(this))
      result
    }
    else -> connection.update("UPDATE conversations SET last_modified_time = (SELECT MAX(last_modified_time) FROM conversations)") {}
  } as T
}

/** Latest change time of the reopened conversations of a portal. */
class SoidQuery(private val soid: Long, private val kind: Int) : (SQLiteConnection) -> Long? {
  override fun invoke(connection: SQLiteConnection): Long? = connection.execute(
      "SELECT MAX(last_modified_time) FROM conversations WHERE soid = ? AND reopen = 1", { bindLong(1, soid) }) { longOrNull() }
}

/**
 * Reads the translation language (by conversation id or chat id), or with kind 1 / 2 stores the
 * messages from / to sync time of a chat.
 */
class SyncTimeQuery<T> private constructor(
  private val kind: Int,
  private val soid: Long,
  private val chatId: String,
  private val conversationId: Long?,
  private val syncTime: Long?,
) : (SQLiteConnection) -> T {
  /**
   * The lookup constructor fixes kind 0 and leaves the sync time null.
   */
  constructor(conversationId: Long?, chatId: String, soid: Long) : this(0, soid, chatId, conversationId, null)
  /**
   * Kind 1 writes messages_from_sync_time and any other non-zero kind writes
   * messages_to_sync_time. Kind 0 through this constructor runs the language read with no
   * conversation id.
   */
  constructor(kind: Int, soid: Long, chatId: String, syncTime: Long?) : this(kind, soid, chatId, null, syncTime)

  @Suppress("UNCHECKED_CAST")
  override fun invoke(connection: SQLiteConnection): T = when (kind) {
    // A row matches on conv_id or chat_id. With a null conversationId, conv_id = NULL is never
    // true, so only the chat id can match. If several rows match, the first row returned wins.
    0 -> connection.execute("SELECT translation_lang FROM conversations WHERE soid = ? AND (conv_id = ? OR chat_id = ?)", {
      bindLong(1, soid)
      if (conversationId == null) bindNull(2) else bindLong(2, conversationId)
      bindText(3, chatId)
    }) { if (step() && !isNull(0)) getText(0) else null }
    else -> connection.update(
        "UPDATE conversations SET " + (if (kind == 1) "messages_from_sync_time" else "messages_to_sync_time") + " = ? WHERE soid = ? AND chat_id = ?") {
      // A null syncTime clears the column.
      if (syncTime == null) bindNull(1) else bindLong(1, syncTime)
      bindLong(2, soid)
      bindText(3, chatId)
    }
  } as T
}

/** Sets attender, department and participants of the conversation with [convId] or [chatId]. */
class AttenderUpdate(
  private val attender: String,
  private val department: String,
  private val participants: String,
  private val chatId: String,
  private val convId: String,
  private val kind: Int,
) : (SQLiteConnection) -> Unit {
  override fun invoke(connection: SQLiteConnection) = connection.update(
      "UPDATE conversations SET attender = ?, department = ?, participants = ? WHERE conv_id = ? OR chat_id = ?") {
    bindText(1, attender)
    bindText(2, department)
    bindText(3, participants)
    bindText(4, convId)
    bindText(5, chatId)
  }
}

/**
 * With a summary: sets the summary of the conversation's thread [status] (its local id). With a
 * chat id: sets the translation status of the conversation.
 */
class ThreadStatusUpdate private constructor(
  private val text: String,
  private val soid: Long,
  private val conversationId: Long,
  private val value: Int,
  private val isSummary: Boolean,
) : (SQLiteConnection) -> Unit {
  /**
   * The two constructors differ only in parameter order. An Int first selects the translation
   * status update, and in that case the text holds the chat id.
   */
  constructor(summary: String, soid: Long, conversationId: Long, status: Int) : this(summary, soid, conversationId, status, true)
  constructor(status: Int, soid: Long, conversationId: Long, chatId: String) : this(chatId, soid, conversationId, status, false)

  override fun invoke(connection: SQLiteConnection) = if (isSummary) {
    // conversation_id matches conversationId, and id matches the thread's local id held in value.
    connection.update("UPDATE conversation_thread SET summary = ? WHERE soid = ? AND conversation_id = ? AND id = ?") {
      bindText(1, text)
      bindLong(2, soid)
      bindLong(3, conversationId)
      bindLong(4, value.toLong())
    }
  } else {
    // Either the conversation id on conv_id or the chat id on chat_id selects the row.
    connection.update("UPDATE conversations SET translation_status = ? WHERE soid = ? AND (conv_id = ? OR chat_id = ?)") {
      bindLong(1, value.toLong())
      bindLong(2, soid)
      bindLong(3, conversationId)
      bindText(4, text)
    }
  }
}

/** Sets the visitor's name parts, email and phone in the stored visitor info. */
class VisitorInfoUpdate(
  private val firstName: String,
  private val lastName: String,
  private val email: String,
  private val phone: String,
  private val salutation: String,
  private val soid: Long,
  private val conversationId: Long,
) : (SQLiteConnection) -> Unit {
  /**
   * All five fields are overwritten, so the caller must pass the current value of any field that
   * is not changing. An empty string is stored as empty, not NULL.
   */
  override fun invoke(connection: SQLiteConnection) = connection.update(
      "UPDATE conversations_visitor_info SET first_name = ?, last_name = ?, email = ?, phone = ?, salutation = ? WHERE soid = ? AND conversation_id = ?") {
    bindText(1, firstName)
    bindText(2, lastName)
    bindText(3, email)
    bindText(4, phone)
    bindText(5, salutation)
    bindLong(6, soid)
    bindLong(7, conversationId)
  }
}

/** Marks whether the last page of the chat's messages was reached. */
class PageEndUpdate(
  private val soid: Long,
  private val chatId: String,
  private val isPageEndReached: Boolean,
) : (SQLiteConnection) -> Unit {
  override fun invoke(connection: SQLiteConnection) = connection.update(
      "UPDATE conversations SET is_page_end_reached = ? WHERE soid = ? AND chat_id = ?") {
    // Stored as 1 or 0, like the entity's other booleans.
    bindLong(1, if (isPageEndReached) 1L else 0L)
    bindLong(2, soid)
    bindText(3, chatId)
  }
}

/** Stores the last message (and, when given, the change time) of a conversation. */
class LastMessageUpdate(
  private val lastMessage: String,
  private val lastModifiedTime: Long?,
  private val soid: Long,
  private val conversationId: Long,
) : (SQLiteConnection) -> Unit {
  override fun invoke(connection: SQLiteConnection) = connection.update(
      "UPDATE conversations SET last_message = ?, last_modified_time = COALESCE(?, last_modified_time) WHERE soid = ? AND conv_id = ?") {
    bindText(1, lastMessage)
    if (lastModifiedTime == null) bindNull(2) else bindLong(2, lastModifiedTime)
    bindLong(3, soid)
    bindLong(4, conversationId)
  }
}

/** Stores the time of the conversation's latest message change. */
class MessageTimeUpdate(
  private val lastModifiedTime: Long,
  private val soid: Long,
  private val conversationId: Long,
  private val kind: Int,
) : (SQLiteConnection) -> Unit {
  override fun invoke(connection: SQLiteConnection) = connection.update(
      "UPDATE conversations SET message_last_modified_time = ? WHERE soid = ? AND conv_id = ?") {
    bindLong(1, lastModifiedTime)
    bindLong(2, soid)
    bindLong(3, conversationId)
  }
}

/** kind 0 sets whether the original transcript is shown; kind 1 whether the last message page was reached. */
class ConversationFlagUpdate(
  private val flag: Boolean,
  private val soid: Long,
  private val conversationId: Long,
  private val kind: Int,
) : (SQLiteConnection) -> Unit {
  override fun invoke(connection: SQLiteConnection) = connection.update(
      "UPDATE conversations SET " + (if (kind == 0) "is_show_original" else "is_page_end_reached") + " = ? WHERE soid = ? AND conv_id = ?") {
    bindLong(1, if (flag) 1L else 0L)
    bindLong(2, soid)
    bindLong(3, conversationId)
  }
}
