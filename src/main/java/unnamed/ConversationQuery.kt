/*
 * Bundles two longs and an integer kind into one deferred action that invoke runs against the
 * argument it is given. Most branches prepare SQL on an androidx SQLiteConnection, bind soId and
 * convId to its placeholders, and step the statement. They then map the row or rows into an
 * entity, a list or a scalar, and close the statement in a finally block. Some kinds give the two
 * longs other roles, such as app id, department, view id, attender, packed colours or Intent
 * extras, so their meaning depends on the kind. The fields are read-only, so an instance can be
 * invoked again and will run the same work.
 */
package unnamed

import com.zoho.zsiqavlibrary.ui.component.drawCirclesCanvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import android.content.Intent
import com.zoho.salesiq.data.conversations.datasources.local.entities.ConversationEntity
import com.zoho.salesiq.data.conversations.datasources.local.entities.ConversationThreadEntity
import com.zoho.salesiq.data.conversations.datasources.local.entities.ConversationVisitorInfoEntity
import com.zoho.salesiq.data.resources.datasources.local.entities.CannedReplyEntity
import com.zoho.salesiq.data.whatappTemplates.dataSoruce.local.WhatsappTemplateEntity

/**
 * Dispatches on [queryKind]; most kinds run a query on the given database connection
 * with the two ids bound as its arguments.
 */
