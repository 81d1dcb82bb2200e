/*
 * Runs one of twenty SQLite statements, chosen by taskType 0 to 19, on the connection passed to
 * invoke. Any other taskType returns null without touching the connection. One text argument and
 * two Long values are fixed at construction, and each branch binds them to its placeholders in its
 * own order, so the column a Long fills changes from case to case: convId is a message time in
 * cases 12 and 13, a view_id in cases 15 to 17 and an entity_id in case 19. Each branch prepares a
 * statement, binds, steps and closes it in a finally block. It then returns Unit, a changed-row
 * count, a nullable scalar, one nullable entity or a list of entities mapped column by column.
 */
package unnamed

import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import com.zoho.salesiq.data.conversations.datasources.local.entities.ConversationEntity
import com.zoho.salesiq.data.visitorhistory.datasources.local.entities.VisitorEntity
import com.zoho.salesiq.data.whatappTemplates.dataSoruce.local.WhatsappTemplateEntity
import com.zoho.salesiq.data.widgets.datasources.local.entities.WidgetEntity

// Shared body for several DAO queries, picked by taskType.
class VisitorQueryLambda(
    @JvmField val argument: Any?,
    @JvmField val soid: Long,
    @JvmField val convId: Long,
    @JvmField val taskType: Int,
) : (Any?) -> Any? {
    /**
     * Builds the object from two Longs followed by the text; the text becomes argument unchanged,
     * a null included. The Long parameters are positional, so passing the two in swapped order at
     * a call site still compiles but binds each value to the other placeholder.
     */
    constructor(soid: Long, convId: Long, argument: String?, taskType: Int) : this(argument as Any?, soid, convId, taskType)

    /**
     * Same as the constructor above but with the text between the two Longs. Both forward to the
     * primary constructor and end with identical field values, so the constructor chosen has no
     * effect once invoke runs.
     */
    constructor(soid: Long, argument: String?, convId: Long, taskType: Int) : this(argument as Any?, soid, convId, taskType)

    /**
     * The declared return type is Any?, so the caller must cast to the type of the branch it
     * selected: Unit for cases 0, 2, 3, 7, 8, 10, 11 and 14; an Int count for 1, 5 and 12; a list
     * for 4, 6 and 15 to 18; Int? for 9; Long? for 13; and a nullable entity for 19. No
     * transaction is opened here, so atomicity across several calls is left to whatever runs this
     * function.
     */
    override fun invoke(param: Any?): Any? =
        when (taskType) {0->{
    // Every branch starts with this cast, so a param that is not an SQLiteConnection throws
    // ClassCastException before any statement exists, and nothing is left open to close.
    val _connection = param as SQLiteConnection
    // Only rows whose summary is still NULL are changed, so the first stored summary wins: a
    // second call with a different text matches no row and leaves the earlier text in place. This
    // table names its key column conversation_id, where the conversations table uses conv_id.
    val _sql: String = "UPDATE conversation_thread SET summary = ? WHERE soid = ? AND conversation_id = ? AND summary is null"
    // prepare compiles the SQL on this connection; the statement is local to the branch and is
    // released by the finally below, whatever happens between.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    // The try begins right after prepare, so the statement is closed even when a cast or bind
    // throws; a null argument, for example, fails the String cast on the next line and the finally
    // still runs.
    try {
      var _argIndex: Int = 1
      // Placeholders are numbered from 1 in the order they appear in the SQL text: here 1 is the
      // new summary, 2 is soid and 3 is the conversation id.
      _stmt.bindText(_argIndex, argument as String)
      _argIndex = 2
      _stmt.bindLong(_argIndex, soid)
      _argIndex = 3
      _stmt.bindLong(_argIndex, convId)
      // A single step executes the UPDATE; its Boolean result is ignored because an UPDATE
      // produces no result rows to walk.
      _stmt.step()
    } finally {
      _stmt.close()
    }
    // The branch yields Unit, so the caller learns nothing about whether any row matched; cases 1,
    // 5 and 12 are the ones that report a count.
    Unit
  }
1->{
    val _connection = param as SQLiteConnection
    // Unlike the other conversation updates, this one may store SQL NULL in transfer_details,
    // which reads back as a null field in the mapping of cases 4 and 6.
    val _sql: String = "UPDATE conversations SET transfer_details = ? WHERE soid = ? AND conv_id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // This is the only branch that checks argument for null: a null value binds SQL NULL and
      // clears the column, while every other branch casts argument to String and throws on null.
      if (argument == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, argument as kotlin.String)
      }
      _argIndex = 2
      _stmt.bindLong(_argIndex, soid)
      _argIndex = 3
      _stmt.bindLong(_argIndex, convId)
      _stmt.step()
      // getTotalChangedRows asks the connection how many rows the statement just stepped changed.
      // A result of 0 means no conversation had this soid and conv_id; the count must be taken
      // before any other write on the same connection replaces it.
      val _result: kotlin.Int = getTotalChangedRows(_connection)
      // The last expression of the try block is the branch value; the finally only closes the
      // statement and does not alter what is returned.
      _result
    } finally {
      _stmt.close()
    }
  }
2->{
    val _connection = param as SQLiteConnection
    // Sets translation_lang for the conversation with this soid and conv_id; the argument must be
    // non-null text, and a missing row is not reported because the branch returns Unit.
    val _sql: String = "UPDATE conversations SET translation_lang = ? WHERE soid = ? AND conv_id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // The cast happens inside the try, so a null argument throws here after prepare but still
      // closes the statement in the finally.
      _stmt.bindText(_argIndex, argument as String)
      _argIndex = 2
      _stmt.bindLong(_argIndex, soid)
      _argIndex = 3
      _stmt.bindLong(_argIndex, convId)
      _stmt.step()
    } finally {
      _stmt.close()
    }
    // Unit again: the caller cannot tell an update from a miss without querying the row
    // afterwards.
    Unit
  }
3->{
    val _connection = param as SQLiteConnection
    // Stores the message draft text for one conversation. An empty string is kept as empty text,
    // not NULL, so cases 4 and 6 read it back as an empty String rather than null; a NULL draft
    // cannot be written through this branch.
    val _sql: String = "UPDATE conversations SET msg_draft = ? WHERE soid = ? AND conv_id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // Placeholder order matches the SQL: the draft text first, then soid and conv_id from the
      // two Long fields.
      _stmt.bindText(_argIndex, argument as String)
      _argIndex = 2
      _stmt.bindLong(_argIndex, soid)
      _argIndex = 3
      _stmt.bindLong(_argIndex, convId)
      _stmt.step()
    } finally {
      _stmt.close()
    }
    Unit
  }
4->{
    val _connection = param as SQLiteConnection
    // attender is matched as text: SQLite's || joins the pieces and turns the bound Long into its
    // decimal digits, so convId 42 yields the pattern %"id":42%, and a row matches when that
    // substring appears anywhere in attender. A NULL attender never matches. Rows come back newest
    // last_modified_time first.
    val _sql: String = "SELECT * FROM conversations WHERE soid = ? AND attender LIKE '%\"id\":'||?||'%' AND conversation_status = ? ORDER BY last_modified_time DESC"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // Binding follows placeholder order: soid first, then convId spliced into the attender
      // pattern, then the argument compared with conversation_status by exact equality.
      _stmt.bindLong(_argIndex, soid)
      _argIndex = 2
      _stmt.bindLong(_argIndex, convId)
      _argIndex = 3
      _stmt.bindText(_argIndex, argument as String)
      // Column positions are resolved once, before the first row, and reused for every row; a name
      // missing from the SELECT * result throws at this point, before any row is read.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfSoid: Int = getColumnIndexOrThrow(_stmt, "soid")
      val _columnIndexOfAppId: Int = getColumnIndexOrThrow(_stmt, "app_id")
      val _columnIndexOfReferenceId: Int = getColumnIndexOrThrow(_stmt, "reference_id")
      val _columnIndexOfConvId: Int = getColumnIndexOrThrow(_stmt, "conv_id")
      val _columnIndexOfChatId: Int = getColumnIndexOrThrow(_stmt, "chat_id")
      val _columnIndexOfUvid: Int = getColumnIndexOrThrow(_stmt, "uvid")
      val _columnIndexOfAttendedTime: Int = getColumnIndexOrThrow(_stmt, "attended_time")
      val _columnIndexOfAttender: Int = getColumnIndexOrThrow(_stmt, "attender")
      val _columnIndexOfConversationStatus: Int = getColumnIndexOrThrow(_stmt, "conversation_status")
      val _columnIndexOfChatStatus: Int = getColumnIndexOrThrow(_stmt, "chat_status")
      val _columnIndexOfQueueType: Int = getColumnIndexOrThrow(_stmt, "queue_type")
      val _columnIndexOfDepartment: Int = getColumnIndexOrThrow(_stmt, "department")
      val _columnIndexOfEndTime: Int = getColumnIndexOrThrow(_stmt, "end_time")
      val _columnIndexOfLastMessage: Int = getColumnIndexOrThrow(_stmt, "last_message")
      val _columnIndexOfLastModifiedTime: Int = getColumnIndexOrThrow(_stmt, "last_modified_time")
      val _columnIndexOfMissedTime: Int = getColumnIndexOrThrow(_stmt, "missed_time")
      val _columnIndexOfWaitingTime: Int = getColumnIndexOrThrow(_stmt, "waiting_time")
      val _columnIndexOfDoNotRoute: Int = getColumnIndexOrThrow(_stmt, "do_not_route")
      val _columnIndexOfRoutedUsers: Int = getColumnIndexOrThrow(_stmt, "routed_users")
      val _columnIndexOfOwner: Int = getColumnIndexOrThrow(_stmt, "owner")
      val _columnIndexOfParticipants: Int = getColumnIndexOrThrow(_stmt, "participants")
      val _columnIndexOfQuestion: Int = getColumnIndexOrThrow(_stmt, "question")
      val _columnIndexOfStartTime: Int = getColumnIndexOrThrow(_stmt, "start_time")
      val _columnIndexOfSupervisors: Int = getColumnIndexOrThrow(_stmt, "supervisors")
      val _columnIndexOfExInfo: Int = getColumnIndexOrThrow(_stmt, "ex_info")
      val _columnIndexOfReopen: Int = getColumnIndexOrThrow(_stmt, "reopen")
      val _columnIndexOfVisitor: Int = getColumnIndexOrThrow(_stmt, "visitor")
      val _columnIndexOfTransferDetails: Int = getColumnIndexOrThrow(_stmt, "transfer_details")
      val _columnIndexOfUnreadStatus: Int = getColumnIndexOrThrow(_stmt, "unread_status")
      val _columnIndexOfUnreadCount: Int = getColumnIndexOrThrow(_stmt, "unread_count")
      val _columnIndexOfTranslationStatus: Int = getColumnIndexOrThrow(_stmt, "translation_status")
      val _columnIndexOfTranslationLang: Int = getColumnIndexOrThrow(_stmt, "translation_lang")
      val _columnIndexOfMsgDraft: Int = getColumnIndexOrThrow(_stmt, "msg_draft")
      val _columnIndexOfEmailDraft: Int = getColumnIndexOrThrow(_stmt, "email_draft")
      val _columnIndexOfShowInList: Int = getColumnIndexOrThrow(_stmt, "show_in_list")
      val _columnIndexOfIsShowOriginal: Int = getColumnIndexOrThrow(_stmt, "is_show_original")
      val _columnIndexOfMessageLastModifiedTime: Int = getColumnIndexOrThrow(_stmt, "message_last_modified_time")
      val _columnIndexOfMessagesFromSyncTime: Int = getColumnIndexOrThrow(_stmt, "messages_from_sync_time")
      val _columnIndexOfMessagesToSyncTime: Int = getColumnIndexOrThrow(_stmt, "messages_to_sync_time")
      val _columnIndexOfIsPageEndReached: Int = getColumnIndexOrThrow(_stmt, "is_page_end_reached")
      val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
      val _columnIndexOfMediaId: Int = getColumnIndexOrThrow(_stmt, "media_id")
      val _columnIndexOfTags: Int = getColumnIndexOrThrow(_stmt, "tags")
      // The list starts empty and is returned as it stands, so no match gives an empty list rather
      // than null.
      val _result: kotlin.collections.MutableList<com.zoho.salesiq.data.conversations.datasources.local.entities.ConversationEntity> = mutableListOf()
      // step moves to the next row and returns false after the last one; each true step exposes
      // one row to the getters below.
      while (_stmt.step()) {
        val _item: com.zoho.salesiq.data.conversations.datasources.local.entities.ConversationEntity
        val _tmpId: kotlin.Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpSoid: kotlin.Long
        _tmpSoid = _stmt.getLong(_columnIndexOfSoid)
        val _tmpAppId: kotlin.Long
        _tmpAppId = _stmt.getLong(_columnIndexOfAppId)
        val _tmpReferenceId: kotlin.Long
        _tmpReferenceId = _stmt.getLong(_columnIndexOfReferenceId)
        val _tmpConvId: kotlin.Long
        _tmpConvId = _stmt.getLong(_columnIndexOfConvId)
        // Nullable columns are tested with isNull before reading, so SQL NULL becomes Kotlin null
        // instead of an empty string or 0.
        val _tmpChatId: kotlin.String?
        if (_stmt.isNull(_columnIndexOfChatId)) {
          _tmpChatId = null
        } else {
          _tmpChatId = _stmt.getText(_columnIndexOfChatId)
        }
        val _tmpUvid: kotlin.String?
        if (_stmt.isNull(_columnIndexOfUvid)) {
          _tmpUvid = null
        } else {
          _tmpUvid = _stmt.getText(_columnIndexOfUvid)
        }
        val _tmpAttendedTime: kotlin.Long?
        if (_stmt.isNull(_columnIndexOfAttendedTime)) {
          _tmpAttendedTime = null
        } else {
          _tmpAttendedTime = _stmt.getLong(_columnIndexOfAttendedTime)
        }
        val _tmpAttender: kotlin.String?
        if (_stmt.isNull(_columnIndexOfAttender)) {
          _tmpAttender = null
        } else {
          _tmpAttender = _stmt.getText(_columnIndexOfAttender)
        }
        val _tmpConversationStatus: kotlin.String?
        if (_stmt.isNull(_columnIndexOfConversationStatus)) {
          _tmpConversationStatus = null
        } else {
          _tmpConversationStatus = _stmt.getText(_columnIndexOfConversationStatus)
        }
        // chat_status is read with no null check, matching the non-null String type of its local;
        // department, visitor and tags below are read the same way.
        val _tmpChatStatus: kotlin.String
        _tmpChatStatus = _stmt.getText(_columnIndexOfChatStatus)
        val _tmpQueueType: kotlin.String?
        if (_stmt.isNull(_columnIndexOfQueueType)) {
          _tmpQueueType = null
        } else {
          _tmpQueueType = _stmt.getText(_columnIndexOfQueueType)
        }
        val _tmpDepartment: kotlin.String
        _tmpDepartment = _stmt.getText(_columnIndexOfDepartment)
        val _tmpEndTime: kotlin.Long?
        if (_stmt.isNull(_columnIndexOfEndTime)) {
          _tmpEndTime = null
        } else {
          _tmpEndTime = _stmt.getLong(_columnIndexOfEndTime)
        }
        val _tmpLastMessage: kotlin.String?
        if (_stmt.isNull(_columnIndexOfLastMessage)) {
          _tmpLastMessage = null
        } else {
          _tmpLastMessage = _stmt.getText(_columnIndexOfLastMessage)
        }
        // last_modified_time, like id, soid, app_id, reference_id, conv_id and start_time, is read
        // as a plain Long with no null check.
        val _tmpLastModifiedTime: kotlin.Long
        _tmpLastModifiedTime = _stmt.getLong(_columnIndexOfLastModifiedTime)
        val _tmpMissedTime: kotlin.Long?
        if (_stmt.isNull(_columnIndexOfMissedTime)) {
          _tmpMissedTime = null
        } else {
          _tmpMissedTime = _stmt.getLong(_columnIndexOfMissedTime)
        }
        val _tmpWaitingTime: kotlin.Long?
        if (_stmt.isNull(_columnIndexOfWaitingTime)) {
          _tmpWaitingTime = null
        } else {
          _tmpWaitingTime = _stmt.getLong(_columnIndexOfWaitingTime)
        }
        // Boolean columns are stored as integers: the value is read as Long, narrowed to Int and
        // compared with 0, so a stored 1 gives true and 0 gives false; reopen, show_in_list,
        // is_show_original and is_page_end_reached follow the same steps.
        val _tmpDoNotRoute: kotlin.Boolean
        val _tmp: kotlin.Int
        _tmp = _stmt.getLong(_columnIndexOfDoNotRoute).toInt()
        _tmpDoNotRoute = _tmp != 0
        val _tmpRoutedUsers: kotlin.String?
        if (_stmt.isNull(_columnIndexOfRoutedUsers)) {
          _tmpRoutedUsers = null
        } else {
          _tmpRoutedUsers = _stmt.getText(_columnIndexOfRoutedUsers)
        }
        val _tmpOwner: kotlin.String?
        if (_stmt.isNull(_columnIndexOfOwner)) {
          _tmpOwner = null
        } else {
          _tmpOwner = _stmt.getText(_columnIndexOfOwner)
        }
        val _tmpParticipants: kotlin.String?
        if (_stmt.isNull(_columnIndexOfParticipants)) {
          _tmpParticipants = null
        } else {
          _tmpParticipants = _stmt.getText(_columnIndexOfParticipants)
        }
        val _tmpQuestion: kotlin.String?
        if (_stmt.isNull(_columnIndexOfQuestion)) {
          _tmpQuestion = null
        } else {
          _tmpQuestion = _stmt.getText(_columnIndexOfQuestion)
        }
        val _tmpStartTime: kotlin.Long
        _tmpStartTime = _stmt.getLong(_columnIndexOfStartTime)
        val _tmpSupervisors: kotlin.String?
        if (_stmt.isNull(_columnIndexOfSupervisors)) {
          _tmpSupervisors = null
        } else {
          _tmpSupervisors = _stmt.getText(_columnIndexOfSupervisors)
        }
        val _tmpExInfo: kotlin.String?
        if (_stmt.isNull(_columnIndexOfExInfo)) {
          _tmpExInfo = null
        } else {
          _tmpExInfo = _stmt.getText(_columnIndexOfExInfo)
        }
        val _tmpReopen: kotlin.Boolean
        val _tmp_1: kotlin.Int
        _tmp_1 = _stmt.getLong(_columnIndexOfReopen).toInt()
        _tmpReopen = _tmp_1 != 0
        val _tmpVisitor: kotlin.String
        _tmpVisitor = _stmt.getText(_columnIndexOfVisitor)
        val _tmpTransferDetails: kotlin.String?
        if (_stmt.isNull(_columnIndexOfTransferDetails)) {
          _tmpTransferDetails = null
        } else {
          _tmpTransferDetails = _stmt.getText(_columnIndexOfTransferDetails)
        }
        // unread_status and unread_count are non-null Ints narrowed from the stored Long with
        // toInt, with no null test.
        val _tmpUnreadStatus: kotlin.Int
        _tmpUnreadStatus = _stmt.getLong(_columnIndexOfUnreadStatus).toInt()
        val _tmpUnreadCount: kotlin.Int
        _tmpUnreadCount = _stmt.getLong(_columnIndexOfUnreadCount).toInt()
        // translation_status is the one nullable Int in this mapping, so the isNull test comes
        // before the narrowing instead of after it.
        val _tmpTranslationStatus: kotlin.Int?
        if (_stmt.isNull(_columnIndexOfTranslationStatus)) {
          _tmpTranslationStatus = null
        } else {
          _tmpTranslationStatus = _stmt.getLong(_columnIndexOfTranslationStatus).toInt()
        }
        val _tmpTranslationLang: kotlin.String?
        if (_stmt.isNull(_columnIndexOfTranslationLang)) {
          _tmpTranslationLang = null
        } else {
          _tmpTranslationLang = _stmt.getText(_columnIndexOfTranslationLang)
        }
        val _tmpMsgDraft: kotlin.String?
        if (_stmt.isNull(_columnIndexOfMsgDraft)) {
          _tmpMsgDraft = null
        } else {
          _tmpMsgDraft = _stmt.getText(_columnIndexOfMsgDraft)
        }
        val _tmpEmailDraft: kotlin.String?
        if (_stmt.isNull(_columnIndexOfEmailDraft)) {
          _tmpEmailDraft = null
        } else {
          _tmpEmailDraft = _stmt.getText(_columnIndexOfEmailDraft)
        }
        val _tmpShowInList: kotlin.Boolean
        val _tmp_2: kotlin.Int
        _tmp_2 = _stmt.getLong(_columnIndexOfShowInList).toInt()
        _tmpShowInList = _tmp_2 != 0
        val _tmpIsShowOriginal: kotlin.Boolean
        val _tmp_3: kotlin.Int
        _tmp_3 = _stmt.getLong(_columnIndexOfIsShowOriginal).toInt()
        _tmpIsShowOriginal = _tmp_3 != 0
        val _tmpMessageLastModifiedTime: kotlin.Long?
        if (_stmt.isNull(_columnIndexOfMessageLastModifiedTime)) {
          _tmpMessageLastModifiedTime = null
        } else {
          _tmpMessageLastModifiedTime = _stmt.getLong(_columnIndexOfMessageLastModifiedTime)
        }
        val _tmpMessagesFromSyncTime: kotlin.Long?
        if (_stmt.isNull(_columnIndexOfMessagesFromSyncTime)) {
          _tmpMessagesFromSyncTime = null
        } else {
          _tmpMessagesFromSyncTime = _stmt.getLong(_columnIndexOfMessagesFromSyncTime)
        }
        val _tmpMessagesToSyncTime: kotlin.Long?
        if (_stmt.isNull(_columnIndexOfMessagesToSyncTime)) {
          _tmpMessagesToSyncTime = null
        } else {
          _tmpMessagesToSyncTime = _stmt.getLong(_columnIndexOfMessagesToSyncTime)
        }
        val _tmpIsPageEndReached: kotlin.Boolean
        val _tmp_4: kotlin.Int
        _tmp_4 = _stmt.getLong(_columnIndexOfIsPageEndReached).toInt()
        _tmpIsPageEndReached = _tmp_4 != 0
        val _tmpType: kotlin.String?
        if (_stmt.isNull(_columnIndexOfType)) {
          _tmpType = null
        } else {
          _tmpType = _stmt.getText(_columnIndexOfType)
        }
        val _tmpMediaId: kotlin.Long?
        if (_stmt.isNull(_columnIndexOfMediaId)) {
          _tmpMediaId = null
        } else {
          _tmpMediaId = _stmt.getLong(_columnIndexOfMediaId)
        }
        val _tmpTags: kotlin.String
        _tmpTags = _stmt.getText(_columnIndexOfTags)
        // Values go to the entity constructor by position, in its declared order, so adding,
        // removing or reordering an entity field needs the same change in this call, in its copy
        // in case 6 and in the column lookups above.
        _item = ConversationEntity(_tmpId,_tmpSoid,_tmpAppId,_tmpReferenceId,_tmpConvId,_tmpChatId,_tmpUvid,_tmpAttendedTime,_tmpAttender,_tmpConversationStatus,_tmpChatStatus,_tmpQueueType,_tmpDepartment,_tmpEndTime,_tmpLastMessage,_tmpLastModifiedTime,_tmpMissedTime,_tmpWaitingTime,_tmpDoNotRoute,_tmpRoutedUsers,_tmpOwner,_tmpParticipants,_tmpQuestion,_tmpStartTime,_tmpSupervisors,_tmpExInfo,_tmpReopen,_tmpVisitor,_tmpTransferDetails,_tmpUnreadStatus,_tmpUnreadCount,_tmpTranslationStatus,_tmpTranslationLang,_tmpMsgDraft,_tmpEmailDraft,_tmpShowInList,_tmpIsShowOriginal,_tmpMessageLastModifiedTime,_tmpMessagesFromSyncTime,_tmpMessagesToSyncTime,_tmpIsPageEndReached,_tmpType,_tmpMediaId,_tmpTags)
        _result.add(_item)
      }
      // Rows are added in step order, so the list keeps the ORDER BY of the query, newest first.
      _result
    } finally {
      _stmt.close()
    }
  }