class ConversationQuery(
    val soId: Long,
    val convId: Long,
    val queryKind: Int,
) : Function1<Any?, Any?> {
    /**
     * Reached from kind 7. Runs the soid/conv_id lookup on conversations and builds a
     * ConversationEntity from the first row that step finds, or returns null when there is none.
     * Any later matching rows are never stepped. Columns are resolved by name before stepping, so
     * the mapping does not depend on where each column sits in the table's SELECT * order.
     */
    private fun loadConversation(target: Any?): Any? {
        val _stmtSoId: Long = soId
        val _stmtConvId: Long = convId
        // The cast comes before prepare, so a target that is not a connection fails here, before
        // any statement exists that would need closing.
        val _connection = target as SQLiteConnection
        val _sql: String = "SELECT * from conversations where soid = ? AND conv_id = ?"
        // prepare sits outside the try: if it throws, there is no statement, and the finally below
        // only ever closes a statement that was actually created.
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            // Placeholders are numbered from 1 in the order they appear in the SQL. Index 1 is
            // soid and index 2 is conv_id, so swapping the two ids would look up a different row
            // rather than raise an error.
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, _stmtSoId)
            _argIndex = 2
            _stmt.bindLong(_argIndex, _stmtConvId)
            // All 44 columns the entity needs are located by name once, here, instead of per field
            // inside the row branch. Each index is an offset into the result row and is reused by
            // the getters below.
            val _columnIndexOfId: Int = AppUtils2.getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfSoid: Int = AppUtils2.getColumnIndexOrThrow(_stmt, "soid")
            val _columnIndexOfAppId: Int = AppUtils2.getColumnIndexOrThrow(_stmt, "app_id")
            val _columnIndexOfReferenceId: Int = AppUtils2.getColumnIndexOrThrow(_stmt,
                "reference_id")
            val _columnIndexOfConvId: Int = AppUtils2.getColumnIndexOrThrow(_stmt, "conv_id")
            val _columnIndexOfChatId: Int = AppUtils2.getColumnIndexOrThrow(_stmt, "chat_id")
            val _columnIndexOfUvid: Int = AppUtils2.getColumnIndexOrThrow(_stmt, "uvid")
            val _columnIndexOfAttendedTime: Int = AppUtils2.getColumnIndexOrThrow(_stmt,
                "attended_time")
            val _columnIndexOfAttender: Int = AppUtils2.getColumnIndexOrThrow(_stmt, "attender")
            val _columnIndexOfConversationStatus: Int = AppUtils2.getColumnIndexOrThrow(_stmt,
                "conversation_status")
            val _columnIndexOfChatStatus: Int = AppUtils2.getColumnIndexOrThrow(_stmt,
                "chat_status")
            val _columnIndexOfQueueType: Int = AppUtils2.getColumnIndexOrThrow(_stmt, "queue_type")
            val _columnIndexOfDepartment: Int = AppUtils2.getColumnIndexOrThrow(_stmt, "department")
            val _columnIndexOfEndTime: Int = AppUtils2.getColumnIndexOrThrow(_stmt, "end_time")
            val _columnIndexOfLastMessage: Int = AppUtils2.getColumnIndexOrThrow(_stmt,
                "last_message")
            val _columnIndexOfLastModifiedTime: Int = AppUtils2.getColumnIndexOrThrow(_stmt,
                "last_modified_time")
            val _columnIndexOfMissedTime: Int = AppUtils2.getColumnIndexOrThrow(_stmt,
                "missed_time")
            val _columnIndexOfWaitingTime: Int = AppUtils2.getColumnIndexOrThrow(_stmt,
                "waiting_time")
            val _columnIndexOfDoNotRoute: Int = AppUtils2.getColumnIndexOrThrow(_stmt,
                "do_not_route")
            val _columnIndexOfRoutedUsers: Int = AppUtils2.getColumnIndexOrThrow(_stmt,
                "routed_users")
            val _columnIndexOfOwner: Int = AppUtils2.getColumnIndexOrThrow(_stmt, "owner")
            val _columnIndexOfParticipants: Int = AppUtils2.getColumnIndexOrThrow(_stmt,
                "participants")
            val _columnIndexOfQuestion: Int = AppUtils2.getColumnIndexOrThrow(_stmt, "question")
            val _columnIndexOfStartTime: Int = AppUtils2.getColumnIndexOrThrow(_stmt, "start_time")
            val _columnIndexOfSupervisors: Int = AppUtils2.getColumnIndexOrThrow(_stmt,
                "supervisors")
            val _columnIndexOfExInfo: Int = AppUtils2.getColumnIndexOrThrow(_stmt, "ex_info")
            val _columnIndexOfReopen: Int = AppUtils2.getColumnIndexOrThrow(_stmt, "reopen")
            val _columnIndexOfVisitor: Int = AppUtils2.getColumnIndexOrThrow(_stmt, "visitor")
            val _columnIndexOfTransferDetails: Int = AppUtils2.getColumnIndexOrThrow(_stmt,
                "transfer_details")
            val _columnIndexOfUnreadStatus: Int = AppUtils2.getColumnIndexOrThrow(_stmt,
                "unread_status")
            val _columnIndexOfUnreadCount: Int = AppUtils2.getColumnIndexOrThrow(_stmt,
                "unread_count")
            val _columnIndexOfTranslationStatus: Int = AppUtils2.getColumnIndexOrThrow(_stmt,
                "translation_status")
            val _columnIndexOfTranslationLang: Int = AppUtils2.getColumnIndexOrThrow(_stmt,
                "translation_lang")
            val _columnIndexOfMsgDraft: Int = AppUtils2.getColumnIndexOrThrow(_stmt, "msg_draft")
            val _columnIndexOfEmailDraft: Int = AppUtils2.getColumnIndexOrThrow(_stmt,
                "email_draft")
            val _columnIndexOfShowInList: Int = AppUtils2.getColumnIndexOrThrow(_stmt,
                "show_in_list")
            val _columnIndexOfIsShowOriginal: Int = AppUtils2.getColumnIndexOrThrow(_stmt,
                "is_show_original")
            val _columnIndexOfMessageLastModifiedTime: Int = AppUtils2.getColumnIndexOrThrow(_stmt,
                "message_last_modified_time")
            val _columnIndexOfMessagesFromSyncTime: Int = AppUtils2.getColumnIndexOrThrow(_stmt,
                "messages_from_sync_time")
            val _columnIndexOfMessagesToSyncTime: Int = AppUtils2.getColumnIndexOrThrow(_stmt,
                "messages_to_sync_time")
            val _columnIndexOfIsPageEndReached: Int = AppUtils2.getColumnIndexOrThrow(_stmt,
                "is_page_end_reached")
            val _columnIndexOfType: Int = AppUtils2.getColumnIndexOrThrow(_stmt, "type")
            val _columnIndexOfMediaId: Int = AppUtils2.getColumnIndexOrThrow(_stmt, "media_id")
            val _columnIndexOfTags: Int = AppUtils2.getColumnIndexOrThrow(_stmt, "tags")
            // _result is assigned exactly once on either branch. A false step() means the WHERE
            // clause matched nothing, which yields null.
            val _result: ConversationEntity?
            if (_stmt.step()) {
                // The five leading id and key columns are read with getLong and no isNull check,
                // so they arrive as non-null Long values.
                val _tmpId: Long
                _tmpId = _stmt.getLong(_columnIndexOfId)
                val _tmpSoid: Long
                _tmpSoid = _stmt.getLong(_columnIndexOfSoid)
                val _tmpAppId: Long
                _tmpAppId = _stmt.getLong(_columnIndexOfAppId)
                val _tmpReferenceId: Long
                _tmpReferenceId = _stmt.getLong(_columnIndexOfReferenceId)
                val _tmpConvId: Long
                _tmpConvId = _stmt.getLong(_columnIndexOfConvId)
                // Nullable text column: isNull is checked first so that a SQL NULL becomes Kotlin
                // null instead of being passed to getString. The same guard repeats for every
                // nullable field below.
                val _tmpChatId: String?
                if (_stmt.isNull(_columnIndexOfChatId)) {
                    _tmpChatId = null
                } else {
                    _tmpChatId = _stmt.getString(_columnIndexOfChatId)
                }
                val _tmpUvid: String?
                if (_stmt.isNull(_columnIndexOfUvid)) {
                    _tmpUvid = null
                } else {
                    _tmpUvid = _stmt.getString(_columnIndexOfUvid)
                }
                val _tmpAttendedTime: Long?
                if (_stmt.isNull(_columnIndexOfAttendedTime)) {
                    _tmpAttendedTime = null
                } else {
                    _tmpAttendedTime = _stmt.getLong(_columnIndexOfAttendedTime)
                }
                val _tmpAttender: String?
                if (_stmt.isNull(_columnIndexOfAttender)) {
                    _tmpAttender = null
                } else {
                    _tmpAttender = _stmt.getString(_columnIndexOfAttender)
                }
                val _tmpConversationStatus: String?
                if (_stmt.isNull(_columnIndexOfConversationStatus)) {
                    _tmpConversationStatus = null
                } else {
                    _tmpConversationStatus = _stmt.getString(_columnIndexOfConversationStatus)
                }
                // chat_status is read straight into a non-null String with no isNull guard.
                // department, visitor and tags below are handled the same way, because the entity
                // takes them as non-null String.
                val _tmpChatStatus: String
                _tmpChatStatus = _stmt.getString(_columnIndexOfChatStatus)
                val _tmpQueueType: String?
                if (_stmt.isNull(_columnIndexOfQueueType)) {
                    _tmpQueueType = null
                } else {
                    _tmpQueueType = _stmt.getString(_columnIndexOfQueueType)
                }
                val _tmpDepartment: String
                _tmpDepartment = _stmt.getString(_columnIndexOfDepartment)
                val _tmpEndTime: Long?
                if (_stmt.isNull(_columnIndexOfEndTime)) {
                    _tmpEndTime = null
                } else {
                    _tmpEndTime = _stmt.getLong(_columnIndexOfEndTime)
                }
                val _tmpLastMessage: String?
                if (_stmt.isNull(_columnIndexOfLastMessage)) {
                    _tmpLastMessage = null
                } else {
                    _tmpLastMessage = _stmt.getString(_columnIndexOfLastMessage)
                }
                // last_modified_time and, further down, start_time are read as plain Long without
                // a null check, unlike the other time columns, which are nullable.
                val _tmpLastModifiedTime: Long
                _tmpLastModifiedTime = _stmt.getLong(_columnIndexOfLastModifiedTime)
                val _tmpMissedTime: Long?
                if (_stmt.isNull(_columnIndexOfMissedTime)) {
                    _tmpMissedTime = null
                } else {
                    _tmpMissedTime = _stmt.getLong(_columnIndexOfMissedTime)
                }
                val _tmpWaitingTime: Long?
                if (_stmt.isNull(_columnIndexOfWaitingTime)) {
                    _tmpWaitingTime = null
                } else {
                    _tmpWaitingTime = _stmt.getLong(_columnIndexOfWaitingTime)
                }
                // SQLite has no boolean type, so this flag is stored as an integer and compared
                // with zero. 1 reads as true and 0 as false. reopen, show_in_list,
                // is_show_original and is_page_end_reached use the same conversion.
                val _tmpDoNotRoute: Boolean
                val _tmp: Int
                _tmp = _stmt.getLong(_columnIndexOfDoNotRoute).toInt()
                _tmpDoNotRoute = _tmp != 0
                val _tmpRoutedUsers: String?
                if (_stmt.isNull(_columnIndexOfRoutedUsers)) {
                    _tmpRoutedUsers = null
                } else {
                    _tmpRoutedUsers = _stmt.getString(_columnIndexOfRoutedUsers)
                }
                val _tmpOwner: String?
                if (_stmt.isNull(_columnIndexOfOwner)) {
                    _tmpOwner = null
                } else {
                    _tmpOwner = _stmt.getString(_columnIndexOfOwner)
                }
                val _tmpParticipants: String?
                if (_stmt.isNull(_columnIndexOfParticipants)) {
                    _tmpParticipants = null
                } else {
                    _tmpParticipants = _stmt.getString(_columnIndexOfParticipants)
                }
                val _tmpQuestion: String?
                if (_stmt.isNull(_columnIndexOfQuestion)) {
                    _tmpQuestion = null
                } else {
                    _tmpQuestion = _stmt.getString(_columnIndexOfQuestion)
                }
                val _tmpStartTime: Long
                _tmpStartTime = _stmt.getLong(_columnIndexOfStartTime)
                val _tmpSupervisors: String?
                if (_stmt.isNull(_columnIndexOfSupervisors)) {
                    _tmpSupervisors = null
                } else {
                    _tmpSupervisors = _stmt.getString(_columnIndexOfSupervisors)
                }
                val _tmpExInfo: String?
                if (_stmt.isNull(_columnIndexOfExInfo)) {
                    _tmpExInfo = null
                } else {
                    _tmpExInfo = _stmt.getString(_columnIndexOfExInfo)
                }
                val _tmpReopen: Boolean
                val _tmp_1: Int
                _tmp_1 = _stmt.getLong(_columnIndexOfReopen).toInt()
                _tmpReopen = _tmp_1 != 0
                val _tmpVisitor: String
                _tmpVisitor = _stmt.getString(_columnIndexOfVisitor)
                val _tmpTransferDetails: String?
                if (_stmt.isNull(_columnIndexOfTransferDetails)) {
                    _tmpTransferDetails = null
                } else {
                    _tmpTransferDetails = _stmt.getString(_columnIndexOfTransferDetails)
                }
                // unread_status and unread_count are read as 64-bit values and narrowed with
                // toInt(), which keeps the low 32 bits. A stored 3 comes through as 3.
                val _tmpUnreadStatus: Int
                _tmpUnreadStatus = _stmt.getLong(_columnIndexOfUnreadStatus).toInt()
                val _tmpUnreadCount: Int
                _tmpUnreadCount = _stmt.getLong(_columnIndexOfUnreadCount).toInt()
                // translation_status is the one nullable Int among the conversation fields, so a
                // NULL stays null instead of becoming 0.
                val _tmpTranslationStatus: Int?
                if (_stmt.isNull(_columnIndexOfTranslationStatus)) {
                    _tmpTranslationStatus = null
                } else {
                    _tmpTranslationStatus = _stmt.getLong(_columnIndexOfTranslationStatus).toInt()
                }
                val _tmpTranslationLang: String?
                if (_stmt.isNull(_columnIndexOfTranslationLang)) {
                    _tmpTranslationLang = null
                } else {
                    _tmpTranslationLang = _stmt.getString(_columnIndexOfTranslationLang)
                }
                val _tmpMsgDraft: String?
                if (_stmt.isNull(_columnIndexOfMsgDraft)) {
                    _tmpMsgDraft = null
                } else {
                    _tmpMsgDraft = _stmt.getString(_columnIndexOfMsgDraft)
                }
                val _tmpEmailDraft: String?
                if (_stmt.isNull(_columnIndexOfEmailDraft)) {
                    _tmpEmailDraft = null
                } else {
                    _tmpEmailDraft = _stmt.getString(_columnIndexOfEmailDraft)
                }
                val _tmpShowInList: Boolean
                val _tmp_2: Int
                _tmp_2 = _stmt.getLong(_columnIndexOfShowInList).toInt()
                _tmpShowInList = _tmp_2 != 0
                val _tmpIsShowOriginal: Boolean
                val _tmp_3: Int
                _tmp_3 = _stmt.getLong(_columnIndexOfIsShowOriginal).toInt()
                _tmpIsShowOriginal = _tmp_3 != 0
                // The three message-related times are nullable Longs. A NULL stays null, so an
                // unset time remains distinguishable from a stored 0.
                val _tmpMessageLastModifiedTime: Long?
                if (_stmt.isNull(_columnIndexOfMessageLastModifiedTime)) {
                    _tmpMessageLastModifiedTime = null
                } else {
                    _tmpMessageLastModifiedTime =
                        _stmt.getLong(_columnIndexOfMessageLastModifiedTime)
                }
                val _tmpMessagesFromSyncTime: Long?
                if (_stmt.isNull(_columnIndexOfMessagesFromSyncTime)) {
                    _tmpMessagesFromSyncTime = null
                } else {
                    _tmpMessagesFromSyncTime = _stmt.getLong(_columnIndexOfMessagesFromSyncTime)
                }
                val _tmpMessagesToSyncTime: Long?
                if (_stmt.isNull(_columnIndexOfMessagesToSyncTime)) {
                    _tmpMessagesToSyncTime = null
                } else {
                    _tmpMessagesToSyncTime = _stmt.getLong(_columnIndexOfMessagesToSyncTime)
                }
                val _tmpIsPageEndReached: Boolean
                val _tmp_4: Int
                _tmp_4 = _stmt.getLong(_columnIndexOfIsPageEndReached).toInt()
                _tmpIsPageEndReached = _tmp_4 != 0
                val _tmpType: String?
                if (_stmt.isNull(_columnIndexOfType)) {
                    _tmpType = null
                } else {
                    _tmpType = _stmt.getString(_columnIndexOfType)
                }
                // A NULL media_id stays null rather than reading as 0.
                val _tmpMediaId: Long?
                if (_stmt.isNull(_columnIndexOfMediaId)) {
                    _tmpMediaId = null
                } else {
                    _tmpMediaId = _stmt.getLong(_columnIndexOfMediaId)
                }
                val _tmpTags: String
                _tmpTags = _stmt.getString(_columnIndexOfTags)
                // Arguments are positional and must follow the ConversationEntity constructor
                // order exactly: 44 values, from id through tags. Adding a column means adding a
                // lookup above and an argument at the matching position here.
                _result = ConversationEntity(_tmpId, _tmpSoid, _tmpAppId, _tmpReferenceId,
                    _tmpConvId, _tmpChatId,
                    _tmpUvid, _tmpAttendedTime, _tmpAttender, _tmpConversationStatus,
                    _tmpChatStatus,
                    _tmpQueueType, _tmpDepartment, _tmpEndTime, _tmpLastMessage,
                    _tmpLastModifiedTime, _tmpMissedTime, _tmpWaitingTime, _tmpDoNotRoute,
                    _tmpRoutedUsers, _tmpOwner, _tmpParticipants, _tmpQuestion, _tmpStartTime,
                    _tmpSupervisors, _tmpExInfo, _tmpReopen, _tmpVisitor, _tmpTransferDetails,
                    _tmpUnreadStatus, _tmpUnreadCount, _tmpTranslationStatus,
                    _tmpTranslationLang,
                    _tmpMsgDraft, _tmpEmailDraft, _tmpShowInList, _tmpIsShowOriginal,
                    _tmpMessageLastModifiedTime, _tmpMessagesFromSyncTime,
                    _tmpMessagesToSyncTime, _tmpIsPageEndReached, _tmpType, _tmpMediaId, _tmpTags)
            } else {
                _result = null
            }
            // Returning inside try still runs the finally, so the statement is closed only after
            // the entity has been fully read from it.
            return _result
        } finally {
            // Closing in finally releases the statement whether mapping completes or a getter
            // throws partway through the row.
            _stmt.close()
        }
    }

    /**
     * Reached from kind 16. Deletes every conversations row with this soid and conv_id and returns
     * Unit. No affected-row count is reported, so deleting an absent conversation looks the same
     * to the caller as deleting an existing one.
     */
    private fun deleteConversation(target: Any?): Any {
        val _stmtSoId: Long = soId
        val _stmtConvId: Long = convId
        val _connection = target as SQLiteConnection
        val _sql: String = "DELETE FROM conversations where soid = ? AND conv_id = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, _stmtSoId)
            _argIndex = 2
            _stmt.bindLong(_argIndex, _stmtConvId)
            // For a DELETE, a single step() executes the statement. Its boolean result is ignored
            // because the statement yields no rows.
            _stmt.step()
        } finally {
            _stmt.close()
        }
        return Unit
    }

    /**
     * Reached from kind 18. Issues the same SELECT and builds the ConversationEntity the same way
     * as loadConversation does for kind 7, so both kinds return equal results for the same ids. A
     * change to the conversations columns has to be mirrored in both mappings.
     */
    private fun loadConversationRecord(target: Any?): Any? {
        val _stmtSoId: Long = soId
        val _stmtConvId: Long = convId
        val _connection = target as SQLiteConnection
        val _sql: String = "SELECT * from conversations where soid = ? AND conv_id = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, _stmtSoId)
            _argIndex = 2
            _stmt.bindLong(_argIndex, _stmtConvId)
            // As in loadConversation, every index comes from a name lookup, so reordering the
            // table's columns does not affect which field receives which value.
            val _columnIndexOfId: Int = AppUtils2.getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfSoid: Int = AppUtils2.getColumnIndexOrThrow(_stmt, "soid")
            val _columnIndexOfAppId: Int = AppUtils2.getColumnIndexOrThrow(_stmt, "app_id")
            val _columnIndexOfReferenceId: Int = AppUtils2.getColumnIndexOrThrow(_stmt,
                "reference_id")
            val _columnIndexOfConvId: Int = AppUtils2.getColumnIndexOrThrow(_stmt, "conv_id")
            val _columnIndexOfChatId: Int = AppUtils2.getColumnIndexOrThrow(_stmt, "chat_id")
            val _columnIndexOfUvid: Int = AppUtils2.getColumnIndexOrThrow(_stmt, "uvid")
            val _columnIndexOfAttendedTime: Int = AppUtils2.getColumnIndexOrThrow(_stmt,
                "attended_time")
            val _columnIndexOfAttender: Int = AppUtils2.getColumnIndexOrThrow(_stmt, "attender")
            val _columnIndexOfConversationStatus: Int = AppUtils2.getColumnIndexOrThrow(_stmt,
                "conversation_status")
            val _columnIndexOfChatStatus: Int = AppUtils2.getColumnIndexOrThrow(_stmt,
                "chat_status")
            val _columnIndexOfQueueType: Int = AppUtils2.getColumnIndexOrThrow(_stmt, "queue_type")
            val _columnIndexOfDepartment: Int = AppUtils2.getColumnIndexOrThrow(_stmt, "department")
            val _columnIndexOfEndTime: Int = AppUtils2.getColumnIndexOrThrow(_stmt, "end_time")
            val _columnIndexOfLastMessage: Int = AppUtils2.getColumnIndexOrThrow(_stmt,
                "last_message")
            val _columnIndexOfLastModifiedTime: Int = AppUtils2.getColumnIndexOrThrow(_stmt,
                "last_modified_time")
            val _columnIndexOfMissedTime: Int = AppUtils2.getColumnIndexOrThrow(_stmt,
                "missed_time")
            val _columnIndexOfWaitingTime: Int = AppUtils2.getColumnIndexOrThrow(_stmt,
                "waiting_time")
            val _columnIndexOfDoNotRoute: Int = AppUtils2.getColumnIndexOrThrow(_stmt,
                "do_not_route")
            val _columnIndexOfRoutedUsers: Int = AppUtils2.getColumnIndexOrThrow(_stmt,
                "routed_users")
            val _columnIndexOfOwner: Int = AppUtils2.getColumnIndexOrThrow(_stmt, "owner")
            val _columnIndexOfParticipants: Int = AppUtils2.getColumnIndexOrThrow(_stmt,
                "participants")
            val _columnIndexOfQuestion: Int = AppUtils2.getColumnIndexOrThrow(_stmt, "question")
            val _columnIndexOfStartTime: Int = AppUtils2.getColumnIndexOrThrow(_stmt, "start_time")
            val _columnIndexOfSupervisors: Int = AppUtils2.getColumnIndexOrThrow(_stmt,
                "supervisors")
            val _columnIndexOfExInfo: Int = AppUtils2.getColumnIndexOrThrow(_stmt, "ex_info")
            val _columnIndexOfReopen: Int = AppUtils2.getColumnIndexOrThrow(_stmt, "reopen")
            val _columnIndexOfVisitor: Int = AppUtils2.getColumnIndexOrThrow(_stmt, "visitor")
            val _columnIndexOfTransferDetails: Int = AppUtils2.getColumnIndexOrThrow(_stmt,
                "transfer_details")
            val _columnIndexOfUnreadStatus: Int = AppUtils2.getColumnIndexOrThrow(_stmt,
                "unread_status")
            val _columnIndexOfUnreadCount: Int = AppUtils2.getColumnIndexOrThrow(_stmt,
                "unread_count")
            val _columnIndexOfTranslationStatus: Int = AppUtils2.getColumnIndexOrThrow(_stmt,
                "translation_status")
            val _columnIndexOfTranslationLang: Int = AppUtils2.getColumnIndexOrThrow(_stmt,
                "translation_lang")
            val _columnIndexOfMsgDraft: Int = AppUtils2.getColumnIndexOrThrow(_stmt, "msg_draft")
            val _columnIndexOfEmailDraft: Int = AppUtils2.getColumnIndexOrThrow(_stmt,
                "email_draft")
            val _columnIndexOfShowInList: Int = AppUtils2.getColumnIndexOrThrow(_stmt,
                "show_in_list")
            val _columnIndexOfIsShowOriginal: Int = AppUtils2.getColumnIndexOrThrow(_stmt,
                "is_show_original")
            val _columnIndexOfMessageLastModifiedTime: Int = AppUtils2.getColumnIndexOrThrow(_stmt,
                "message_last_modified_time")
            val _columnIndexOfMessagesFromSyncTime: Int = AppUtils2.getColumnIndexOrThrow(_stmt,
                "messages_from_sync_time")
            val _columnIndexOfMessagesToSyncTime: Int = AppUtils2.getColumnIndexOrThrow(_stmt,
                "messages_to_sync_time")
            val _columnIndexOfIsPageEndReached: Int = AppUtils2.getColumnIndexOrThrow(_stmt,
                "is_page_end_reached")
            val _columnIndexOfType: Int = AppUtils2.getColumnIndexOrThrow(_stmt, "type")
            val _columnIndexOfMediaId: Int = AppUtils2.getColumnIndexOrThrow(_stmt, "media_id")
            val _columnIndexOfTags: Int = AppUtils2.getColumnIndexOrThrow(_stmt, "tags")
            val _result: ConversationEntity?
            if (_stmt.step()) {
                val _tmpId: Long
                _tmpId = _stmt.getLong(_columnIndexOfId)
                val _tmpSoid: Long
                _tmpSoid = _stmt.getLong(_columnIndexOfSoid)
                val _tmpAppId: Long
                _tmpAppId = _stmt.getLong(_columnIndexOfAppId)
                val _tmpReferenceId: Long
                _tmpReferenceId = _stmt.getLong(_columnIndexOfReferenceId)
                val _tmpConvId: Long
                _tmpConvId = _stmt.getLong(_columnIndexOfConvId)
                val _tmpChatId: String?
                if (_stmt.isNull(_columnIndexOfChatId)) {
                    _tmpChatId = null
                } else {
                    _tmpChatId = _stmt.getString(_columnIndexOfChatId)
                }
                val _tmpUvid: String?
                if (_stmt.isNull(_columnIndexOfUvid)) {
                    _tmpUvid = null
                } else {
                    _tmpUvid = _stmt.getString(_columnIndexOfUvid)
                }
                val _tmpAttendedTime: Long?
                if (_stmt.isNull(_columnIndexOfAttendedTime)) {
                    _tmpAttendedTime = null
                } else {
                    _tmpAttendedTime = _stmt.getLong(_columnIndexOfAttendedTime)
                }
                val _tmpAttender: String?
                if (_stmt.isNull(_columnIndexOfAttender)) {
                    _tmpAttender = null
                } else {
                    _tmpAttender = _stmt.getString(_columnIndexOfAttender)
                }
                val _tmpConversationStatus: String?
                if (_stmt.isNull(_columnIndexOfConversationStatus)) {
                    _tmpConversationStatus = null
                } else {
                    _tmpConversationStatus = _stmt.getString(_columnIndexOfConversationStatus)
                }
                val _tmpChatStatus: String
                _tmpChatStatus = _stmt.getString(_columnIndexOfChatStatus)
                val _tmpQueueType: String?
                if (_stmt.isNull(_columnIndexOfQueueType)) {
                    _tmpQueueType = null
                } else {
                    _tmpQueueType = _stmt.getString(_columnIndexOfQueueType)
                }
                val _tmpDepartment: String
                _tmpDepartment = _stmt.getString(_columnIndexOfDepartment)
                val _tmpEndTime: Long?
                if (_stmt.isNull(_columnIndexOfEndTime)) {
                    _tmpEndTime = null
                } else {
                    _tmpEndTime = _stmt.getLong(_columnIndexOfEndTime)
                }
                val _tmpLastMessage: String?
                if (_stmt.isNull(_columnIndexOfLastMessage)) {
                    _tmpLastMessage = null
                } else {
                    _tmpLastMessage = _stmt.getString(_columnIndexOfLastMessage)
                }
                val _tmpLastModifiedTime: Long
                _tmpLastModifiedTime = _stmt.getLong(_columnIndexOfLastModifiedTime)
                val _tmpMissedTime: Long?
                if (_stmt.isNull(_columnIndexOfMissedTime)) {
                    _tmpMissedTime = null
                } else {
                    _tmpMissedTime = _stmt.getLong(_columnIndexOfMissedTime)
                }
                val _tmpWaitingTime: Long?
                if (_stmt.isNull(_columnIndexOfWaitingTime)) {
                    _tmpWaitingTime = null
                } else {
                    _tmpWaitingTime = _stmt.getLong(_columnIndexOfWaitingTime)
                }
                val _tmpDoNotRoute: Boolean
                val _tmp: Int
                _tmp = _stmt.getLong(_columnIndexOfDoNotRoute).toInt()
                _tmpDoNotRoute = _tmp != 0
                val _tmpRoutedUsers: String?
                if (_stmt.isNull(_columnIndexOfRoutedUsers)) {
                    _tmpRoutedUsers = null
                } else {
                    _tmpRoutedUsers = _stmt.getString(_columnIndexOfRoutedUsers)
                }
                val _tmpOwner: String?
                if (_stmt.isNull(_columnIndexOfOwner)) {
                    _tmpOwner = null
                } else {
                    _tmpOwner = _stmt.getString(_columnIndexOfOwner)
                }
                val _tmpParticipants: String?
                if (_stmt.isNull(_columnIndexOfParticipants)) {
                    _tmpParticipants = null
                } else {
                    _tmpParticipants = _stmt.getString(_columnIndexOfParticipants)
                }
                val _tmpQuestion: String?
                if (_stmt.isNull(_columnIndexOfQuestion)) {
                    _tmpQuestion = null
                } else {
                    _tmpQuestion = _stmt.getString(_columnIndexOfQuestion)
                }
                val _tmpStartTime: Long
                _tmpStartTime = _stmt.getLong(_columnIndexOfStartTime)
                val _tmpSupervisors: String?
                if (_stmt.isNull(_columnIndexOfSupervisors)) {
                    _tmpSupervisors = null
                } else {
                    _tmpSupervisors = _stmt.getString(_columnIndexOfSupervisors)
                }
                val _tmpExInfo: String?
                if (_stmt.isNull(_columnIndexOfExInfo)) {
                    _tmpExInfo = null
                } else {
                    _tmpExInfo = _stmt.getString(_columnIndexOfExInfo)
                }
                val _tmpReopen: Boolean
                val _tmp_1: Int
                _tmp_1 = _stmt.getLong(_columnIndexOfReopen).toInt()
                _tmpReopen = _tmp_1 != 0
                val _tmpVisitor: String
                _tmpVisitor = _stmt.getString(_columnIndexOfVisitor)
                val _tmpTransferDetails: String?
                if (_stmt.isNull(_columnIndexOfTransferDetails)) {
                    _tmpTransferDetails = null
                } else {
                    _tmpTransferDetails = _stmt.getString(_columnIndexOfTransferDetails)
                }
                val _tmpUnreadStatus: Int
                _tmpUnreadStatus = _stmt.getLong(_columnIndexOfUnreadStatus).toInt()
                val _tmpUnreadCount: Int
                _tmpUnreadCount = _stmt.getLong(_columnIndexOfUnreadCount).toInt()
                val _tmpTranslationStatus: Int?
                if (_stmt.isNull(_columnIndexOfTranslationStatus)) {
                    _tmpTranslationStatus = null
                } else {
                    _tmpTranslationStatus = _stmt.getLong(_columnIndexOfTranslationStatus).toInt()
                }
                val _tmpTranslationLang: String?
                if (_stmt.isNull(_columnIndexOfTranslationLang)) {
                    _tmpTranslationLang = null
                } else {
                    _tmpTranslationLang = _stmt.getString(_columnIndexOfTranslationLang)
                }
                val _tmpMsgDraft: String?
                if (_stmt.isNull(_columnIndexOfMsgDraft)) {
                    _tmpMsgDraft = null
                } else {
                    _tmpMsgDraft = _stmt.getString(_columnIndexOfMsgDraft)
                }
                val _tmpEmailDraft: String?
                if (_stmt.isNull(_columnIndexOfEmailDraft)) {
                    _tmpEmailDraft = null
                } else {
                    _tmpEmailDraft = _stmt.getString(_columnIndexOfEmailDraft)
                }
                val _tmpShowInList: Boolean
                val _tmp_2: Int
                _tmp_2 = _stmt.getLong(_columnIndexOfShowInList).toInt()
                _tmpShowInList = _tmp_2 != 0
                val _tmpIsShowOriginal: Boolean
                val _tmp_3: Int
                _tmp_3 = _stmt.getLong(_columnIndexOfIsShowOriginal).toInt()
                _tmpIsShowOriginal = _tmp_3 != 0
                val _tmpMessageLastModifiedTime: Long?
                if (_stmt.isNull(_columnIndexOfMessageLastModifiedTime)) {
                    _tmpMessageLastModifiedTime = null
                } else {
                    _tmpMessageLastModifiedTime =
                        _stmt.getLong(_columnIndexOfMessageLastModifiedTime)
                }
                val _tmpMessagesFromSyncTime: Long?
                if (_stmt.isNull(_columnIndexOfMessagesFromSyncTime)) {
                    _tmpMessagesFromSyncTime = null
                } else {
                    _tmpMessagesFromSyncTime = _stmt.getLong(_columnIndexOfMessagesFromSyncTime)
                }
                val _tmpMessagesToSyncTime: Long?
                if (_stmt.isNull(_columnIndexOfMessagesToSyncTime)) {
                    _tmpMessagesToSyncTime = null
                } else {
                    _tmpMessagesToSyncTime = _stmt.getLong(_columnIndexOfMessagesToSyncTime)
                }
                val _tmpIsPageEndReached: Boolean
                val _tmp_4: Int
                _tmp_4 = _stmt.getLong(_columnIndexOfIsPageEndReached).toInt()
                _tmpIsPageEndReached = _tmp_4 != 0
                val _tmpType: String?
                if (_stmt.isNull(_columnIndexOfType)) {
                    _tmpType = null
                } else {
                    _tmpType = _stmt.getString(_columnIndexOfType)
                }
                val _tmpMediaId: Long?
                if (_stmt.isNull(_columnIndexOfMediaId)) {
                    _tmpMediaId = null
                } else {
                    _tmpMediaId = _stmt.getLong(_columnIndexOfMediaId)
                }
                val _tmpTags: String
                _tmpTags = _stmt.getString(_columnIndexOfTags)
                // Uses the same 44-argument positional order as the constructor call in
                // loadConversation, so the two calls have to change together.
                _result = ConversationEntity(_tmpId, _tmpSoid, _tmpAppId, _tmpReferenceId,
                    _tmpConvId, _tmpChatId,
                    _tmpUvid, _tmpAttendedTime, _tmpAttender, _tmpConversationStatus,
                    _tmpChatStatus,
                    _tmpQueueType, _tmpDepartment, _tmpEndTime, _tmpLastMessage,
                    _tmpLastModifiedTime, _tmpMissedTime, _tmpWaitingTime, _tmpDoNotRoute,
                    _tmpRoutedUsers, _tmpOwner, _tmpParticipants, _tmpQuestion, _tmpStartTime,
                    _tmpSupervisors, _tmpExInfo, _tmpReopen, _tmpVisitor, _tmpTransferDetails,
                    _tmpUnreadStatus, _tmpUnreadCount, _tmpTranslationStatus,
                    _tmpTranslationLang,
                    _tmpMsgDraft, _tmpEmailDraft, _tmpShowInList, _tmpIsShowOriginal,
                    _tmpMessageLastModifiedTime, _tmpMessagesFromSyncTime,
                    _tmpMessagesToSyncTime, _tmpIsPageEndReached, _tmpType, _tmpMediaId, _tmpTags)
            } else {
                // No matching row gives null, which invoke returns unchanged for kind 18.
                _result = null
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Reached from kind 17. Selects only email_draft, so result column 0 is that value. It returns
     * null both when no conversation row matches and when the row's draft is NULL, so the result
     * alone cannot tell the two apart.
     */
    private fun getEmailDraft(target: Any?): Any? {
        val _stmtSoId: Long = soId
        val _stmtConvId: Long = convId
        val _connection = target as SQLiteConnection
        val _sql: String =
            "SELECT email_draft FROM conversations WHERE soid = ? AND conv_id = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, _stmtSoId)
            _argIndex = 2
            _stmt.bindLong(_argIndex, _stmtConvId)
            val _result: String?
            if (_stmt.step()) {
                val _tmp: String?
                if (_stmt.isNull(0)) {
                    _tmp = null
                } else {
                    _tmp = _stmt.getString(0)
                }
                _result = _tmp
            } else {
                _result = null
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Reached from kind 19. Has the same single-column shape as getEmailDraft but reads chat_id:
     * the first matching row's text, or null for no row or a NULL value.
     */
    private fun getChatId(target: Any?): Any? {
        val _stmtSoId: Long = soId
        val _stmtConvId: Long = convId
        val _connection = target as SQLiteConnection
        val _sql: String = "SELECT chat_id FROM conversations WHERE soid = ? AND conv_id = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, _stmtSoId)
            _argIndex = 2
            _stmt.bindLong(_argIndex, _stmtConvId)
            val _result: String?
            if (_stmt.step()) {
                val _tmp: String?
                if (_stmt.isNull(0)) {
                    _tmp = null
                } else {
                    _tmp = _stmt.getString(0)
                }
                _result = _tmp
            } else {
                _result = null
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Reached from kind 20. Yields three states: null when no row matches or show_in_list is NULL,
     * false for a stored 0, and true for a stored 1.
     */
    private fun isShownInList(target: Any?): Any? {
        val _stmtSoId: Long = soId
        val _stmtConvId: Long = convId
        val _connection = target as SQLiteConnection
        val _sql: String = "SELECT show_in_list FROM conversations WHERE soid = ? AND conv_id = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, _stmtSoId)
            _argIndex = 2
            _stmt.bindLong(_argIndex, _stmtConvId)
            val _result: Boolean?
            if (_stmt.step()) {
                val _tmp: Int?
                if (_stmt.isNull(0)) {
                    _tmp = null
                } else {
                    _tmp = _stmt.getLong(0).toInt()
                }
                // let runs only when _tmp is not null, so a NULL column stays null instead of
                // collapsing to false. A stored 1 becomes true and a stored 0 becomes false.
                _result = _tmp?.let { _tmp -> _tmp != 0 }
            } else {
                _result = null
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Reached from kind 21. Works on the faqs table, not conversations. soId binds to soid, and
     * the value held in convId binds to the faq's id column, so the instance must be built with
     * the faq id in that slot. Returns Unit with no affected-row count.
     */
    private fun deleteFaq(target: Any?): Any {
        val _stmtSoId: Long = soId
        val _stmtConvId: Long = convId
        val _connection = target as SQLiteConnection
        val _sql: String = "DELETE FROM faqs WHERE soid =? AND id =?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, _stmtSoId)
            _argIndex = 2
            _stmt.bindLong(_argIndex, _stmtConvId)
            // One step() executes the DELETE. Zero matching rows does not raise an error.
            _stmt.step()
        } finally {
            _stmt.close()
        }
        return Unit
    }

    /**
     * Reached from kind 22. The SQL is five SELECTs joined by UNION ALL, one for each priority
     * value 0 through 4, each counting available live_visitors for soId. Each SELECT is an
     * aggregate without GROUP BY, so it yields exactly one row even when nothing matches. The
     * returned list therefore always has five LiveVisitorCount entries.
     */
    private fun countLiveVisitorsByPriority(target: Any?): Any? {
        val _stmtSoId: Long = soId
        val _stmtConvId: Long = convId
        val _connection = target as SQLiteConnection
        // In each SELECT, rows whose status is -3 or 3 are counted only when attender equals the
        // bound convId, and rows with any other status are counted whatever their attender. The
        // separate status IS NULL test is needed because comparing NULL with != gives NULL, not
        // true, so rows without a status would otherwise drop out.
        val _sql: String =
            "SELECT COUNT(*) AS count , priority, previous_priority FROM live_visitors WHERE soid = ? AND priority = 0 AND availability = 1 AND (((status = -3 OR status = 3) AND attender = ?) OR (status != -3 AND status != 3 ) OR status IS NULL) UNION ALL SELECT COUNT(*) AS count, priority, previous_priority FROM live_visitors WHERE soid = ? AND priority = 1 AND availability = 1 AND  (((status = -3 OR status = 3) AND attender = ? ) OR (status != -3 AND status != 3 ) OR status IS NULL) UNION ALL SELECT COUNT(*) AS count , priority, previous_priority FROM live_visitors WHERE soid = ? AND priority = 2 AND availability = 1 AND  (((status = -3 OR status = 3) AND attender = ? ) OR (status != -3 AND status != 3 ) OR status IS NULL) UNION ALL SELECT COUNT(*) AS count , priority, previous_priority FROM live_visitors WHERE soid = ? AND priority = 3 AND availability = 1 AND  (((status = -3 OR status = 3) AND attender = ? ) OR (status != -3 AND status != 3 ) OR status IS NULL) UNION ALL SELECT COUNT(*) AS count , priority, previous_priority FROM live_visitors WHERE soid = ? AND priority = 4 AND availability = 1 AND  (((status = -3 OR status = 3) AND attender = ? ) OR (status != -3 AND status != 3 ) OR status IS NULL)"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            // There are ten placeholders, two per SELECT. Odd positions take soId for soid and
            // even positions take convId for attender. Adding or removing a SELECT means extending
            // or shortening this binding sequence to match.
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, _stmtSoId)
            _argIndex = 2
            _stmt.bindLong(_argIndex, _stmtConvId)
            _argIndex = 3
            _stmt.bindLong(_argIndex, _stmtSoId)
            _argIndex = 4
            _stmt.bindLong(_argIndex, _stmtConvId)
            _argIndex = 5
            _stmt.bindLong(_argIndex, _stmtSoId)
            _argIndex = 6
            _stmt.bindLong(_argIndex, _stmtConvId)
            _argIndex = 7
            _stmt.bindLong(_argIndex, _stmtSoId)
            _argIndex = 8
            _stmt.bindLong(_argIndex, _stmtConvId)
            _argIndex = 9
            _stmt.bindLong(_argIndex, _stmtSoId)
            _argIndex = 10
            _stmt.bindLong(_argIndex, _stmtConvId)
            val _result: ArrayList<LiveVisitorCount>
            _result = ArrayList<LiveVisitorCount>()
            while (_stmt.step()) {
                val _item: LiveVisitorCount
                val _tmpCount: Int
                // COUNT(*) is never NULL, so column 0 is read without a null check. A SELECT with
                // no matching rows gives 0.
                _tmpCount = _stmt.getLong(0).toInt()
                // priority and previous_priority are bare columns next to an aggregate. When a
                // SELECT matches no rows, SQLite returns NULL for them, which is why both are
                // nullable. For example, with no priority-2 visitors, that SELECT's entry is count
                // 0 with a null priority and a null previous priority.
                val _tmpPriority: Int?
                if (_stmt.isNull(1)) {
                    _tmpPriority = null
                } else {
                    _tmpPriority = _stmt.getLong(1).toInt()
                }
                val _tmpPrevPriority: Int?
                if (_stmt.isNull(2)) {
                    _tmpPrevPriority = null
                } else {
                    _tmpPrevPriority = _stmt.getLong(2).toInt()
                }
                // Values are passed positionally as count, priority and previous priority, the
                // same order in which the SELECT lists the columns.
                _item = LiveVisitorCount(_tmpCount, _tmpPriority, _tmpPrevPriority)
                _result.add(_item)
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Reached from kind 24. Here convId is bound to department_id. The query returns the enabled
     * canned replies for soId that belong to that department or to department 0, ordered by
     * usage_count from highest to lowest. An empty list, not null, means no reply qualified.
     */
    private fun getCannedReplies(target: Any?): Any? {
        val _stmtSoId: Long = soId
        val _stmtConvId: Long = convId
        val _connection = target as SQLiteConnection
        // Rows with department_id 0 match every bound department. Binding department 7, for
        // example, returns replies tagged 7 plus those tagged 0, but nothing tagged 8.
        val _sql: String =
            "SELECT * from canned_replies where soid = ? AND enabled = 1 AND (department_id = ? OR department_id = 0) ORDER BY usage_count DESC"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, _stmtSoId)
            _argIndex = 2
            _stmt.bindLong(_argIndex, _stmtConvId)
            val _columnIndexOfSoid: Int = AppUtils2.getColumnIndexOrThrow(_stmt, "soid")
            val _columnIndexOfId: Int = AppUtils2.getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfUsageCount: Int = AppUtils2.getColumnIndexOrThrow(_stmt,
                "usage_count")
            val _columnIndexOfDepartmentId: Int = AppUtils2.getColumnIndexOrThrow(_stmt,
                "department_id")
            val _columnIndexOfMessage: Int = AppUtils2.getColumnIndexOrThrow(_stmt, "message")
            val _columnIndexOfCategories: Int = AppUtils2.getColumnIndexOrThrow(_stmt,
                "categories")
            val _columnIndexOfEnabled: Int = AppUtils2.getColumnIndexOrThrow(_stmt, "enabled")
            // The list is created before the loop, so a query with no rows still returns an empty
            // ArrayList.
            val _result: ArrayList<CannedReplyEntity>
            _result = ArrayList<CannedReplyEntity>()
            while (_stmt.step()) {
                val _item: CannedReplyEntity
                val _tmpSoid: Long
                _tmpSoid = _stmt.getLong(_columnIndexOfSoid)
                val _tmpId: Long
                _tmpId = _stmt.getLong(_columnIndexOfId)
                val _tmpUsageCount: Long
                _tmpUsageCount = _stmt.getLong(_columnIndexOfUsageCount)
                val _tmpDepartmentId: Long
                _tmpDepartmentId = _stmt.getLong(_columnIndexOfDepartmentId)
                val _tmpMessage: String
                // message and categories are typed as non-null String and read without an isNull
                // test.
                _tmpMessage = _stmt.getString(_columnIndexOfMessage)
                val _tmpCategories: String
                _tmpCategories = _stmt.getString(_columnIndexOfCategories)
                val _tmpEnabled: Boolean
                val _tmp: Int
                // The WHERE clause admits only enabled = 1, so this conversion always yields true
                // here. The entity still receives the flag as read from the row.
                _tmp = _stmt.getLong(_columnIndexOfEnabled).toInt()
                _tmpEnabled = _tmp != 0
                _item = CannedReplyEntity(_tmpSoid, _tmpId, _tmpUsageCount, _tmpDepartmentId,
                    _tmpMessage, _tmpCategories, _tmpEnabled)
                _result.add(_item)
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Reached from kind 25. Here convId carries a view id. Sets is_selected to 1 on the vh_views
     * rows with this soid and view_id and returns Unit. Only matching rows are written, so flags
     * on other views keep their stored values.
     */
    private fun markViewSelected(target: Any?): Any {
        val _stmtSoId: Long = soId
        val _stmtConvId: Long = convId
        val _connection = target as SQLiteConnection
        val _sql: String = "UPDATE vh_views SET is_selected = 1 where soid = ? and view_id = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, _stmtSoId)
            _argIndex = 2
            _stmt.bindLong(_argIndex, _stmtConvId)
            // step() runs the UPDATE once. When no view matches, the table is left unchanged and
            // no error is raised.
            _stmt.step()
        } finally {
            _stmt.close()
        }
        return Unit
    }

    /**
     * Reached from kind 26. convId again carries a view id. Removes every vh_visitors row for that
     * soid and view, and returns Unit whether or not any rows existed.
     */
    private fun deleteViewVisitors(target: Any?): Any {
        val _stmtSoId: Long = soId
        val _stmtConvId: Long = convId
        val _connection = target as SQLiteConnection
        val _sql: String = "DELETE FROM vh_visitors WHERE soid = ? and view_id = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, _stmtSoId)
            _argIndex = 2
            _stmt.bindLong(_argIndex, _stmtConvId)
            _stmt.step()
        } finally {
            _stmt.close()
        }
        return Unit
    }

    /**
     * Reached from kind 27. The field roles differ from the conversation kinds: soId supplies
     * app_id and convId supplies soid, as the local names show. Returns every matching template
     * id, or an empty list when there are none.
     */
    private fun getWhatsappTemplateIds(target: Any?): Any? {
        // Only the local names change: for this kind the constructor must receive the app id in
        // its first slot and the soid in its second.
        val _stmtAppId: Long = soId
        val _stmtSoId: Long = convId
        val _connection = target as SQLiteConnection
        val _sql: String = "SELECT id FROM whatsapp_template WHERE app_id = ? AND soid = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, _stmtAppId)
            _argIndex = 2
            _stmt.bindLong(_argIndex, _stmtSoId)
            val _result: ArrayList<Long>
            _result = ArrayList<Long>()
            while (_stmt.step()) {
                val _item: Long
                // id is read with getLong and no isNull check, so the list holds non-null Long
                // values.
                _item = _stmt.getLong(0)
                _result.add(_item)
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Reached from kind 28, with the same app_id/soid binding as kind 27. Reports whether at least
     * one template for that pair has a non-null recent_time.
     */
    private fun hasRecentWhatsappTemplate(target: Any?): Any {
        val _stmtAppId: Long = soId
        val _stmtSoId: Long = convId
        val _connection = target as SQLiteConnection
        // EXISTS evaluates to a single row holding 0 or 1, so step() finds a row. The false branch
        // below covers a step() that finds none.
        val _sql: String =
            "SELECT EXISTS(SELECT 1 FROM whatsapp_template WHERE app_id = ? AND soid = ? AND recent_time IS NOT NULL)"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, _stmtAppId)
            _argIndex = 2
            _stmt.bindLong(_argIndex, _stmtSoId)
            val _result: Boolean
            if (_stmt.step()) {
                val _tmp: Int
                _tmp = _stmt.getLong(0).toInt()
                // A stored 1 becomes true and a 0 becomes false.
                _result = _tmp != 0
            } else {
                _result = false
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * target is the database connection for every kind except 0, which needs a DrawScope,
     * and 23, which needs an Intent. A wrong type fails the cast with ClassCastException before
     * any query runs. Write kinds 5, 16, 21, 25 and 26 return
     * Unit. Single-row reads return null when no row matches.
     */
    override fun invoke(target: Any?): Any? = when (queryKind) {
        // Color(ULong) takes a packed value as-is, so toULong() reinterprets each long bit for bit
        // rather than converting a range. For example, -1L becomes the largest ULong. Whatever
        // drawCirclesCanvas returns becomes invoke's result for this kind.
        0 -> {
            // CallBackground's draw lambda: target is the DrawScope, and the two longs hold the packed
            // colour and background colour.
            (target as DrawScope).drawCirclesCanvas(Color(soId.toULong()), Color(convId.toULong()))
        }

        // Reads the visitor column of the matching conversation as text, returning null when no
        // row matches or the value is NULL. Unlike kind 15 there is no ORDER BY, so if several
        // rows share the ids, the first row SQLite yields is used.
        1 -> {
            val connection = target as SQLiteConnection
            val stmt = connection.prepare("SELECT visitor FROM conversations WHERE soid = ? AND conv_id = ?")
            try {
                stmt.bindLong(1, soId)
                stmt.bindLong(2, convId)
                if (stmt.step()) {
                    // The nested if is an expression. Its value becomes the try block's value and
                    // therefore the branch result, while the finally still closes the statement.
                    if (!stmt.isNull(0))  stmt.getString(0)
                    else null
                } else null
            } finally {
                stmt.close()
            }
        }

        // Reads unread_status narrowed to Int. A stored 0 returns 0, while a missing conversation
        // or a NULL value returns null, so the two cases stay distinguishable.
        2 -> {
            val connection = target as SQLiteConnection
            val stmt = connection.prepare("SELECT unread_status FROM conversations WHERE soid = ? AND conv_id = ?")
            try {
                stmt.bindLong(1, soId)
                stmt.bindLong(2, convId)
                if (stmt.step()) {
                    if (!stmt.isNull(0))  stmt.getLong(0).toInt()
                    else null
                } else null
            } finally {
                stmt.close()
            }
        }
        // Reads msg_draft the same way getEmailDraft reads email_draft: text or null, with no
        // distinction between a missing row and a NULL draft.
        3 -> {
            val connection = target as SQLiteConnection
            val stmt = connection.prepare("SELECT msg_draft FROM conversations WHERE soid = ? AND conv_id = ?")
            try {
                stmt.bindLong(1, soId)
                stmt.bindLong(2, convId)
                if (stmt.step()) {
                    if (!stmt.isNull(0))  stmt.getString(0)
                    else null
                } else null
            } finally {
                stmt.close()
            }
        }


        // Looks up conversations_visitor_info by soid and conversation_id, which is that table's
        // column for the conversation key, and builds a ConversationVisitorInfoEntity using named
        // arguments. Kind 6 runs the identical query and mapping, so the two kinds return equal
        // values for the same ids.
        4 -> {
            val connection = target as SQLiteConnection
            val statement = connection.prepare(
                "SELECT * FROM conversations_visitor_info WHERE soid = ? AND conversation_id = ?"
            )
            try {
                statement.bindLong(1, soId)
                statement.bindLong(2, convId)

                // All eighteen column positions are fetched before step(), because they depend
                // only on the SELECT and not on any row.
                val idxSoid = AppUtils2.getColumnIndexOrThrow(statement, "soid")
                val idxConvId = AppUtils2.getColumnIndexOrThrow(statement, "conversation_id")
                val idxName = AppUtils2.getColumnIndexOrThrow(statement, "name")
                val idxFirstName = AppUtils2.getColumnIndexOrThrow(statement, "first_name")
                val idxLastName = AppUtils2.getColumnIndexOrThrow(statement, "last_name")
                val idxSalutation = AppUtils2.getColumnIndexOrThrow(statement, "salutation")
                val idxPhone = AppUtils2.getColumnIndexOrThrow(statement, "phone")
                val idxEmail = AppUtils2.getColumnIndexOrThrow(statement, "email")
                val idxAppPerms = AppUtils2.getColumnIndexOrThrow(statement, "application_permissions")
                val idxDevicePerms = AppUtils2.getColumnIndexOrThrow(statement, "device_permissions")
                val idxLocation = AppUtils2.getColumnIndexOrThrow(statement, "location_details")
                val idxBrowser = AppUtils2.getColumnIndexOrThrow(statement, "browser_details")
                val idxSystem = AppUtils2.getColumnIndexOrThrow(statement, "system_details")
                val idxTime = AppUtils2.getColumnIndexOrThrow(statement, "time")
                val idxApp = AppUtils2.getColumnIndexOrThrow(statement, "app_details")
                val idxConvDetails = AppUtils2.getColumnIndexOrThrow(statement, "conversation_details")
                val idxTrack = AppUtils2.getColumnIndexOrThrow(statement, "tracking_details")
                val idxIntegration = AppUtils2.getColumnIndexOrThrow(statement, "integration_details")

                if (statement.step()) {
                    // soid and conversationId are read without an isNull check, while all sixteen
                    // other fields map SQL NULL to null. Named arguments keep this mapping
                    // independent of the constructor's parameter order.
                    ConversationVisitorInfoEntity(
                        soid = statement.getLong(idxSoid),
                        conversationId = statement.getLong(idxConvId),
                        name = if (statement.isNull(idxName)) null else statement.getString(idxName),
                        firstName = if (statement.isNull(idxFirstName)) null else statement.getString(idxFirstName),
                        lastName = if (statement.isNull(idxLastName)) null else statement.getString(idxLastName),
                        salutation = if (statement.isNull(idxSalutation)) null else statement.getString(idxSalutation),
                        phone = if (statement.isNull(idxPhone)) null else statement.getString(idxPhone),
                        email = if (statement.isNull(idxEmail)) null else statement.getString(idxEmail),
                        applicationPermissions = if (statement.isNull(idxAppPerms)) null else statement.getString(idxAppPerms),
                        devicePermissions = if (statement.isNull(idxDevicePerms)) null else statement.getString(idxDevicePerms),
                        locationDetails = if (statement.isNull(idxLocation)) null else statement.getString(idxLocation),
                        browserDetails = if (statement.isNull(idxBrowser)) null else statement.getString(idxBrowser),
                        systemDetails = if (statement.isNull(idxSystem)) null else statement.getString(idxSystem),
                        time = if (statement.isNull(idxTime)) null else statement.getString(idxTime),
                        appDetails = if (statement.isNull(idxApp)) null else statement.getString(idxApp),
                        conversationDetails = if (statement.isNull(idxConvDetails)) null else statement.getString(idxConvDetails),
                        trackingDetails = if (statement.isNull(idxTrack)) null else statement.getString(idxTrack),
                        integrationDetails = if (statement.isNull(idxIntegration)) null else statement.getString(idxIntegration)
                    )
                } else {
                    // When the ids have no visitor-info row, the result is null rather than an
                    // entity with empty fields.
                    null
                }
            } finally {
                statement.close()
            }
        }

        // Deletes conversations for soId whose department text contains the bound number anywhere.
        // The long is concatenated between two % wildcards, so SQLite turns it into text. Binding
        // 12, for example, matches a department of "12" and also "112" or "5,12,7". Returns Unit
        // without a count.
        5 -> {
            val connection = target as SQLiteConnection
            val statement = connection.prepare(
                "DELETE FROM conversations where soid = ? AND department LIKE '%'||?||'%'"
            )
            try {
                statement.bindLong(1, soId)
                statement.bindLong(2, convId)
                // One step() performs the DELETE. The try's own value is discarded, and the Unit
                // after it is what invoke returns.
                statement.step()
            } finally {
                statement.close()
            }
            Unit
        }
        // Runs the same query and field mapping as kind 4, so the two branches have to be kept in
        // step whenever conversations_visitor_info changes.
        6 -> {
            val connection = target as SQLiteConnection
            val statement = connection.prepare(
                "SELECT * FROM conversations_visitor_info WHERE soid = ? AND conversation_id = ?"
            )
            try {
                statement.bindLong(1, soId)
                statement.bindLong(2, convId)

                val idxSoid = AppUtils2.getColumnIndexOrThrow(statement, "soid")
                val idxConvId = AppUtils2.getColumnIndexOrThrow(statement, "conversation_id")
                val idxName = AppUtils2.getColumnIndexOrThrow(statement, "name")
                val idxFirstName = AppUtils2.getColumnIndexOrThrow(statement, "first_name")
                val idxLastName = AppUtils2.getColumnIndexOrThrow(statement, "last_name")
                val idxSalutation = AppUtils2.getColumnIndexOrThrow(statement, "salutation")
                val idxPhone = AppUtils2.getColumnIndexOrThrow(statement, "phone")
                val idxEmail = AppUtils2.getColumnIndexOrThrow(statement, "email")
                val idxAppPerms = AppUtils2.getColumnIndexOrThrow(statement, "application_permissions")
                val idxDevicePerms = AppUtils2.getColumnIndexOrThrow(statement, "device_permissions")
                val idxLocation = AppUtils2.getColumnIndexOrThrow(statement, "location_details")
                val idxBrowser = AppUtils2.getColumnIndexOrThrow(statement, "browser_details")
                val idxSystem = AppUtils2.getColumnIndexOrThrow(statement, "system_details")
                val idxTime = AppUtils2.getColumnIndexOrThrow(statement, "time")
                val idxApp = AppUtils2.getColumnIndexOrThrow(statement, "app_details")
                val idxConvDetails = AppUtils2.getColumnIndexOrThrow(statement, "conversation_details")
                val idxTrack = AppUtils2.getColumnIndexOrThrow(statement, "tracking_details")
                val idxIntegration = AppUtils2.getColumnIndexOrThrow(statement, "integration_details")

                // Only the first row is mapped. Any further matches are left unread when the
                // statement closes.
                if (statement.step()) {
                    ConversationVisitorInfoEntity(
                        soid = statement.getLong(idxSoid),
                        conversationId = statement.getLong(idxConvId),
                        name = if (statement.isNull(idxName)) null else statement.getString(idxName),
                        firstName = if (statement.isNull(idxFirstName)) null else statement.getString(idxFirstName),
                        lastName = if (statement.isNull(idxLastName)) null else statement.getString(idxLastName),
                        salutation = if (statement.isNull(idxSalutation)) null else statement.getString(idxSalutation),
                        phone = if (statement.isNull(idxPhone)) null else statement.getString(idxPhone),
                        email = if (statement.isNull(idxEmail)) null else statement.getString(idxEmail),
                        applicationPermissions = if (statement.isNull(idxAppPerms)) null else statement.getString(idxAppPerms),
                        devicePermissions = if (statement.isNull(idxDevicePerms)) null else statement.getString(idxDevicePerms),
                        locationDetails = if (statement.isNull(idxLocation)) null else statement.getString(idxLocation),
                        browserDetails = if (statement.isNull(idxBrowser)) null else statement.getString(idxBrowser),
                        systemDetails = if (statement.isNull(idxSystem)) null else statement.getString(idxSystem),
                        time = if (statement.isNull(idxTime)) null else statement.getString(idxTime),
                        appDetails = if (statement.isNull(idxApp)) null else statement.getString(idxApp),
                        conversationDetails = if (statement.isNull(idxConvDetails)) null else statement.getString(idxConvDetails),
                        trackingDetails = if (statement.isNull(idxTrack)) null else statement.getString(idxTrack),
                        integrationDetails = if (statement.isNull(idxIntegration)) null else statement.getString(idxIntegration)
                    )
                } else {
                    null
                }

            } finally {
                statement.close()
            }
        }
        // Kind 7 hands target to loadConversation, which performs its own cast and closes its own
        // statement.
        7 ->loadConversation(target)
        // Returns translation_status as Int, or null for no row or a NULL value. This is the same
        // value loadConversation puts into the entity, read without loading the whole row.
        8 -> {
            val connection = target as SQLiteConnection
            val statement = connection.prepare(
                "SELECT translation_status FROM conversations WHERE soid = ? AND conv_id = ?"
            )
            try {
                statement.bindLong(1, soId)
                statement.bindLong(2, convId)
                if (statement.step()) {
                    if (!statement.isNull(0))  statement.getLong(0).toInt()
                    else null
                } else {
                    null
                }
            } finally {
                statement.close()
            }
        }

        // Returns only the thread with the greatest from_time for this conversation, or null when
        // it has none. Kind 14 returns all of them in the same order.
        9 -> {
            val connection = target as SQLiteConnection
            val statement = connection.prepare(
                "SELECT * FROM conversation_thread WHERE soid = ? AND conversation_id = ? ORDER BY from_time DESC LIMIT 1"
            )
            try {
                statement.bindLong(1, soId)
                statement.bindLong(2, convId)

                val idxId = AppUtils2.getColumnIndexOrThrow(statement, "id")
                val idxThreadId = AppUtils2.getColumnIndexOrThrow(statement, "thread_id")
                val idxSoid = AppUtils2.getColumnIndexOrThrow(statement, "soid")
                val idxConversationId = AppUtils2.getColumnIndexOrThrow(statement, "conversation_id")
                val idxStatus = AppUtils2.getColumnIndexOrThrow(statement, "status")
                val idxAttender = AppUtils2.getColumnIndexOrThrow(statement, "attender")
                val idxSummary = AppUtils2.getColumnIndexOrThrow(statement, "summary")
                val idxFromTime = AppUtils2.getColumnIndexOrThrow(statement, "from_time")
                val idxToTime = AppUtils2.getColumnIndexOrThrow(statement, "to_time")

                if (statement.step()) {
                    // id is read as Long and narrowed with toInt(), which keeps its low 32 bits.
                    // Every other thread field is nullable, including soid and conversationId.
                    ConversationThreadEntity(
                        id = statement.getLong(idxId).toInt(),
                        threadId = if (statement.isNull(idxThreadId)) null else statement.getString(idxThreadId),
                        soid = if (statement.isNull(idxSoid)) null else statement.getLong(idxSoid),
                        conversationId = if (statement.isNull(idxConversationId)) null else statement.getLong(idxConversationId),
                        status = if (statement.isNull(idxStatus)) null else statement.getString(idxStatus),
                        attender = if (statement.isNull(idxAttender)) null else statement.getString(idxAttender),
                        summary = if (statement.isNull(idxSummary)) null else statement.getString(idxSummary),
                        fromTime = if (statement.isNull(idxFromTime)) null else statement.getString(idxFromTime),
                        toTime = if (statement.isNull(idxToTime)) null else statement.getString(idxToTime)
                    )
                } else {
                    null
                }
            } finally {
                statement.close()
            }
        }
        // Returns the conversation's last_message text, or null for no row or a NULL value.
        10 -> {
            val connection = target as SQLiteConnection
            val statement = connection.prepare(
                "SELECT last_message FROM conversations WHERE soid = ? AND conv_id = ?"
            )
            try {
                statement.bindLong(1, soId)
                statement.bindLong(2, convId)
                if (statement.step()) {
                    if (!statement.isNull(0))  statement.getString(0)
                    else null
                } else {
                    null
                }

            } finally {
                statement.close()
            }
        }
        // Returns participants as the stored text, unparsed, or null.
        11 -> {
            val connection = target as SQLiteConnection
            val statement = connection.prepare(
                "SELECT participants FROM conversations WHERE soid = ? AND conv_id = ?"
            )
            try {
                statement.bindLong(1, soId)
                statement.bindLong(2, convId)
                if (statement.step()) {
                    if (!statement.isNull(0))  statement.getString(0)
                    else null
                } else {
                    null
                }
            } finally {
                statement.close()
            }
        }
        // Returns unread_count as Int. A row with 0 unread returns 0, while no row or a NULL value
        // returns null.
        12 -> {
            val connection = target as SQLiteConnection
            val statement = connection.prepare(
                "SELECT unread_count FROM conversations WHERE soid = ? AND conv_id = ?"
            )
            try {
                statement.bindLong(1, soId)
                statement.bindLong(2, convId)
                if (statement.step()) {
                    if (!statement.isNull(0))  statement.getLong(0).toInt()
                    else null
                } else {
                    null
                }
            } finally {
                statement.close()
            }
        }

        // message_last_modified_time is returned as a Long without narrowing, unlike the Int
        // results of kinds 2, 8 and 12.
        13 -> {
            val connection = target as SQLiteConnection
            val statement = connection.prepare(
                "SELECT message_last_modified_time FROM conversations WHERE soid = ? AND conv_id = ?"
            )
            try {
                statement.bindLong(1, soId)
                statement.bindLong(2, convId)
                if (statement.step()) {
                    if (!statement.isNull(0))  statement.getLong(0)
                    else null
                } else {
                    null
                }
            } finally {
                statement.close()
            }

        }
        // Collects every thread row for the conversation, newest from_time first, into a list that
        // is empty rather than null when the conversation has no threads.
        14 -> {
            val connection = target as SQLiteConnection
            val statement = connection.prepare(
                "SELECT * FROM conversation_thread WHERE soid = ? AND conversation_id = ? ORDER BY from_time DESC"
            )
            try {
                statement.bindLong(1, soId)
                statement.bindLong(2, convId)

                val idxId = AppUtils2.getColumnIndexOrThrow(statement, "id")
                val idxThreadId = AppUtils2.getColumnIndexOrThrow(statement, "thread_id")
                val idxSoid = AppUtils2.getColumnIndexOrThrow(statement, "soid")
                val idxConversationId = AppUtils2.getColumnIndexOrThrow(statement, "conversation_id")
                val idxStatus = AppUtils2.getColumnIndexOrThrow(statement, "status")
                val idxAttender = AppUtils2.getColumnIndexOrThrow(statement, "attender")
                val idxSummary = AppUtils2.getColumnIndexOrThrow(statement, "summary")
                val idxFromTime = AppUtils2.getColumnIndexOrThrow(statement, "from_time")
                val idxToTime = AppUtils2.getColumnIndexOrThrow(statement, "to_time")

                // A new list is built on every call. The column indexes found above are reused for
                // each row the loop steps through.
                val list = mutableListOf<ConversationThreadEntity>()
                while (statement.step()) {
                    list.add(
                        ConversationThreadEntity(
                            id = statement.getLong(idxId).toInt(),
                            threadId = if (statement.isNull(idxThreadId)) null else statement.getString(idxThreadId),
                            soid = if (statement.isNull(idxSoid)) null else statement.getLong(idxSoid),
                            conversationId = if (statement.isNull(idxConversationId)) null else statement.getLong(idxConversationId),
                            status = if (statement.isNull(idxStatus)) null else statement.getString(idxStatus),
                            attender = if (statement.isNull(idxAttender)) null else statement.getString(idxAttender),
                            summary = if (statement.isNull(idxSummary)) null else statement.getString(idxSummary),
                            fromTime = if (statement.isNull(idxFromTime)) null else statement.getString(idxFromTime),
                            toTime = if (statement.isNull(idxToTime)) null else statement.getString(idxToTime)
                        )
                    )
                }
                list
            } finally {
                statement.close()
            }
        }

        // Like kind 1, but when several conversation rows share the ids, ORDER BY
        // last_modified_time DESC LIMIT 1 picks the visitor of the most recently modified row.
        15 -> {
            val connection = target as SQLiteConnection
            val statement = connection.prepare(
                "SELECT visitor FROM conversations WHERE soid =? AND conv_id =? ORDER BY last_modified_time DESC LIMIT 1"
            )
            try {
                statement.bindLong(1, soId)
                statement.bindLong(2, convId)
                if (statement.step()) {
                    if (!statement.isNull(0)) statement.getString(0)
                    else null
                } else {
                    null
                }

            } finally {
                statement.close()
            }
        }
        // Kinds 16 to 22 delegate to private methods. Each one receives target unchanged and
        // performs its own cast to SQLiteConnection.
        16 -> deleteConversation(target)
        17 -> getEmailDraft(target)
        18 -> loadConversationRecord(target)
        19 -> getChatId(target)
        20 -> isShownInList(target)
        21 -> deleteFaq(target)
        // Kind 22 always returns an ArrayList of five LiveVisitorCount entries, one per priority
        // SELECT.
        22 -> countLiveVisitorsByPriority(target)
        // Here target is an Intent, not a connection: PickupSupportProcessor's chat window extras,
        // soId as cuid and convId as attender.
        23 -> {
            (target as Intent).putExtra("cuid", soId)
            // After the first cast, target is smart-cast to Intent, so this call needs no second
            // cast. Both extras are stored as Long values.
            target.putExtra("attender", convId)
            // The Intent passed in is modified in place. The branch returns Unit instead of the
            // Intent that putExtra hands back.
            Unit
        }
        // Kinds 24 to 28 also delegate. 25 and 26 write and return Unit, while 24, 27 and 28 read.
        24 -> getCannedReplies(target)
        25 -> markViewSelected(target)
        26 -> deleteViewVisitors(target)
        27 -> getWhatsappTemplateIds(target)
        28 -> hasRecentWhatsappTemplate(target)
        else -> {
            // Any queryKind not listed above, including negative values and 29 or higher, falls
            // here. It lists WhatsApp templates for the app_id held in soId and the soid held in
            // convId.
            val _stmtAppId: Long = soId
            val _stmtSoId: Long = convId
            val _connection = target as SQLiteConnection
            // ORDER BY LOWER(title) sorts without regard to case, so "apple", "Banana", "cherry"
            // come out in that order, whereas plain ordering would put "Banana" first. Templates
            // with a NULL title sort before all others in ascending order.
            val _sql: String = "SELECT * FROM whatsapp_template WHERE app_id = ? AND soid = ? ORDER BY LOWER(title) ASC"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, _stmtAppId)
                _argIndex = 2
                _stmt.bindLong(_argIndex, _stmtSoId)
                val _columnIndexOfId: Int = AppUtils2.getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfSoid: Int = AppUtils2.getColumnIndexOrThrow(_stmt, "soid")
                val _columnIndexOfAppId: Int = AppUtils2.getColumnIndexOrThrow(_stmt, "app_id")
                val _columnIndexOfMessage: Int = AppUtils2.getColumnIndexOrThrow(_stmt, "message")
                val _columnIndexOfTitle: Int = AppUtils2.getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfCategory: Int = AppUtils2.getColumnIndexOrThrow(_stmt, "category")
                val _columnIndexOfComponents: Int = AppUtils2.getColumnIndexOrThrow(_stmt, "components")
                val _columnIndexOfMessagePlaceholders: Int = AppUtils2.getColumnIndexOrThrow(_stmt, "message_placeholders")
                val _columnIndexOfRecentTime: Int = AppUtils2.getColumnIndexOrThrow(_stmt, "recent_time")
                val _result: ArrayList<WhatsappTemplateEntity>
                _result = ArrayList<WhatsappTemplateEntity>()
                while (_stmt.step()) {
                    val _item: WhatsappTemplateEntity
                    // Every template field, id included, is nullable and guarded by isNull, unlike
                    // kind 27, which reads id as non-null.
                    val _tmpId: Long?
                    if (_stmt.isNull(_columnIndexOfId)) {
                        _tmpId = null
                    } else {
                        _tmpId = _stmt.getLong(_columnIndexOfId)
                    }
                    val _tmpSoid: Long?
                    if (_stmt.isNull(_columnIndexOfSoid)) {
                        _tmpSoid = null
                    } else {
                        _tmpSoid = _stmt.getLong(_columnIndexOfSoid)
                    }
                    val _tmpAppId: Long?
                    if (_stmt.isNull(_columnIndexOfAppId)) {
                        _tmpAppId = null
                    } else {
                        _tmpAppId = _stmt.getLong(_columnIndexOfAppId)
                    }
                    val _tmpMessage: String?
                    if (_stmt.isNull(_columnIndexOfMessage)) {
                        _tmpMessage = null
                    } else {
                        _tmpMessage = _stmt.getString(_columnIndexOfMessage)
                    }
                    val _tmpTitle: String?
                    if (_stmt.isNull(_columnIndexOfTitle)) {
                        _tmpTitle = null
                    } else {
                        _tmpTitle = _stmt.getString(_columnIndexOfTitle)
                    }
                    val _tmpCategory: String?
                    if (_stmt.isNull(_columnIndexOfCategory)) {
                        _tmpCategory = null
                    } else {
                        _tmpCategory = _stmt.getString(_columnIndexOfCategory)
                    }
                    val _tmpComponents: String?
                    if (_stmt.isNull(_columnIndexOfComponents)) {
                        _tmpComponents = null
                    } else {
                        _tmpComponents = _stmt.getString(_columnIndexOfComponents)
                    }
                    val _tmpMessagePlaceholders: String?
                    if (_stmt.isNull(_columnIndexOfMessagePlaceholders)) {
                        _tmpMessagePlaceholders = null
                    } else {
                        _tmpMessagePlaceholders = _stmt.getString(_columnIndexOfMessagePlaceholders)
                    }
                    val _tmpRecentTime: Long?
                    if (_stmt.isNull(_columnIndexOfRecentTime)) {
                        _tmpRecentTime = null
                    } else {
                        _tmpRecentTime = _stmt.getLong(_columnIndexOfRecentTime)
                    }
                    // Positional arguments follow the lookup order above: id, soid, app_id,
                    // message, title, category, components, message_placeholders, recent_time.
                    _item = WhatsappTemplateEntity(_tmpId, _tmpSoid, _tmpAppId, _tmpMessage,
                        _tmpTitle, _tmpCategory, _tmpComponents, _tmpMessagePlaceholders,
                        _tmpRecentTime)
                    _result.add(_item)
                }
                // The list is the try's value and therefore the branch result. The finally closes
                // the statement after the loop has stepped through every row.
                _result
            } finally {
                _stmt.close()
            }
        }
    }
}