5->{
    val _connection = param as SQLiteConnection
    // Unlike case 7, this visitor update selects the row through its id column instead of conv_id
    // and reports how many rows changed.
    val _sql: String = "UPDATE conversations SET visitor = ? WHERE id = ? AND soid = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, argument as String)
      _argIndex = 2
      _stmt.bindLong(_argIndex, soid)
      _argIndex = 3
      _stmt.bindLong(_argIndex, convId)
      // The update runs on this step; the count read next refers to it.
      _stmt.step()
      // A result of 0 means no row matched the id and soid values bound above; 1 means one row was
      // rewritten.
      val _result: kotlin.Int = getTotalChangedRows(_connection)
      _result
    } finally {
      _stmt.close()
    }
  }
6->{
    val _connection = param as SQLiteConnection
    // The reverse of case 4: conversations whose attender contains the "id": pattern built from
    // convId are dropped, and so is any whose attender contains "is_bot":true. NOT LIKE on a NULL
    // attender yields NULL, which WHERE treats as false, so conversations without an attender are
    // left out here as well as in case 4.
    val _sql: String = "SELECT * FROM conversations WHERE soid = ? AND attender NOT LIKE '%\"id\":' ||?||'%' AND attender NOT LIKE '%\"is_bot\":true%' AND conversation_status = ? ORDER BY last_modified_time DESC"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // Same binding order as case 4: soid, then convId into the excluded attender pattern, then
      // the status text.
      _stmt.bindLong(_argIndex, soid)
      _argIndex = 2
      _stmt.bindLong(_argIndex, convId)
      _argIndex = 3
      _stmt.bindText(_argIndex, argument as String)
      // The column lookups and the row mapping below repeat case 4 line for line, so a schema
      // change to conversations must be made in both places.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfSoid: Int = getColumnIndexOrThrow(_stmt, "soid")
      val _columnIndexOfAppId: Int = getColumnIndexOrThrow(_stmt, "app_id")
      val _columnIndexOfReferenceId: Int = getColumnIndexOrThrow(_stmt, "reference_id")
      val _columnIndexOfConvId: Int = getColumnIndexOrThrow(_stmt, "conv_id")
      val _columnIndexOfChatId: Int = getColumnIndexOrThrow(_stmt, "chat_id")
      val _columnIndexOfUvid: Int = getColumnIndexOrThrow(_stmt, "uvid")
      val _columnIndexOfAttendedTime: Int = getColumnIndexOrThrow(_stmt, "attended_time")
      val _columnIndexOfAttender: Int = getColumnIndexOrThrow(_stmt, "attender")
      val _columnIndexOfConversationStatus: Int = getColumnIndexOrThrow(_stmt, "conversation_status")
      val _columnIndexOfChatStatus: Int = getColumnIndexOrThrow(_stmt, "chat_status")
      val _columnIndexOfQueueType: Int = getColumnIndexOrThrow(_stmt, "queue_type")
      val _columnIndexOfDepartment: Int = getColumnIndexOrThrow(_stmt, "department")
      val _columnIndexOfEndTime: Int = getColumnIndexOrThrow(_stmt, "end_time")
      val _columnIndexOfLastMessage: Int = getColumnIndexOrThrow(_stmt, "last_message")
      val _columnIndexOfLastModifiedTime: Int = getColumnIndexOrThrow(_stmt, "last_modified_time")
      val _columnIndexOfMissedTime: Int = getColumnIndexOrThrow(_stmt, "missed_time")
      val _columnIndexOfWaitingTime: Int = getColumnIndexOrThrow(_stmt, "waiting_time")
      val _columnIndexOfDoNotRoute: Int = getColumnIndexOrThrow(_stmt, "do_not_route")
      val _columnIndexOfRoutedUsers: Int = getColumnIndexOrThrow(_stmt, "routed_users")
      val _columnIndexOfOwner: Int = getColumnIndexOrThrow(_stmt, "owner")
      val _columnIndexOfParticipants: Int = getColumnIndexOrThrow(_stmt, "participants")
      val _columnIndexOfQuestion: Int = getColumnIndexOrThrow(_stmt, "question")
      val _columnIndexOfStartTime: Int = getColumnIndexOrThrow(_stmt, "start_time")
      val _columnIndexOfSupervisors: Int = getColumnIndexOrThrow(_stmt, "supervisors")
      val _columnIndexOfExInfo: Int = getColumnIndexOrThrow(_stmt, "ex_info")
      val _columnIndexOfReopen: Int = getColumnIndexOrThrow(_stmt, "reopen")
      val _columnIndexOfVisitor: Int = getColumnIndexOrThrow(_stmt, "visitor")
      val _columnIndexOfTransferDetails: Int = getColumnIndexOrThrow(_stmt, "transfer_details")
      val _columnIndexOfUnreadStatus: Int = getColumnIndexOrThrow(_stmt, "unread_status")
      val _columnIndexOfUnreadCount: Int = getColumnIndexOrThrow(_stmt, "unread_count")
      val _columnIndexOfTranslationStatus: Int = getColumnIndexOrThrow(_stmt, "translation_status")
      val _columnIndexOfTranslationLang: Int = getColumnIndexOrThrow(_stmt, "translation_lang")
      val _columnIndexOfMsgDraft: Int = getColumnIndexOrThrow(_stmt, "msg_draft")
      val _columnIndexOfEmailDraft: Int = getColumnIndexOrThrow(_stmt, "email_draft")
      val _columnIndexOfShowInList: Int = getColumnIndexOrThrow(_stmt, "show_in_list")
      val _columnIndexOfIsShowOriginal: Int = getColumnIndexOrThrow(_stmt, "is_show_original")
      val _columnIndexOfMessageLastModifiedTime: Int = getColumnIndexOrThrow(_stmt, "message_last_modified_time")
      val _columnIndexOfMessagesFromSyncTime: Int = getColumnIndexOrThrow(_stmt, "messages_from_sync_time")
      val _columnIndexOfMessagesToSyncTime: Int = getColumnIndexOrThrow(_stmt, "messages_to_sync_time")
      val _columnIndexOfIsPageEndReached: Int = getColumnIndexOrThrow(_stmt, "is_page_end_reached")
      val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
      val _columnIndexOfMediaId: Int = getColumnIndexOrThrow(_stmt, "media_id")
      val _columnIndexOfTags: Int = getColumnIndexOrThrow(_stmt, "tags")
      val _result: kotlin.collections.MutableList<com.zoho.salesiq.data.conversations.datasources.local.entities.ConversationEntity> = mutableListOf()
      // Each true step maps one row; an empty result skips the loop and returns the empty list.
      while (_stmt.step()) {
        val _item: com.zoho.salesiq.data.conversations.datasources.local.entities.ConversationEntity
        val _tmpId: kotlin.Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpSoid: kotlin.Long
        _tmpSoid = _stmt.getLong(_columnIndexOfSoid)
        val _tmpAppId: kotlin.Long
        _tmpAppId = _stmt.getLong(_columnIndexOfAppId)
        val _tmpReferenceId: kotlin.Long
        _tmpReferenceId = _stmt.getLong(_columnIndexOfReferenceId)
        val _tmpConvId: kotlin.Long
        _tmpConvId = _stmt.getLong(_columnIndexOfConvId)
        val _tmpChatId: kotlin.String?
        if (_stmt.isNull(_columnIndexOfChatId)) {
          _tmpChatId = null
        } else {
          _tmpChatId = _stmt.getText(_columnIndexOfChatId)
        }
        val _tmpUvid: kotlin.String?
        if (_stmt.isNull(_columnIndexOfUvid)) {
          _tmpUvid = null
        } else {
          _tmpUvid = _stmt.getText(_columnIndexOfUvid)
        }
        val _tmpAttendedTime: kotlin.Long?
        if (_stmt.isNull(_columnIndexOfAttendedTime)) {
          _tmpAttendedTime = null
        } else {
          _tmpAttendedTime = _stmt.getLong(_columnIndexOfAttendedTime)
        }
        val _tmpAttender: kotlin.String?
        if (_stmt.isNull(_columnIndexOfAttender)) {
          _tmpAttender = null
        } else {
          _tmpAttender = _stmt.getText(_columnIndexOfAttender)
        }
        val _tmpConversationStatus: kotlin.String?
        if (_stmt.isNull(_columnIndexOfConversationStatus)) {
          _tmpConversationStatus = null
        } else {
          _tmpConversationStatus = _stmt.getText(_columnIndexOfConversationStatus)
        }
        val _tmpChatStatus: kotlin.String
        _tmpChatStatus = _stmt.getText(_columnIndexOfChatStatus)
        val _tmpQueueType: kotlin.String?
        if (_stmt.isNull(_columnIndexOfQueueType)) {
          _tmpQueueType = null
        } else {
          _tmpQueueType = _stmt.getText(_columnIndexOfQueueType)
        }
        val _tmpDepartment: kotlin.String
        _tmpDepartment = _stmt.getText(_columnIndexOfDepartment)
        val _tmpEndTime: kotlin.Long?
        if (_stmt.isNull(_columnIndexOfEndTime)) {
          _tmpEndTime = null
        } else {
          _tmpEndTime = _stmt.getLong(_columnIndexOfEndTime)
        }
        val _tmpLastMessage: kotlin.String?
        if (_stmt.isNull(_columnIndexOfLastMessage)) {
          _tmpLastMessage = null
        } else {
          _tmpLastMessage = _stmt.getText(_columnIndexOfLastMessage)
        }
        val _tmpLastModifiedTime: kotlin.Long
        _tmpLastModifiedTime = _stmt.getLong(_columnIndexOfLastModifiedTime)
        val _tmpMissedTime: kotlin.Long?
        if (_stmt.isNull(_columnIndexOfMissedTime)) {
          _tmpMissedTime = null
        } else {
          _tmpMissedTime = _stmt.getLong(_columnIndexOfMissedTime)
        }
        val _tmpWaitingTime: kotlin.Long?
        if (_stmt.isNull(_columnIndexOfWaitingTime)) {
          _tmpWaitingTime = null
        } else {
          _tmpWaitingTime = _stmt.getLong(_columnIndexOfWaitingTime)
        }
        val _tmpDoNotRoute: kotlin.Boolean
        val _tmp: kotlin.Int
        // The same integer-to-Boolean rule as case 4 applies: only a stored 0 gives false.
        _tmp = _stmt.getLong(_columnIndexOfDoNotRoute).toInt()
        _tmpDoNotRoute = _tmp != 0
        val _tmpRoutedUsers: kotlin.String?
        if (_stmt.isNull(_columnIndexOfRoutedUsers)) {
          _tmpRoutedUsers = null
        } else {
          _tmpRoutedUsers = _stmt.getText(_columnIndexOfRoutedUsers)
        }
        val _tmpOwner: kotlin.String?
        if (_stmt.isNull(_columnIndexOfOwner)) {
          _tmpOwner = null
        } else {
          _tmpOwner = _stmt.getText(_columnIndexOfOwner)
        }
        val _tmpParticipants: kotlin.String?
        if (_stmt.isNull(_columnIndexOfParticipants)) {
          _tmpParticipants = null
        } else {
          _tmpParticipants = _stmt.getText(_columnIndexOfParticipants)
        }
        val _tmpQuestion: kotlin.String?
        if (_stmt.isNull(_columnIndexOfQuestion)) {
          _tmpQuestion = null
        } else {
          _tmpQuestion = _stmt.getText(_columnIndexOfQuestion)
        }
        val _tmpStartTime: kotlin.Long
        _tmpStartTime = _stmt.getLong(_columnIndexOfStartTime)
        val _tmpSupervisors: kotlin.String?
        if (_stmt.isNull(_columnIndexOfSupervisors)) {
          _tmpSupervisors = null
        } else {
          _tmpSupervisors = _stmt.getText(_columnIndexOfSupervisors)
        }
        val _tmpExInfo: kotlin.String?
        if (_stmt.isNull(_columnIndexOfExInfo)) {
          _tmpExInfo = null
        } else {
          _tmpExInfo = _stmt.getText(_columnIndexOfExInfo)
        }
        val _tmpReopen: kotlin.Boolean
        val _tmp_1: kotlin.Int
        _tmp_1 = _stmt.getLong(_columnIndexOfReopen).toInt()
        _tmpReopen = _tmp_1 != 0
        val _tmpVisitor: kotlin.String
        _tmpVisitor = _stmt.getText(_columnIndexOfVisitor)
        val _tmpTransferDetails: kotlin.String?
        if (_stmt.isNull(_columnIndexOfTransferDetails)) {
          _tmpTransferDetails = null
        } else {
          _tmpTransferDetails = _stmt.getText(_columnIndexOfTransferDetails)
        }
        val _tmpUnreadStatus: kotlin.Int
        _tmpUnreadStatus = _stmt.getLong(_columnIndexOfUnreadStatus).toInt()
        val _tmpUnreadCount: kotlin.Int
        _tmpUnreadCount = _stmt.getLong(_columnIndexOfUnreadCount).toInt()
        val _tmpTranslationStatus: kotlin.Int?
        if (_stmt.isNull(_columnIndexOfTranslationStatus)) {
          _tmpTranslationStatus = null
        } else {
          _tmpTranslationStatus = _stmt.getLong(_columnIndexOfTranslationStatus).toInt()
        }
        val _tmpTranslationLang: kotlin.String?
        if (_stmt.isNull(_columnIndexOfTranslationLang)) {
          _tmpTranslationLang = null
        } else {
          _tmpTranslationLang = _stmt.getText(_columnIndexOfTranslationLang)
        }
        val _tmpMsgDraft: kotlin.String?
        if (_stmt.isNull(_columnIndexOfMsgDraft)) {
          _tmpMsgDraft = null
        } else {
          _tmpMsgDraft = _stmt.getText(_columnIndexOfMsgDraft)
        }
        val _tmpEmailDraft: kotlin.String?
        if (_stmt.isNull(_columnIndexOfEmailDraft)) {
          _tmpEmailDraft = null
        } else {
          _tmpEmailDraft = _stmt.getText(_columnIndexOfEmailDraft)
        }
        val _tmpShowInList: kotlin.Boolean
        val _tmp_2: kotlin.Int
        _tmp_2 = _stmt.getLong(_columnIndexOfShowInList).toInt()
        _tmpShowInList = _tmp_2 != 0
        val _tmpIsShowOriginal: kotlin.Boolean
        val _tmp_3: kotlin.Int
        _tmp_3 = _stmt.getLong(_columnIndexOfIsShowOriginal).toInt()
        _tmpIsShowOriginal = _tmp_3 != 0
        val _tmpMessageLastModifiedTime: kotlin.Long?
        if (_stmt.isNull(_columnIndexOfMessageLastModifiedTime)) {
          _tmpMessageLastModifiedTime = null
        } else {
          _tmpMessageLastModifiedTime = _stmt.getLong(_columnIndexOfMessageLastModifiedTime)
        }
        val _tmpMessagesFromSyncTime: kotlin.Long?
        if (_stmt.isNull(_columnIndexOfMessagesFromSyncTime)) {
          _tmpMessagesFromSyncTime = null
        } else {
          _tmpMessagesFromSyncTime = _stmt.getLong(_columnIndexOfMessagesFromSyncTime)
        }
        val _tmpMessagesToSyncTime: kotlin.Long?
        if (_stmt.isNull(_columnIndexOfMessagesToSyncTime)) {
          _tmpMessagesToSyncTime = null
        } else {
          _tmpMessagesToSyncTime = _stmt.getLong(_columnIndexOfMessagesToSyncTime)
        }
        val _tmpIsPageEndReached: kotlin.Boolean
        val _tmp_4: kotlin.Int
        _tmp_4 = _stmt.getLong(_columnIndexOfIsPageEndReached).toInt()
        _tmpIsPageEndReached = _tmp_4 != 0
        val _tmpType: kotlin.String?
        if (_stmt.isNull(_columnIndexOfType)) {
          _tmpType = null
        } else {
          _tmpType = _stmt.getText(_columnIndexOfType)
        }
        val _tmpMediaId: kotlin.Long?
        if (_stmt.isNull(_columnIndexOfMediaId)) {
          _tmpMediaId = null
        } else {
          _tmpMediaId = _stmt.getLong(_columnIndexOfMediaId)
        }
        val _tmpTags: kotlin.String
        _tmpTags = _stmt.getText(_columnIndexOfTags)
        // Constructor arguments are positional here too and must stay in the same order as in case
        // 4.
        _item = ConversationEntity(_tmpId,_tmpSoid,_tmpAppId,_tmpReferenceId,_tmpConvId,_tmpChatId,_tmpUvid,_tmpAttendedTime,_tmpAttender,_tmpConversationStatus,_tmpChatStatus,_tmpQueueType,_tmpDepartment,_tmpEndTime,_tmpLastMessage,_tmpLastModifiedTime,_tmpMissedTime,_tmpWaitingTime,_tmpDoNotRoute,_tmpRoutedUsers,_tmpOwner,_tmpParticipants,_tmpQuestion,_tmpStartTime,_tmpSupervisors,_tmpExInfo,_tmpReopen,_tmpVisitor,_tmpTransferDetails,_tmpUnreadStatus,_tmpUnreadCount,_tmpTranslationStatus,_tmpTranslationLang,_tmpMsgDraft,_tmpEmailDraft,_tmpShowInList,_tmpIsShowOriginal,_tmpMessageLastModifiedTime,_tmpMessagesFromSyncTime,_tmpMessagesToSyncTime,_tmpIsPageEndReached,_tmpType,_tmpMediaId,_tmpTags)
        _result.add(_item)
      }
      // Rows are returned newest last_modified_time first, in step order; an empty list means
      // every row was excluded or none matched the status.
      _result
    } finally {
      _stmt.close()
    }
  }
7->{
    val _connection = param as SQLiteConnection
    // Unlike case 5, this visitor update keys on soid and conv_id and returns Unit rather than a
    // count, so a missing conversation goes unnoticed.
    val _sql: String = "UPDATE conversations SET visitor = ? WHERE soid = ? AND conv_id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, argument as String)
      _argIndex = 2
      _stmt.bindLong(_argIndex, soid)
      _argIndex = 3
      _stmt.bindLong(_argIndex, convId)
      _stmt.step()
    } finally {
      _stmt.close()
    }
    Unit
  }
8->{
    val _connection = param as SQLiteConnection
    // Stores the email draft for one conversation; the column cannot be set to NULL through this
    // branch, because a null argument fails the String cast.
    val _sql: String = "UPDATE conversations SET email_draft = ? WHERE soid = ? AND conv_id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, argument as String)
      _argIndex = 2
      _stmt.bindLong(_argIndex, soid)
      _argIndex = 3
      _stmt.bindLong(_argIndex, convId)
      _stmt.step()
    } finally {
      _stmt.close()
    }
    Unit
  }
9->{
    val _connection = param as SQLiteConnection
    // Looks up a thread by soid, conversation id and the thread_id text; only column 0 is
    // selected, so values are read by index without a name lookup.
    val _sql: String = "SELECT id FROM conversation_thread WHERE soid = ? AND conversation_id = ? AND thread_id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, soid)
      _argIndex = 2
      _stmt.bindLong(_argIndex, convId)
      _argIndex = 3
      // The argument is the thread_id text, bound last after the two Long keys.
      _stmt.bindText(_argIndex, argument as String)
      val _result: kotlin.Int?
      if (_stmt.step()) {
        val _tmp: kotlin.Int?
        if (_stmt.isNull(0)) {
          _tmp = null
        } else {
          // The id is read as Long and narrowed with toInt, which gives the Int? result type of
          // this case.
          _tmp = _stmt.getLong(0).toInt()
        }
        // A row whose id is NULL also yields null, so the caller gets the same value for no row
        // and for a NULL id.
        _result = _tmp
      } else {
        _result = null
      }
      _result
    } finally {
      _stmt.close()
    }
  }
10->{
    val _connection = param as SQLiteConnection
    // Replaces the whole tags text for one conversation; nothing is merged with the previous
    // value, so the caller must pass the complete new text.
    val _sql: String = "UPDATE conversations SET tags = ? WHERE soid = ? AND conv_id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, argument as String)
      _argIndex = 2
      _stmt.bindLong(_argIndex, soid)
      _argIndex = 3
      _stmt.bindLong(_argIndex, convId)
      _stmt.step()
    } finally {
      _stmt.close()
    }
    Unit
  }
11->{
    val _connection = param as SQLiteConnection
    // Sets the conversation's type column, which cases 4 and 6 read back into the entity as a
    // nullable String.
    val _sql: String = "UPDATE conversations SET type = ? WHERE soid = ? AND conv_id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, argument as String)
      _argIndex = 2
      _stmt.bindLong(_argIndex, soid)
      _argIndex = 3
      _stmt.bindLong(_argIndex, convId)
      _stmt.step()
    } finally {
      _stmt.close()
    }
    Unit
  }
12->{
    val _connection = param as SQLiteConnection
    // Marks messages of one chat as StatusRead when their time is at or before convId and their
    // status is Success, or they are Info with no status. Example: with convId 1000, Success
    // messages at 999 and 1000 change, one at 1001 does not, and rows already StatusRead no longer
    // match, so repeating the call changes 0 rows.
    val _sql: String = "UPDATE messages SET status = 'StatusRead' WHERE soid =? AND chat_id =? AND time <= ? AND ( status = 'Success' OR (type = 'Info' AND status IS NULL))"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // Here the argument is the chat_id text and the convId field supplies the time bound at
      // placeholder 3.
      _stmt.bindLong(_argIndex, soid)
      _argIndex = 2
      _stmt.bindText(_argIndex, argument as String)
      _argIndex = 3
      _stmt.bindLong(_argIndex, convId)
      _stmt.step()
      // The count covers every message changed by this single UPDATE, which gives the number newly
      // marked read.
      val _result: kotlin.Int = getTotalChangedRows(_connection)
      _result
    } finally {
      _stmt.close()
    }
  }
13->{
    val _connection = param as SQLiteConnection
    // Finds the latest message time strictly before convId in one chat, skipping VisitorInfo
    // messages: with times 10, 20 and 30 and convId 30 it returns 20. A row whose type is NULL
    // fails type != 'VisitorInfo', because the comparison yields NULL, and is skipped too.
    val _sql: String = "SELECT time FROM messages WHERE soid =? AND chat_id =? AND time < ? AND type != 'VisitorInfo' ORDER BY time DESC LIMIT 1"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, soid)
      _argIndex = 2
      // chat_id comes from the text argument and the time bound from convId, as in case 12.
      _stmt.bindText(_argIndex, argument as String)
      _argIndex = 3
      _stmt.bindLong(_argIndex, convId)
      val _result: kotlin.Long?
      if (_stmt.step()) {
        val _tmp: kotlin.Long?
        if (_stmt.isNull(0)) {
          _tmp = null
        } else {
          _tmp = _stmt.getLong(0)
        }
        _result = _tmp
      } else {
        _result = null
      }
      _result
    } finally {
      _stmt.close()
    }
  }
14->{
    val _connection = param as SQLiteConnection
    // Updates every reports row that matches the soid and type placeholders, not just one; the
    // type comes from the text argument bound at placeholder 3, and the branch returns Unit.
    val _sql: String = "UPDATE reports SET syncTime = ? WHERE soid = ? AND type = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, soid)
      _argIndex = 2
      _stmt.bindLong(_argIndex, convId)
      _argIndex = 3
      _stmt.bindText(_argIndex, argument as String)
      _stmt.step()
    } finally {
      _stmt.close()
    }
    Unit
  }
15->{
    val _connection = param as SQLiteConnection
    // The same text is bound to both LIKE placeholders, so the caller supplies any wildcards:
    // "%ann%" matches a name or organisation containing ann, while "ann" alone matches only the
    // whole value. SQLite's LIKE ignores case for ASCII letters by default. This variant keeps
    // only visitors whose email is not NULL.
    val _sql: String = "SELECT * from vh_visitors WHERE soid = ? and view_id = ? and email IS NOT NULL and (name LIKE ? or organisation LIKE ?) ORDER BY id"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, soid)
      _argIndex = 2
      // convId fills the view_id placeholder in this case and in cases 16 and 17.
      _stmt.bindLong(_argIndex, convId)
      _argIndex = 3
      // The argument is bound twice, at 3 and 4, because the SQL names the search text once for
      // name and once for organisation.
      _stmt.bindText(_argIndex, argument as String)
      _argIndex = 4
      _stmt.bindText(_argIndex, argument as String)
      // Column positions are resolved once before the loop; a column missing from vh_visitors
      // throws here before any row is read.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfSoid: Int = getColumnIndexOrThrow(_stmt, "soid")
      val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
      val _columnIndexOfViewId: Int = getColumnIndexOrThrow(_stmt, "view_id")
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
      val _columnIndexOfCcode: Int = getColumnIndexOrThrow(_stmt, "ccode")
      val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
      val _columnIndexOfIp: Int = getColumnIndexOrThrow(_stmt, "ip")
      val _columnIndexOfSource: Int = getColumnIndexOrThrow(_stmt, "source")
      val _columnIndexOfSourceInfo: Int = getColumnIndexOrThrow(_stmt, "source_info")
      val _columnIndexOfTimeSpent: Int = getColumnIndexOrThrow(_stmt, "time_spent")
      val _columnIndexOfOrganisation: Int = getColumnIndexOrThrow(_stmt, "organisation")
      val _columnIndexOfPotential: Int = getColumnIndexOrThrow(_stmt, "potential")
      val _columnIndexOfLastVisited: Int = getColumnIndexOrThrow(_stmt, "last_visited")
      val _result: kotlin.collections.MutableList<com.zoho.salesiq.data.visitorhistory.datasources.local.entities.VisitorEntity> = mutableListOf()
      while (_stmt.step()) {
        val _item: com.zoho.salesiq.data.visitorhistory.datasources.local.entities.VisitorEntity
        val _tmpId: kotlin.Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpSoid: kotlin.Long
        _tmpSoid = _stmt.getLong(_columnIndexOfSoid)
        val _tmpUuid: kotlin.String
        _tmpUuid = _stmt.getText(_columnIndexOfUuid)
        val _tmpViewId: kotlin.Long
        _tmpViewId = _stmt.getLong(_columnIndexOfViewId)
        val _tmpName: kotlin.String?
        if (_stmt.isNull(_columnIndexOfName)) {
          _tmpName = null
        } else {
          _tmpName = _stmt.getText(_columnIndexOfName)
        }
        val _tmpCcode: kotlin.String?
        if (_stmt.isNull(_columnIndexOfCcode)) {
          _tmpCcode = null
        } else {
          _tmpCcode = _stmt.getText(_columnIndexOfCcode)
        }
        val _tmpEmail: kotlin.String?
        if (_stmt.isNull(_columnIndexOfEmail)) {
          _tmpEmail = null
        } else {
          _tmpEmail = _stmt.getText(_columnIndexOfEmail)
        }
        val _tmpIp: kotlin.String?
        if (_stmt.isNull(_columnIndexOfIp)) {
          _tmpIp = null
        } else {
          _tmpIp = _stmt.getText(_columnIndexOfIp)
        }
        // source is a non-null Int narrowed from the stored Long; uuid and view_id above are also
        // read without a null check.
        val _tmpSource: kotlin.Int
        _tmpSource = _stmt.getLong(_columnIndexOfSource).toInt()
        val _tmpSourceInfo: kotlin.String?
        if (_stmt.isNull(_columnIndexOfSourceInfo)) {
          _tmpSourceInfo = null
        } else {
          _tmpSourceInfo = _stmt.getText(_columnIndexOfSourceInfo)
        }
        val _tmpTimeSpent: kotlin.Long?
        if (_stmt.isNull(_columnIndexOfTimeSpent)) {
          _tmpTimeSpent = null
        } else {
          _tmpTimeSpent = _stmt.getLong(_columnIndexOfTimeSpent)
        }
        val _tmpOrganisation: kotlin.String?
        if (_stmt.isNull(_columnIndexOfOrganisation)) {
          _tmpOrganisation = null
        } else {
          _tmpOrganisation = _stmt.getText(_columnIndexOfOrganisation)
        }
        // potential is stored as an integer and becomes true for any non-zero value.
        val _tmpPotential: kotlin.Boolean
        val _tmp: kotlin.Int
        _tmp = _stmt.getLong(_columnIndexOfPotential).toInt()
        _tmpPotential = _tmp != 0
        val _tmpLastVisited: kotlin.Long?
        if (_stmt.isNull(_columnIndexOfLastVisited)) {
          _tmpLastVisited = null
        } else {
          _tmpLastVisited = _stmt.getLong(_columnIndexOfLastVisited)
        }
        // The fourteen values go to VisitorEntity by position, so its constructor order must match
        // this call and the copies in cases 16 and 17.
        _item =
            VisitorEntity(_tmpId,_tmpSoid,_tmpUuid,_tmpViewId,_tmpName,_tmpCcode,_tmpEmail,_tmpIp,_tmpSource,_tmpSourceInfo,_tmpTimeSpent,_tmpOrganisation,_tmpPotential,_tmpLastVisited)
        _result.add(_item)
      }
      // Rows come back in ascending id order; an empty list means no visitor matched.
      _result
    } finally {
      _stmt.close()
    }
  }
16->{
    val _connection = param as SQLiteConnection
    // The same query as case 15 without the email filter, so for equal inputs its rows are exactly
    // those of cases 15 and 17 together, ordered by id.
    val _sql: String = "SELECT * from vh_visitors WHERE soid = ? and view_id = ? and (name LIKE ? or organisation LIKE ?) ORDER BY id"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, soid)
      _argIndex = 2
      _stmt.bindLong(_argIndex, convId)
      _argIndex = 3
      _stmt.bindText(_argIndex, argument as String)
      _argIndex = 4
      _stmt.bindText(_argIndex, argument as String)
      // The lookups and mapping below repeat case 15 unchanged; a change to the visitor columns
      // must be made in all three visitor cases.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfSoid: Int = getColumnIndexOrThrow(_stmt, "soid")
      val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
      val _columnIndexOfViewId: Int = getColumnIndexOrThrow(_stmt, "view_id")
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
      val _columnIndexOfCcode: Int = getColumnIndexOrThrow(_stmt, "ccode")
      val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
      val _columnIndexOfIp: Int = getColumnIndexOrThrow(_stmt, "ip")
      val _columnIndexOfSource: Int = getColumnIndexOrThrow(_stmt, "source")
      val _columnIndexOfSourceInfo: Int = getColumnIndexOrThrow(_stmt, "source_info")
      val _columnIndexOfTimeSpent: Int = getColumnIndexOrThrow(_stmt, "time_spent")
      val _columnIndexOfOrganisation: Int = getColumnIndexOrThrow(_stmt, "organisation")
      val _columnIndexOfPotential: Int = getColumnIndexOrThrow(_stmt, "potential")
      val _columnIndexOfLastVisited: Int = getColumnIndexOrThrow(_stmt, "last_visited")
      val _result: kotlin.collections.MutableList<com.zoho.salesiq.data.visitorhistory.datasources.local.entities.VisitorEntity> = mutableListOf()
      while (_stmt.step()) {
        val _item: com.zoho.salesiq.data.visitorhistory.datasources.local.entities.VisitorEntity
        val _tmpId: kotlin.Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpSoid: kotlin.Long
        _tmpSoid = _stmt.getLong(_columnIndexOfSoid)
        val _tmpUuid: kotlin.String
        _tmpUuid = _stmt.getText(_columnIndexOfUuid)
        val _tmpViewId: kotlin.Long
        _tmpViewId = _stmt.getLong(_columnIndexOfViewId)
        val _tmpName: kotlin.String?
        if (_stmt.isNull(_columnIndexOfName)) {
          _tmpName = null
        } else {
          _tmpName = _stmt.getText(_columnIndexOfName)
        }
        val _tmpCcode: kotlin.String?
        if (_stmt.isNull(_columnIndexOfCcode)) {
          _tmpCcode = null
        } else {
          _tmpCcode = _stmt.getText(_columnIndexOfCcode)
        }
        val _tmpEmail: kotlin.String?
        if (_stmt.isNull(_columnIndexOfEmail)) {
          _tmpEmail = null
        } else {
          _tmpEmail = _stmt.getText(_columnIndexOfEmail)
        }
        val _tmpIp: kotlin.String?
        if (_stmt.isNull(_columnIndexOfIp)) {
          _tmpIp = null
        } else {
          _tmpIp = _stmt.getText(_columnIndexOfIp)
        }
        val _tmpSource: kotlin.Int
        _tmpSource = _stmt.getLong(_columnIndexOfSource).toInt()
        val _tmpSourceInfo: kotlin.String?
        if (_stmt.isNull(_columnIndexOfSourceInfo)) {
          _tmpSourceInfo = null
        } else {
          _tmpSourceInfo = _stmt.getText(_columnIndexOfSourceInfo)
        }
        val _tmpTimeSpent: kotlin.Long?
        if (_stmt.isNull(_columnIndexOfTimeSpent)) {
          _tmpTimeSpent = null
        } else {
          _tmpTimeSpent = _stmt.getLong(_columnIndexOfTimeSpent)
        }
        val _tmpOrganisation: kotlin.String?
        if (_stmt.isNull(_columnIndexOfOrganisation)) {
          _tmpOrganisation = null
        } else {
          _tmpOrganisation = _stmt.getText(_columnIndexOfOrganisation)
        }
        val _tmpPotential: kotlin.Boolean
        val _tmp: kotlin.Int
        _tmp = _stmt.getLong(_columnIndexOfPotential).toInt()
        _tmpPotential = _tmp != 0
        val _tmpLastVisited: kotlin.Long?
        if (_stmt.isNull(_columnIndexOfLastVisited)) {
          _tmpLastVisited = null
        } else {
          _tmpLastVisited = _stmt.getLong(_columnIndexOfLastVisited)
        }
        _item =
            VisitorEntity(_tmpId,_tmpSoid,_tmpUuid,_tmpViewId,_tmpName,_tmpCcode,_tmpEmail,_tmpIp,_tmpSource,_tmpSourceInfo,_tmpTimeSpent,_tmpOrganisation,_tmpPotential,_tmpLastVisited)
        _result.add(_item)
      }
      // Empty when no name or organisation matched the pattern for this soid and view_id.
      _result
    } finally {
      _stmt.close()
    }
  }
17->{
    val _connection = param as SQLiteConnection
    // Keeps only visitors whose email is NULL. An empty-string email is not NULL, so such a
    // visitor is excluded here and included by case 15.
    val _sql: String = "SELECT * from vh_visitors WHERE soid = ? and view_id = ? and email IS NULL and (name LIKE ? or organisation LIKE ?) ORDER BY id"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, soid)
      _argIndex = 2
      _stmt.bindLong(_argIndex, convId)
      _argIndex = 3
      _stmt.bindText(_argIndex, argument as String)
      _argIndex = 4
      _stmt.bindText(_argIndex, argument as String)
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfSoid: Int = getColumnIndexOrThrow(_stmt, "soid")
      val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
      val _columnIndexOfViewId: Int = getColumnIndexOrThrow(_stmt, "view_id")
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
      val _columnIndexOfCcode: Int = getColumnIndexOrThrow(_stmt, "ccode")
      val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
      val _columnIndexOfIp: Int = getColumnIndexOrThrow(_stmt, "ip")
      val _columnIndexOfSource: Int = getColumnIndexOrThrow(_stmt, "source")
      val _columnIndexOfSourceInfo: Int = getColumnIndexOrThrow(_stmt, "source_info")
      val _columnIndexOfTimeSpent: Int = getColumnIndexOrThrow(_stmt, "time_spent")
      val _columnIndexOfOrganisation: Int = getColumnIndexOrThrow(_stmt, "organisation")
      val _columnIndexOfPotential: Int = getColumnIndexOrThrow(_stmt, "potential")
      val _columnIndexOfLastVisited: Int = getColumnIndexOrThrow(_stmt, "last_visited")
      val _result: kotlin.collections.MutableList<com.zoho.salesiq.data.visitorhistory.datasources.local.entities.VisitorEntity> = mutableListOf()
      while (_stmt.step()) {
        val _item: com.zoho.salesiq.data.visitorhistory.datasources.local.entities.VisitorEntity
        val _tmpId: kotlin.Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpSoid: kotlin.Long
        _tmpSoid = _stmt.getLong(_columnIndexOfSoid)
        val _tmpUuid: kotlin.String
        _tmpUuid = _stmt.getText(_columnIndexOfUuid)
        val _tmpViewId: kotlin.Long
        _tmpViewId = _stmt.getLong(_columnIndexOfViewId)
        val _tmpName: kotlin.String?
        if (_stmt.isNull(_columnIndexOfName)) {
          _tmpName = null
        } else {
          _tmpName = _stmt.getText(_columnIndexOfName)
        }
        val _tmpCcode: kotlin.String?
        if (_stmt.isNull(_columnIndexOfCcode)) {
          _tmpCcode = null
        } else {
          _tmpCcode = _stmt.getText(_columnIndexOfCcode)
        }
        val _tmpEmail: kotlin.String?
        if (_stmt.isNull(_columnIndexOfEmail)) {
          _tmpEmail = null
        } else {
          _tmpEmail = _stmt.getText(_columnIndexOfEmail)
        }
        val _tmpIp: kotlin.String?
        if (_stmt.isNull(_columnIndexOfIp)) {
          _tmpIp = null
        } else {
          _tmpIp = _stmt.getText(_columnIndexOfIp)
        }
        val _tmpSource: kotlin.Int
        _tmpSource = _stmt.getLong(_columnIndexOfSource).toInt()
        val _tmpSourceInfo: kotlin.String?
        if (_stmt.isNull(_columnIndexOfSourceInfo)) {
          _tmpSourceInfo = null
        } else {
          _tmpSourceInfo = _stmt.getText(_columnIndexOfSourceInfo)
        }
        val _tmpTimeSpent: kotlin.Long?
        if (_stmt.isNull(_columnIndexOfTimeSpent)) {
          _tmpTimeSpent = null
        } else {
          _tmpTimeSpent = _stmt.getLong(_columnIndexOfTimeSpent)
        }
        val _tmpOrganisation: kotlin.String?
        if (_stmt.isNull(_columnIndexOfOrganisation)) {
          _tmpOrganisation = null
        } else {
          _tmpOrganisation = _stmt.getText(_columnIndexOfOrganisation)
        }
        val _tmpPotential: kotlin.Boolean
        val _tmp: kotlin.Int
        _tmp = _stmt.getLong(_columnIndexOfPotential).toInt()
        _tmpPotential = _tmp != 0
        val _tmpLastVisited: kotlin.Long?
        if (_stmt.isNull(_columnIndexOfLastVisited)) {
          _tmpLastVisited = null
        } else {
          _tmpLastVisited = _stmt.getLong(_columnIndexOfLastVisited)
        }
        _item =
            VisitorEntity(_tmpId,_tmpSoid,_tmpUuid,_tmpViewId,_tmpName,_tmpCcode,_tmpEmail,_tmpIp,_tmpSource,_tmpSourceInfo,_tmpTimeSpent,_tmpOrganisation,_tmpPotential,_tmpLastVisited)
        _result.add(_item)
      }
      // Ordered by id like the other visitor searches; an empty list is returned when nothing
      // matches.
      _result
    } finally {
      _stmt.close()
    }
  }
18->{
    val _connection = param as SQLiteConnection
    // category must equal the argument exactly, since = is used and not LIKE. There is no ORDER
    // BY, so the query itself does not fix the order of the returned templates.
    val _sql: String = "SELECT * FROM whatsapp_template WHERE app_id = ? AND soid = ? AND category = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, soid)
      _argIndex = 2
      _stmt.bindLong(_argIndex, convId)
      _argIndex = 3
      _stmt.bindText(_argIndex, argument as String)
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfSoid: Int = getColumnIndexOrThrow(_stmt, "soid")
      val _columnIndexOfAppId: Int = getColumnIndexOrThrow(_stmt, "app_id")
      val _columnIndexOfMessage: Int = getColumnIndexOrThrow(_stmt, "message")
      val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
      val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
      val _columnIndexOfComponents: Int = getColumnIndexOrThrow(_stmt, "components")
      val _columnIndexOfMessagePlaceholders: Int = getColumnIndexOrThrow(_stmt, "message_placeholders")
      val _columnIndexOfRecentTime: Int = getColumnIndexOrThrow(_stmt, "recent_time")
      val _result: kotlin.collections.MutableList<com.zoho.salesiq.data.whatappTemplates.dataSoruce.local.WhatsappTemplateEntity> = mutableListOf()
      while (_stmt.step()) {
        val _item: com.zoho.salesiq.data.whatappTemplates.dataSoruce.local.WhatsappTemplateEntity
        // Every column of this entity is nullable, id included, so each one is tested with isNull;
        // a row whose columns are all NULL still yields an entity made of nulls.
        val _tmpId: kotlin.Long?
        if (_stmt.isNull(_columnIndexOfId)) {
          _tmpId = null
        } else {
          _tmpId = _stmt.getLong(_columnIndexOfId)
        }
        val _tmpSoid: kotlin.Long?
        if (_stmt.isNull(_columnIndexOfSoid)) {
          _tmpSoid = null
        } else {
          _tmpSoid = _stmt.getLong(_columnIndexOfSoid)
        }
        val _tmpAppId: kotlin.Long?
        if (_stmt.isNull(_columnIndexOfAppId)) {
          _tmpAppId = null
        } else {
          _tmpAppId = _stmt.getLong(_columnIndexOfAppId)
        }
        val _tmpMessage: kotlin.String?
        if (_stmt.isNull(_columnIndexOfMessage)) {
          _tmpMessage = null
        } else {
          _tmpMessage = _stmt.getText(_columnIndexOfMessage)
        }
        val _tmpTitle: kotlin.String?
        if (_stmt.isNull(_columnIndexOfTitle)) {
          _tmpTitle = null
        } else {
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
        }
        val _tmpCategory: kotlin.String?
        if (_stmt.isNull(_columnIndexOfCategory)) {
          _tmpCategory = null
        } else {
          _tmpCategory = _stmt.getText(_columnIndexOfCategory)
        }
        val _tmpComponents: kotlin.String?
        if (_stmt.isNull(_columnIndexOfComponents)) {
          _tmpComponents = null
        } else {
          _tmpComponents = _stmt.getText(_columnIndexOfComponents)
        }
        val _tmpMessagePlaceholders: kotlin.String?
        if (_stmt.isNull(_columnIndexOfMessagePlaceholders)) {
          _tmpMessagePlaceholders = null
        } else {
          _tmpMessagePlaceholders = _stmt.getText(_columnIndexOfMessagePlaceholders)
        }
        val _tmpRecentTime: kotlin.Long?
        if (_stmt.isNull(_columnIndexOfRecentTime)) {
          _tmpRecentTime = null
        } else {
          _tmpRecentTime = _stmt.getLong(_columnIndexOfRecentTime)
        }
        // The nine values go to the entity constructor by position, in the same order as the
        // column lookups above.
        _item =
            WhatsappTemplateEntity(_tmpId,_tmpSoid,_tmpAppId,_tmpMessage,_tmpTitle,_tmpCategory,_tmpComponents,_tmpMessagePlaceholders,_tmpRecentTime)
        _result.add(_item)
      }
      // An empty list, not null, when no template matches the three keys.
      _result
    } finally {
      _stmt.close()
    }
  }
19->{
    val _connection = param as SQLiteConnection
    // The text argument is matched against module and convId against entity_id. At most one row is
    // used, and with no ORDER BY, which of several matching rows comes first is left to SQLite.
    val _sql: String = "SELECT * FROM widgets WHERE soid = ? AND module = ? AND entity_id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, soid)
      _argIndex = 2
      _stmt.bindText(_argIndex, argument as String)
      _argIndex = 3
      _stmt.bindLong(_argIndex, convId)
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfSoid: Int = getColumnIndexOrThrow(_stmt, "soid")
      val _columnIndexOfModule: Int = getColumnIndexOrThrow(_stmt, "module")
      val _columnIndexOfEntityId: Int = getColumnIndexOrThrow(_stmt, "entity_id")
      val _columnIndexOfWidget: Int = getColumnIndexOrThrow(_stmt, "widget")
      val _result: com.zoho.salesiq.data.widgets.datasources.local.entities.WidgetEntity?
      if (_stmt.step()) {
        // All five columns are read without null checks, matching the non-null types of these
        // locals.
        val _tmpId: kotlin.Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpSoid: kotlin.Long
        _tmpSoid = _stmt.getLong(_columnIndexOfSoid)
        val _tmpModule: kotlin.String
        _tmpModule = _stmt.getText(_columnIndexOfModule)
        val _tmpEntityId: kotlin.Long
        _tmpEntityId = _stmt.getLong(_columnIndexOfEntityId)
        val _tmpWidget: kotlin.String
        _tmpWidget = _stmt.getText(_columnIndexOfWidget)
        // The entity is built from the first row only; any further matching rows are never stepped
        // and are discarded when the statement closes.
        _result = WidgetEntity(_tmpId,_tmpSoid,_tmpModule,_tmpEntityId,_tmpWidget)
      } else {
        _result = null
      }
      _result
    } finally {
      _stmt.close()
    }
  }
// Any other kind gives null.
else->null
}
}
