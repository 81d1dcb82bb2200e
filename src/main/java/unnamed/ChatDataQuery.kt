/*
 * Runs one SQL statement or fills one Intent, picked by queryIndex and bound with the two values
 * fixed at construction. The class is a one-argument function, so an instance can be passed
 * wherever a (Any?) -> Any? block is expected, and each call handles the connection or Intent it
 * receives. The three constructor values never change, so invoking the same instance again reruns
 * the same statement with the same bindings. Every SQL branch takes the same path: prepare the
 * text, bind scopeId to a soid placeholder and textArg to the other one, look up column positions,
 * step through the rows into entities, and close the statement in a finally block. Indexes 25 and
 * 26 share one branch, and any index the when does not list runs the tags query.
 */
package unnamed

import androidx.sqlite.SQLiteConnection
import android.content.Intent

import com.zoho.salesiq.data.articles.datasource.local.entities.ArticleEntity
import com.zoho.salesiq.data.conversations.datasources.local.entities.ConversationEntity
import com.zoho.salesiq.data.faqs.datasource.local.entities.FaqEntity
import com.zoho.salesiq.data.integrations.datasources.local.entities.IntegrationEntity
import com.zoho.salesiq.data.livevisitors.datasources.local.entities.LiveVisitorEntity
import com.zoho.salesiq.data.messages.datasource.local.entities.MessageEntity
import com.zoho.salesiq.data.reports.datasources.local.entities.ReportsEntity
import com.zoho.salesiq.data.tags.datasources.local.entities.TagsEntity

// Runs one of several database queries (or intent builders), chosen by queryIndex, with a soid and a text argument.
class ChatDataQuery(
    val scopeId: Long,
    val textArg: String?,
    val queryIndex: Int
) : (Any?) -> Any? {

    /**
     * Takes the text first and the id second, then forwards both to the primary constructor in its
     * own order, so the stored fields are the same whichever order the caller uses. The compiler
     * picks the overload by the first argument's type: a Long first selects the primary
     * constructor and a String or a null literal selects this one, because null cannot be a
     * non-null Long.
     */
    constructor(textArg: String?, scopeId: Long, queryIndex: Int) : this(scopeId, textArg, queryIndex)

    /**
     * target must be a SQLiteConnection for every index except 11 and 24, which expect an Intent. Passing
     * the other type fails at the `as` cast with a ClassCastException before any SQL runs. Deletes
     * and updates return Unit. List queries return a list that is empty when nothing matches.
     * Single-row queries return an entity or value, or null when no row matches. Index 16 returns
     * an Int count.
     */
    override fun invoke(target: Any?): Any? {
        // The branch depends only on queryIndex, and every branch returns from inside itself, so
        // nothing runs after the when. There is no range check: a negative index or one above 26
        // reaches the else branch and runs the tags query, reading textArg as the module and
        // scopeId as the soid.
        when (queryIndex) {
            // Removes the article whose id equals textArg inside the scope given by scopeId. Here
            // textArg fills the first placeholder and scopeId the second, the reverse of most
            // branches, so the two bind calls below must keep the placeholder order written in the
            // SQL text.
            0 -> {
                val _arg0 = textArg
                val _arg1 = scopeId
                // The cast runs before prepare, so a wrong target type, or a null target, fails
                // here before any statement is created and before anything needs closing.
                val _connection = target as SQLiteConnection
                // Placeholders are numbered from 1 in the order they appear in the SQL text:
                // position 1 is the article id and position 2 is the soid.
                val _stmt = _connection.prepare("DELETE FROM articles WHERE id = ? AND soid = ?")
                try {
                    // The !! sits inside the try, so a null textArg throws a NullPointerException
                    // after prepare, and the finally block still closes the statement before the
                    // exception leaves invoke.
                    _stmt.bindText(1, _arg0!!)
                    _stmt.bindLong(2, _arg1)
                    // A single step runs the DELETE. Its Boolean result is ignored and no count of
                    // removed rows comes back, so deleting an id that is not stored looks the same
                    // to the caller as deleting one that is.
                    _stmt.step()
                } finally {
                    // Closing in finally releases the prepared statement on every path, including
                    // a failed bind or a failed step, so repeated calls do not leave statements
                    // open on the connection.
                    _stmt.close()
                }
                // The Unit is returned only after the finally block has closed the statement, and
                // it reaches the caller typed as Any?.
                return Unit
            }
            // Searches the articles in one scope whose title contains textArg, keeping only rows
            // with enabled and published both stored as 1, with the most recently modified first.
            1 -> {
                val _arg0 = scopeId
                val _arg1 = textArg
                // As in every SQL branch, the target must already be an open connection, and the
                // statement is prepared on it each time the instance is invoked.
                val _connection = target as SQLiteConnection
                // The ||'s build the LIKE pattern from the bound text: for textArg "faq" the
                // pattern is '%faq%', which matches the title "Read the FAQ" because SQLite LIKE
                // ignores ASCII case by default. An empty textArg gives '%%', which matches every
                // non-null title, and a NULL title never satisfies LIKE, so such rows are left
                // out.
                val _stmt = _connection.prepare("SELECT * FROM articles WHERE soid = ? AND enabled = 1 AND published = 1 AND title LIKE '%'||?||'%' ORDER BY modified_time DESC")
                try {
                    _stmt.bindLong(1, _arg0)
                    // textArg is bound as plain text inside the pattern, so it is never parsed as
                    // SQL; characters such as a quote reach the comparison as literal characters.
                    _stmt.bindText(2, _arg1!!)
                    // SELECT * returns the columns in table order, so each position is looked up
                    // by name once, before stepping, and every row is then read by these cached
                    // indexes instead of by fixed numbers.
                    val _cursorIndexOfId = AppUtils2.getColumnIndexOrThrow(_stmt, "id")
                    val _cursorIndexOfSoid = AppUtils2.getColumnIndexOrThrow(_stmt, "soid")
                    val _cursorIndexOfAppIds = AppUtils2.getColumnIndexOrThrow(_stmt, "app_ids")
                    val _cursorIndexOfAssociatedWithAllApps = AppUtils2.getColumnIndexOrThrow(_stmt, "associated_with_all_apps")
                    val _cursorIndexOfCategory = AppUtils2.getColumnIndexOrThrow(_stmt, "category")
                    val _cursorIndexOfChannels = AppUtils2.getColumnIndexOrThrow(_stmt, "channels")
                    val _cursorIndexOfContent = AppUtils2.getColumnIndexOrThrow(_stmt, "content")
                    val _cursorIndexOfCreatedTime = AppUtils2.getColumnIndexOrThrow(_stmt, "created_time")
                    val _cursorIndexOfCreator = AppUtils2.getColumnIndexOrThrow(_stmt, "creator")
                    val _cursorIndexOfDepartmentId = AppUtils2.getColumnIndexOrThrow(_stmt, "department_id")
                    val _cursorIndexOfDescription = AppUtils2.getColumnIndexOrThrow(_stmt, "description")
                    val _cursorIndexOfEnabled = AppUtils2.getColumnIndexOrThrow(_stmt, "enabled")
                    val _cursorIndexOfFeaturingUpTo = AppUtils2.getColumnIndexOrThrow(_stmt, "featuring_up_to")
                    val _cursorIndexOfModifiedTime = AppUtils2.getColumnIndexOrThrow(_stmt, "modified_time")
                    val _cursorIndexOfModifier = AppUtils2.getColumnIndexOrThrow(_stmt, "modifier")
                    val _cursorIndexOfPublishedTime = AppUtils2.getColumnIndexOrThrow(_stmt, "published_time")
                    val _cursorIndexOfPublished = AppUtils2.getColumnIndexOrThrow(_stmt, "published")
                    val _cursorIndexOfStats = AppUtils2.getColumnIndexOrThrow(_stmt, "stats")
                    val _cursorIndexOfTitle = AppUtils2.getColumnIndexOrThrow(_stmt, "title")
                    // buildList collects the rows in the order the ORDER BY gives them, newest
                    // modified first, and the list is complete before the return below, so the
                    // statement can be closed afterwards.
                    val _result = buildList<ArticleEntity> {
                        // step moves to the next row and returns true while one is available, and
                        // false once the rows run out, which ends the loop; with no matching rows
                        // the loop body never runs.
                        while (_stmt.step()) {
                            val _item: ArticleEntity
                            val _tmpId: String
                            // id is read without an isNull check because the entity takes a
                            // non-nullable String for it.
                            _tmpId = _stmt.getString(_cursorIndexOfId)
                            val _tmpSoid: Long
                            _tmpSoid = _stmt.getLong(_cursorIndexOfSoid)
                            // Each nullable column is tested with isNull before it is read, so an
                            // SQL NULL becomes a Kotlin null in the entity instead of being read
                            // through getString.
                            val _tmpAppIds: String?
                            if (_stmt.isNull(_cursorIndexOfAppIds)) {
                                _tmpAppIds = null
                            } else {
                                _tmpAppIds = _stmt.getString(_cursorIndexOfAppIds)
                            }
                            val _tmpAssociatedWithAllApps: Boolean?
                            val _tmp: Int?
                            if (_stmt.isNull(_cursorIndexOfAssociatedWithAllApps)) {
                                _tmp = null
                            } else {
                                // Integer columns come back as Long, and toInt keeps only the low
                                // 32 bits, so a stored 4294967296 (2^32) becomes 0 here and turns
                                // into false below.
                                _tmp = _stmt.getLong(_cursorIndexOfAssociatedWithAllApps).toInt()
                            }
                            // The flag maps 0 to false and any other integer to true, so a stored
                            // 1 and a stored 5 both give true, while a NULL stays null because let
                            // is skipped on a null value.
                            _tmpAssociatedWithAllApps = _tmp?.let { it != 0 }
                            val _tmpCategory: String?
                            if (_stmt.isNull(_cursorIndexOfCategory)) {
                                _tmpCategory = null
                            } else {
                                _tmpCategory = _stmt.getString(_cursorIndexOfCategory)
                            }
                            val _tmpChannels: String?
                            if (_stmt.isNull(_cursorIndexOfChannels)) {
                                _tmpChannels = null
                            } else {
                                _tmpChannels = _stmt.getString(_cursorIndexOfChannels)
                            }
                            val _tmpContent: String?
                            if (_stmt.isNull(_cursorIndexOfContent)) {
                                _tmpContent = null
                            } else {
                                _tmpContent = _stmt.getString(_cursorIndexOfContent)
                            }
                            val _tmpCreatedTime: String?
                            if (_stmt.isNull(_cursorIndexOfCreatedTime)) {
                                _tmpCreatedTime = null
                            } else {
                                _tmpCreatedTime = _stmt.getString(_cursorIndexOfCreatedTime)
                            }
                            val _tmpCreator: String?
                            if (_stmt.isNull(_cursorIndexOfCreator)) {
                                _tmpCreator = null
                            } else {
                                _tmpCreator = _stmt.getString(_cursorIndexOfCreator)
                            }
                            val _tmpDepartmentId: String?
                            if (_stmt.isNull(_cursorIndexOfDepartmentId)) {
                                _tmpDepartmentId = null
                            } else {
                                _tmpDepartmentId = _stmt.getString(_cursorIndexOfDepartmentId)
                            }
                            val _tmpDescription: String?
                            if (_stmt.isNull(_cursorIndexOfDescription)) {
                                _tmpDescription = null
                            } else {
                                _tmpDescription = _stmt.getString(_cursorIndexOfDescription)
                            }
                            val _tmpEnabled: Boolean?
                            val _tmp_1: Int?
                            if (_stmt.isNull(_cursorIndexOfEnabled)) {
                                _tmp_1 = null
                            } else {
                                _tmp_1 = _stmt.getLong(_cursorIndexOfEnabled).toInt()
                            }
                            // The WHERE clause keeps only rows with enabled = 1, so for every row
                            // of this query this value comes back true rather than false or null.
                            _tmpEnabled = _tmp_1?.let { it != 0 }
                            val _tmpFeaturingUpTo: String?
                            if (_stmt.isNull(_cursorIndexOfFeaturingUpTo)) {
                                _tmpFeaturingUpTo = null
                            } else {
                                _tmpFeaturingUpTo = _stmt.getString(_cursorIndexOfFeaturingUpTo)
                            }
                            val _tmpModifiedTime: String?
                            if (_stmt.isNull(_cursorIndexOfModifiedTime)) {
                                _tmpModifiedTime = null
                            } else {
                                _tmpModifiedTime = _stmt.getString(_cursorIndexOfModifiedTime)
                            }
                            val _tmpModifier: String?
                            if (_stmt.isNull(_cursorIndexOfModifier)) {
                                _tmpModifier = null
                            } else {
                                _tmpModifier = _stmt.getString(_cursorIndexOfModifier)
                            }
                            // published_time is read as a number into Long?, while the created and
                            // modified times in this table are read as strings.
                            val _tmpPublishedTime: Long?
                            if (_stmt.isNull(_cursorIndexOfPublishedTime)) {
                                _tmpPublishedTime = null
                            } else {
                                _tmpPublishedTime = _stmt.getLong(_cursorIndexOfPublishedTime)
                            }
                            val _tmpPublished: Boolean?
                            val _tmp_2: Int?
                            if (_stmt.isNull(_cursorIndexOfPublished)) {
                                _tmp_2 = null
                            } else {
                                _tmp_2 = _stmt.getLong(_cursorIndexOfPublished).toInt()
                            }
                            // As with enabled, the published = 1 filter means this value is true
                            // for every article this query returns.
                            _tmpPublished = _tmp_2?.let { it != 0 }
                            val _tmpStats: String?
                            if (_stmt.isNull(_cursorIndexOfStats)) {
                                _tmpStats = null
                            } else {
                                _tmpStats = _stmt.getString(_cursorIndexOfStats)
                            }
                            val _tmpTitle: String?
                            if (_stmt.isNull(_cursorIndexOfTitle)) {
                                _tmpTitle = null
                            } else {
                                _tmpTitle = _stmt.getString(_cursorIndexOfTitle)
                            }
                            // The 19 values are passed by position, so their order must match the
                            // ArticleEntity parameter order exactly; two adjacent nullable strings
                            // swapped here would still compile but fill the wrong fields.
                            _item = ArticleEntity(_tmpId,_tmpSoid,_tmpAppIds,_tmpAssociatedWithAllApps,_tmpCategory,_tmpChannels,_tmpContent,_tmpCreatedTime,_tmpCreator,_tmpDepartmentId,_tmpDescription,_tmpEnabled,_tmpFeaturingUpTo,_tmpModifiedTime,_tmpModifier,_tmpPublishedTime,_tmpPublished,_tmpStats,_tmpTitle)
                            add(_item)
                        }
                    }
                    // Returning from inside the try is fine because the finally block runs after
                    // the list has been fully built and before control reaches the caller.
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            // Removes the conversation rows in the scope whose chat_id equals textArg; scopeId
            // fills the first placeholder and the chat id the second.
            2 -> {
                val _arg0 = scopeId
                val _arg1 = textArg
                val _connection = target as SQLiteConnection
                val _stmt = _connection.prepare("DELETE FROM conversations where soid = ? AND chat_id = ?")
                try {
                    _stmt.bindLong(1, _arg0)
                    // A null chat id throws at the !! before the step, so nothing is deleted, and
                    // the finally block still closes the statement.
                    _stmt.bindText(2, _arg1!!)
                    // One step runs the DELETE. Every row with that soid and chat_id is removed,
                    // however many there are, and no count is returned.
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                return Unit
            }
            // Looks up conv_id for the conversation in the scope with the given chat_id and
            // returns it as Long?.
            3 -> {
                val _arg0 = scopeId
                val _arg1 = textArg
                val _connection = target as SQLiteConnection
                // Only conv_id is selected and there is no ORDER BY, so if several rows share the
                // soid and chat_id, which row supplies the value is left to SQLite.
                val _stmt = _connection.prepare("SELECT conv_id FROM conversations WHERE soid = ? AND chat_id = ?")
                try {
                    _stmt.bindLong(1, _arg0)
                    _stmt.bindText(2, _arg1!!)
                    val _result: Long?
                    if (_stmt.step()) {
                        val _tmp: Long?
                        if (_stmt.isNull(0)) {
                            _tmp = null
                        } else {
                            _tmp = _stmt.getLong(0)
                        }
                        _result = _tmp
                    } else {
                        // No matching row gives null, just as a matching row with a NULL conv_id
                        // does, so a null result alone does not tell the caller which case
                        // occurred.
                        _result = null
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            // Lists the conversations in the scope whose conversation_status equals textArg and
            // whose attender text holds the substring "is_bot":true, with the most recently
            // modified first.
            4 -> {
                val _arg0 = scopeId
                val _arg1 = textArg
                val _connection = target as SQLiteConnection
                // The bot test is a plain text match on the stored attender string, not a JSON
                // parse: a value written as "is_bot": true, with a space after the colon, does not
                // contain the substring and is left out. The escaped quotes are part of the Kotlin
                // string, so SQLite sees literal double quotes.
                val _stmt = _connection.prepare("SELECT * FROM conversations WHERE soid = ? AND attender LIKE '%\"is_bot\":true%' AND conversation_status = ? ORDER BY last_modified_time DESC")
                try {
                    _stmt.bindLong(1, _arg0)
                    // The status is bound at position 2, after the soid; a null status throws at
                    // the !! before any row is read.
                    _stmt.bindText(2, _arg1!!)
                    // These lookups cover all 44 conversation columns, resolved once before the
                    // loop, and the constructor call below consumes them in the same order.
                    val _cursorIndexOfId = AppUtils2.getColumnIndexOrThrow(_stmt, "id")
                    val _cursorIndexOfSoid = AppUtils2.getColumnIndexOrThrow(_stmt, "soid")
                    val _cursorIndexOfAppId = AppUtils2.getColumnIndexOrThrow(_stmt, "app_id")
                    val _cursorIndexOfReferenceId = AppUtils2.getColumnIndexOrThrow(_stmt, "reference_id")
                    val _cursorIndexOfConvId = AppUtils2.getColumnIndexOrThrow(_stmt, "conv_id")
                    val _cursorIndexOfChatId = AppUtils2.getColumnIndexOrThrow(_stmt, "chat_id")
                    val _cursorIndexOfUvid = AppUtils2.getColumnIndexOrThrow(_stmt, "uvid")
                    val _cursorIndexOfAttendedTime = AppUtils2.getColumnIndexOrThrow(_stmt, "attended_time")
                    val _cursorIndexOfAttender = AppUtils2.getColumnIndexOrThrow(_stmt, "attender")
                    val _cursorIndexOfConversationStatus = AppUtils2.getColumnIndexOrThrow(_stmt, "conversation_status")
                    val _cursorIndexOfChatStatus = AppUtils2.getColumnIndexOrThrow(_stmt, "chat_status")
                    val _cursorIndexOfQueueType = AppUtils2.getColumnIndexOrThrow(_stmt, "queue_type")
                    val _cursorIndexOfDepartment = AppUtils2.getColumnIndexOrThrow(_stmt, "department")
                    val _cursorIndexOfEndTime = AppUtils2.getColumnIndexOrThrow(_stmt, "end_time")
                    val _cursorIndexOfLastMessage = AppUtils2.getColumnIndexOrThrow(_stmt, "last_message")
                    val _cursorIndexOfLastModifiedTime = AppUtils2.getColumnIndexOrThrow(_stmt, "last_modified_time")
                    val _cursorIndexOfMissedTime = AppUtils2.getColumnIndexOrThrow(_stmt, "missed_time")
                    val _cursorIndexOfWaitingTime = AppUtils2.getColumnIndexOrThrow(_stmt, "waiting_time")
                    val _cursorIndexOfDoNotRoute = AppUtils2.getColumnIndexOrThrow(_stmt, "do_not_route")
                    val _cursorIndexOfRoutedUsers = AppUtils2.getColumnIndexOrThrow(_stmt, "routed_users")
                    val _cursorIndexOfOwner = AppUtils2.getColumnIndexOrThrow(_stmt, "owner")
                    val _cursorIndexOfParticipants = AppUtils2.getColumnIndexOrThrow(_stmt, "participants")
                    val _cursorIndexOfQuestion = AppUtils2.getColumnIndexOrThrow(_stmt, "question")
                    val _cursorIndexOfStartTime = AppUtils2.getColumnIndexOrThrow(_stmt, "start_time")
                    val _cursorIndexOfSupervisors = AppUtils2.getColumnIndexOrThrow(_stmt, "supervisors")
                    val _cursorIndexOfExInfo = AppUtils2.getColumnIndexOrThrow(_stmt, "ex_info")
                    val _cursorIndexOfReopen = AppUtils2.getColumnIndexOrThrow(_stmt, "reopen")
                    val _cursorIndexOfVisitor = AppUtils2.getColumnIndexOrThrow(_stmt, "visitor")
                    val _cursorIndexOfTransferDetails = AppUtils2.getColumnIndexOrThrow(_stmt, "transfer_details")
                    val _cursorIndexOfUnreadStatus = AppUtils2.getColumnIndexOrThrow(_stmt, "unread_status")
                    val _cursorIndexOfUnreadCount = AppUtils2.getColumnIndexOrThrow(_stmt, "unread_count")
                    val _cursorIndexOfTranslationStatus = AppUtils2.getColumnIndexOrThrow(_stmt, "translation_status")
                    val _cursorIndexOfTranslationLang = AppUtils2.getColumnIndexOrThrow(_stmt, "translation_lang")
                    val _cursorIndexOfMsgDraft = AppUtils2.getColumnIndexOrThrow(_stmt, "msg_draft")
                    val _cursorIndexOfEmailDraft = AppUtils2.getColumnIndexOrThrow(_stmt, "email_draft")
                    val _cursorIndexOfShowInList = AppUtils2.getColumnIndexOrThrow(_stmt, "show_in_list")
                    val _cursorIndexOfIsShowOriginal = AppUtils2.getColumnIndexOrThrow(_stmt, "is_show_original")
                    val _cursorIndexOfMessageLastModifiedTime = AppUtils2.getColumnIndexOrThrow(_stmt, "message_last_modified_time")
                    val _cursorIndexOfMessagesFromSyncTime = AppUtils2.getColumnIndexOrThrow(_stmt, "messages_from_sync_time")
                    val _cursorIndexOfMessagesToSyncTime = AppUtils2.getColumnIndexOrThrow(_stmt, "messages_to_sync_time")
                    val _cursorIndexOfIsPageEndReached = AppUtils2.getColumnIndexOrThrow(_stmt, "is_page_end_reached")
                    val _cursorIndexOfType = AppUtils2.getColumnIndexOrThrow(_stmt, "type")
                    val _cursorIndexOfMediaId = AppUtils2.getColumnIndexOrThrow(_stmt, "media_id")
                    val _cursorIndexOfTags = AppUtils2.getColumnIndexOrThrow(_stmt, "tags")
                    // Rows are gathered in descending last_modified_time order; an empty list
                    // means no bot conversation has that status in the scope.
                    val _result = buildList<ConversationEntity> {
                        while (_stmt.step()) {
                            val _item: ConversationEntity
                            val _tmpId: Long
                            // The numeric key columns id, soid, app_id, reference_id and conv_id
                            // are read with getLong and no null check, matching the non-nullable
                            // Long parameters of the entity.
                            _tmpId = _stmt.getLong(_cursorIndexOfId)
                            val _tmpSoid: Long
                            _tmpSoid = _stmt.getLong(_cursorIndexOfSoid)
                            val _tmpAppId: Long
                            _tmpAppId = _stmt.getLong(_cursorIndexOfAppId)
                            val _tmpReferenceId: Long
                            _tmpReferenceId = _stmt.getLong(_cursorIndexOfReferenceId)
                            val _tmpConvId: Long
                            _tmpConvId = _stmt.getLong(_cursorIndexOfConvId)
                            val _tmpChatId: String?
                            if (_stmt.isNull(_cursorIndexOfChatId)) {
                                _tmpChatId = null
                            } else {
                                _tmpChatId = _stmt.getString(_cursorIndexOfChatId)
                            }
                            val _tmpUvid: String?
                            if (_stmt.isNull(_cursorIndexOfUvid)) {
                                _tmpUvid = null
                            } else {
                                _tmpUvid = _stmt.getString(_cursorIndexOfUvid)
                            }
                            val _tmpAttendedTime: Long?
                            if (_stmt.isNull(_cursorIndexOfAttendedTime)) {
                                _tmpAttendedTime = null
                            } else {
                                _tmpAttendedTime = _stmt.getLong(_cursorIndexOfAttendedTime)
                            }
                            // NULL never satisfies LIKE, so every row returned by this query has a
                            // non-null attender, although the field stays nullable for the shared
                            // entity type.
                            val _tmpAttender: String?
                            if (_stmt.isNull(_cursorIndexOfAttender)) {
                                _tmpAttender = null
                            } else {
                                _tmpAttender = _stmt.getString(_cursorIndexOfAttender)
                            }
                            // Rows only match when conversation_status equals the bound text, so
                            // in this branch the field always holds textArg.
                            val _tmpConversationStatus: String?
                            if (_stmt.isNull(_cursorIndexOfConversationStatus)) {
                                _tmpConversationStatus = null
                            } else {
                                _tmpConversationStatus = _stmt.getString(_cursorIndexOfConversationStatus)
                            }
                            // chat_status is read straight into a non-nullable String with no
                            // isNull check, unlike conversation_status just above.
                            val _tmpChatStatus: String
                            _tmpChatStatus = _stmt.getString(_cursorIndexOfChatStatus)
                            val _tmpQueueType: String?
                            if (_stmt.isNull(_cursorIndexOfQueueType)) {
                                _tmpQueueType = null
                            } else {
                                _tmpQueueType = _stmt.getString(_cursorIndexOfQueueType)
                            }
                            // department is likewise read with no null check into a non-nullable
                            // String.
                            val _tmpDepartment: String
                            _tmpDepartment = _stmt.getString(_cursorIndexOfDepartment)
                            val _tmpEndTime: Long?
                            if (_stmt.isNull(_cursorIndexOfEndTime)) {
                                _tmpEndTime = null
                            } else {
                                _tmpEndTime = _stmt.getLong(_cursorIndexOfEndTime)
                            }
                            val _tmpLastMessage: String?
                            if (_stmt.isNull(_cursorIndexOfLastMessage)) {
                                _tmpLastMessage = null
                            } else {
                                _tmpLastMessage = _stmt.getString(_cursorIndexOfLastMessage)
                            }
                            // last_modified_time is the ORDER BY column and maps to a non-nullable
                            // Long, so the list is sorted by exactly the values held in this
                            // field.
                            val _tmpLastModifiedTime: Long
                            _tmpLastModifiedTime = _stmt.getLong(_cursorIndexOfLastModifiedTime)
                            val _tmpMissedTime: Long?
                            if (_stmt.isNull(_cursorIndexOfMissedTime)) {
                                _tmpMissedTime = null
                            } else {
                                _tmpMissedTime = _stmt.getLong(_cursorIndexOfMissedTime)
                            }
                            val _tmpWaitingTime: Long?
                            if (_stmt.isNull(_cursorIndexOfWaitingTime)) {
                                _tmpWaitingTime = null
                            } else {
                                _tmpWaitingTime = _stmt.getLong(_cursorIndexOfWaitingTime)
                            }
                            val _tmpDoNotRoute: Boolean
                            val _tmp: Int
                            // do_not_route is read straight as a number with no isNull branch
                            // because the entity takes a plain Boolean; 0 gives false and any
                            // other value true.
                            _tmp = _stmt.getLong(_cursorIndexOfDoNotRoute).toInt()
                            _tmpDoNotRoute = _tmp != 0
                            val _tmpRoutedUsers: String?
                            if (_stmt.isNull(_cursorIndexOfRoutedUsers)) {
                                _tmpRoutedUsers = null
                            } else {
                                _tmpRoutedUsers = _stmt.getString(_cursorIndexOfRoutedUsers)
                            }
                            val _tmpOwner: String?
                            if (_stmt.isNull(_cursorIndexOfOwner)) {
                                _tmpOwner = null
                            } else {
                                _tmpOwner = _stmt.getString(_cursorIndexOfOwner)
                            }
                            val _tmpParticipants: String?
                            if (_stmt.isNull(_cursorIndexOfParticipants)) {
                                _tmpParticipants = null
                            } else {
                                _tmpParticipants = _stmt.getString(_cursorIndexOfParticipants)
                            }
                            val _tmpQuestion: String?
                            if (_stmt.isNull(_cursorIndexOfQuestion)) {
                                _tmpQuestion = null
                            } else {
                                _tmpQuestion = _stmt.getString(_cursorIndexOfQuestion)
                            }
                            // start_time is a non-nullable Long here; the uvid lookup branch sorts
                            // by this column to pick one conversation.
                            val _tmpStartTime: Long
                            _tmpStartTime = _stmt.getLong(_cursorIndexOfStartTime)
                            val _tmpSupervisors: String?
                            if (_stmt.isNull(_cursorIndexOfSupervisors)) {
                                _tmpSupervisors = null
                            } else {
                                _tmpSupervisors = _stmt.getString(_cursorIndexOfSupervisors)
                            }
                            val _tmpExInfo: String?
                            if (_stmt.isNull(_cursorIndexOfExInfo)) {
                                _tmpExInfo = null
                            } else {
                                _tmpExInfo = _stmt.getString(_cursorIndexOfExInfo)
                            }
                            val _tmpReopen: Boolean
                            val _tmp_1: Int
                            _tmp_1 = _stmt.getLong(_cursorIndexOfReopen).toInt()
                            _tmpReopen = _tmp_1 != 0
                            // visitor is read as a non-nullable String; the visitor search branch
                            // matches the bound id against this same text.
                            val _tmpVisitor: String
                            _tmpVisitor = _stmt.getString(_cursorIndexOfVisitor)
                            val _tmpTransferDetails: String?
                            if (_stmt.isNull(_cursorIndexOfTransferDetails)) {
                                _tmpTransferDetails = null
                            } else {
                                _tmpTransferDetails = _stmt.getString(_cursorIndexOfTransferDetails)
                            }
                            val _tmpUnreadStatus: Int
                            // unread_status and unread_count are non-nullable Ints narrowed from
                            // Long with toInt, so values above Int range keep only their low 32
                            // bits.
                            _tmpUnreadStatus = _stmt.getLong(_cursorIndexOfUnreadStatus).toInt()
                            val _tmpUnreadCount: Int
                            _tmpUnreadCount = _stmt.getLong(_cursorIndexOfUnreadCount).toInt()
                            // translation_status is the only nullable Int among the conversation
                            // columns, so it keeps the isNull test before the narrowing.
                            val _tmpTranslationStatus: Int?
                            if (_stmt.isNull(_cursorIndexOfTranslationStatus)) {
                                _tmpTranslationStatus = null
                            } else {
                                _tmpTranslationStatus = _stmt.getLong(_cursorIndexOfTranslationStatus).toInt()
                            }
                            val _tmpTranslationLang: String?
                            if (_stmt.isNull(_cursorIndexOfTranslationLang)) {
                                _tmpTranslationLang = null
                            } else {
                                _tmpTranslationLang = _stmt.getString(_cursorIndexOfTranslationLang)
                            }
                            val _tmpMsgDraft: String?
                            if (_stmt.isNull(_cursorIndexOfMsgDraft)) {
                                _tmpMsgDraft = null
                            } else {
                                _tmpMsgDraft = _stmt.getString(_cursorIndexOfMsgDraft)
                            }
                            val _tmpEmailDraft: String?
                            if (_stmt.isNull(_cursorIndexOfEmailDraft)) {
                                _tmpEmailDraft = null
                            } else {
                                _tmpEmailDraft = _stmt.getString(_cursorIndexOfEmailDraft)
                            }
                            val _tmpShowInList: Boolean
                            val _tmp_2: Int
                            // show_in_list and is_show_original use the same non-null 0/non-0 rule
                            // as do_not_route and reopen.
                            _tmp_2 = _stmt.getLong(_cursorIndexOfShowInList).toInt()
                            _tmpShowInList = _tmp_2 != 0
                            val _tmpIsShowOriginal: Boolean
                            val _tmp_3: Int
                            _tmp_3 = _stmt.getLong(_cursorIndexOfIsShowOriginal).toInt()
                            _tmpIsShowOriginal = _tmp_3 != 0
                            val _tmpMessageLastModifiedTime: Long?
                            if (_stmt.isNull(_cursorIndexOfMessageLastModifiedTime)) {
                                _tmpMessageLastModifiedTime = null
                            } else {
                                _tmpMessageLastModifiedTime = _stmt.getLong(_cursorIndexOfMessageLastModifiedTime)
                            }
                            val _tmpMessagesFromSyncTime: Long?
                            if (_stmt.isNull(_cursorIndexOfMessagesFromSyncTime)) {
                                _tmpMessagesFromSyncTime = null
                            } else {
                                _tmpMessagesFromSyncTime = _stmt.getLong(_cursorIndexOfMessagesFromSyncTime)
                            }
                            val _tmpMessagesToSyncTime: Long?
                            if (_stmt.isNull(_cursorIndexOfMessagesToSyncTime)) {
                                _tmpMessagesToSyncTime = null
                            } else {
                                _tmpMessagesToSyncTime = _stmt.getLong(_cursorIndexOfMessagesToSyncTime)
                            }
                            val _tmpIsPageEndReached: Boolean
                            val _tmp_4: Int
                            // is_page_end_reached is the fifth non-nullable flag and follows the
                            // same rule: 0 gives false and anything else true.
                            _tmp_4 = _stmt.getLong(_cursorIndexOfIsPageEndReached).toInt()
                            _tmpIsPageEndReached = _tmp_4 != 0
                            val _tmpType: String?
                            if (_stmt.isNull(_cursorIndexOfType)) {
                                _tmpType = null
                            } else {
                                _tmpType = _stmt.getString(_cursorIndexOfType)
                            }
                            val _tmpMediaId: Long?
                            if (_stmt.isNull(_cursorIndexOfMediaId)) {
                                _tmpMediaId = null
                            } else {
                                _tmpMediaId = _stmt.getLong(_cursorIndexOfMediaId)
                            }
                            // tags is the last column and a non-nullable String, read with no null
                            // check.
                            val _tmpTags: String
                            _tmpTags = _stmt.getString(_cursorIndexOfTags)
                            // The 44 values go in by position in the same order the columns were
                            // looked up; adding a column means updating the lookup, the read and
                            // this argument list together.
                            _item = ConversationEntity(_tmpId,_tmpSoid,_tmpAppId,_tmpReferenceId,_tmpConvId,_tmpChatId,_tmpUvid,_tmpAttendedTime,_tmpAttender,_tmpConversationStatus,_tmpChatStatus,_tmpQueueType,_tmpDepartment,_tmpEndTime,_tmpLastMessage,_tmpLastModifiedTime,_tmpMissedTime,_tmpWaitingTime,_tmpDoNotRoute,_tmpRoutedUsers,_tmpOwner,_tmpParticipants,_tmpQuestion,_tmpStartTime,_tmpSupervisors,_tmpExInfo,_tmpReopen,_tmpVisitor,_tmpTransferDetails,_tmpUnreadStatus,_tmpUnreadCount,_tmpTranslationStatus,_tmpTranslationLang,_tmpMsgDraft,_tmpEmailDraft,_tmpShowInList,_tmpIsShowOriginal,_tmpMessageLastModifiedTime,_tmpMessagesFromSyncTime,_tmpMessagesToSyncTime,_tmpIsPageEndReached,_tmpType,_tmpMediaId,_tmpTags)
                            add(_item)
                        }
                    }
                    // The list is complete before the finally block closes the statement, so the
                    // entities keep no link to it.
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            // Finds the one conversation in the scope for the visitor whose uvid equals textArg,
            // choosing the one that started last.
            5 -> {
                val _arg0 = scopeId
                val _arg1 = textArg
                val _connection = target as SQLiteConnection
                // ORDER BY start_time DESC with LIMIT 1 keeps the row with the largest start_time:
                // with rows starting at 100 and 250, the 250 row is returned. If two rows share
                // the largest start_time, which one comes back is left to SQLite.
                val _stmt = _connection.prepare("SELECT * from conversations where soid = ? AND uvid = ? ORDER BY start_time DESC LIMIT 1")
                try {
                    _stmt.bindLong(1, _arg0)
                    // The uvid fills the second placeholder; a null textArg throws before the
                    // query runs.
                    _stmt.bindText(2, _arg1!!)
                    val _cursorIndexOfId = AppUtils2.getColumnIndexOrThrow(_stmt, "id")
                    val _cursorIndexOfSoid = AppUtils2.getColumnIndexOrThrow(_stmt, "soid")
                    val _cursorIndexOfAppId = AppUtils2.getColumnIndexOrThrow(_stmt, "app_id")
                    val _cursorIndexOfReferenceId = AppUtils2.getColumnIndexOrThrow(_stmt, "reference_id")
                    val _cursorIndexOfConvId = AppUtils2.getColumnIndexOrThrow(_stmt, "conv_id")
                    val _cursorIndexOfChatId = AppUtils2.getColumnIndexOrThrow(_stmt, "chat_id")
                    val _cursorIndexOfUvid = AppUtils2.getColumnIndexOrThrow(_stmt, "uvid")
                    val _cursorIndexOfAttendedTime = AppUtils2.getColumnIndexOrThrow(_stmt, "attended_time")
                    val _cursorIndexOfAttender = AppUtils2.getColumnIndexOrThrow(_stmt, "attender")
                    val _cursorIndexOfConversationStatus = AppUtils2.getColumnIndexOrThrow(_stmt, "conversation_status")
                    val _cursorIndexOfChatStatus = AppUtils2.getColumnIndexOrThrow(_stmt, "chat_status")
                    val _cursorIndexOfQueueType = AppUtils2.getColumnIndexOrThrow(_stmt, "queue_type")
                    val _cursorIndexOfDepartment = AppUtils2.getColumnIndexOrThrow(_stmt, "department")
                    val _cursorIndexOfEndTime = AppUtils2.getColumnIndexOrThrow(_stmt, "end_time")
                    val _cursorIndexOfLastMessage = AppUtils2.getColumnIndexOrThrow(_stmt, "last_message")
                    val _cursorIndexOfLastModifiedTime = AppUtils2.getColumnIndexOrThrow(_stmt, "last_modified_time")
                    val _cursorIndexOfMissedTime = AppUtils2.getColumnIndexOrThrow(_stmt, "missed_time")
                    val _cursorIndexOfWaitingTime = AppUtils2.getColumnIndexOrThrow(_stmt, "waiting_time")
                    val _cursorIndexOfDoNotRoute = AppUtils2.getColumnIndexOrThrow(_stmt, "do_not_route")
                    val _cursorIndexOfRoutedUsers = AppUtils2.getColumnIndexOrThrow(_stmt, "routed_users")
                    val _cursorIndexOfOwner = AppUtils2.getColumnIndexOrThrow(_stmt, "owner")
                    val _cursorIndexOfParticipants = AppUtils2.getColumnIndexOrThrow(_stmt, "participants")
                    val _cursorIndexOfQuestion = AppUtils2.getColumnIndexOrThrow(_stmt, "question")
                    val _cursorIndexOfStartTime = AppUtils2.getColumnIndexOrThrow(_stmt, "start_time")
                    val _cursorIndexOfSupervisors = AppUtils2.getColumnIndexOrThrow(_stmt, "supervisors")
                    val _cursorIndexOfExInfo = AppUtils2.getColumnIndexOrThrow(_stmt, "ex_info")
                    val _cursorIndexOfReopen = AppUtils2.getColumnIndexOrThrow(_stmt, "reopen")
                    val _cursorIndexOfVisitor = AppUtils2.getColumnIndexOrThrow(_stmt, "visitor")
                    val _cursorIndexOfTransferDetails = AppUtils2.getColumnIndexOrThrow(_stmt, "transfer_details")
                    val _cursorIndexOfUnreadStatus = AppUtils2.getColumnIndexOrThrow(_stmt, "unread_status")
                    val _cursorIndexOfUnreadCount = AppUtils2.getColumnIndexOrThrow(_stmt, "unread_count")
                    val _cursorIndexOfTranslationStatus = AppUtils2.getColumnIndexOrThrow(_stmt, "translation_status")
                    val _cursorIndexOfTranslationLang = AppUtils2.getColumnIndexOrThrow(_stmt, "translation_lang")
                    val _cursorIndexOfMsgDraft = AppUtils2.getColumnIndexOrThrow(_stmt, "msg_draft")
                    val _cursorIndexOfEmailDraft = AppUtils2.getColumnIndexOrThrow(_stmt, "email_draft")
                    val _cursorIndexOfShowInList = AppUtils2.getColumnIndexOrThrow(_stmt, "show_in_list")
                    val _cursorIndexOfIsShowOriginal = AppUtils2.getColumnIndexOrThrow(_stmt, "is_show_original")
                    val _cursorIndexOfMessageLastModifiedTime = AppUtils2.getColumnIndexOrThrow(_stmt, "message_last_modified_time")
                    val _cursorIndexOfMessagesFromSyncTime = AppUtils2.getColumnIndexOrThrow(_stmt, "messages_from_sync_time")
                    val _cursorIndexOfMessagesToSyncTime = AppUtils2.getColumnIndexOrThrow(_stmt, "messages_to_sync_time")
                    val _cursorIndexOfIsPageEndReached = AppUtils2.getColumnIndexOrThrow(_stmt, "is_page_end_reached")
                    val _cursorIndexOfType = AppUtils2.getColumnIndexOrThrow(_stmt, "type")
                    val _cursorIndexOfMediaId = AppUtils2.getColumnIndexOrThrow(_stmt, "media_id")
                    val _cursorIndexOfTags = AppUtils2.getColumnIndexOrThrow(_stmt, "tags")
                    val _result: ConversationEntity?
                    if (_stmt.step()) {
                        val _tmpId: Long
                        _tmpId = _stmt.getLong(_cursorIndexOfId)
                        val _tmpSoid: Long
                        _tmpSoid = _stmt.getLong(_cursorIndexOfSoid)
                        val _tmpAppId: Long
                        _tmpAppId = _stmt.getLong(_cursorIndexOfAppId)
                        val _tmpReferenceId: Long
                        _tmpReferenceId = _stmt.getLong(_cursorIndexOfReferenceId)
                        val _tmpConvId: Long
                        _tmpConvId = _stmt.getLong(_cursorIndexOfConvId)
                        val _tmpChatId: String?
                        if (_stmt.isNull(_cursorIndexOfChatId)) {
                            _tmpChatId = null
                        } else {
                            _tmpChatId = _stmt.getString(_cursorIndexOfChatId)
                        }
                        val _tmpUvid: String?
                        if (_stmt.isNull(_cursorIndexOfUvid)) {
                            _tmpUvid = null
                        } else {
                            _tmpUvid = _stmt.getString(_cursorIndexOfUvid)
                        }
                        val _tmpAttendedTime: Long?
                        if (_stmt.isNull(_cursorIndexOfAttendedTime)) {
                            _tmpAttendedTime = null
                        } else {
                            _tmpAttendedTime = _stmt.getLong(_cursorIndexOfAttendedTime)
                        }
                        val _tmpAttender: String?
                        if (_stmt.isNull(_cursorIndexOfAttender)) {
                            _tmpAttender = null
                        } else {
                            _tmpAttender = _stmt.getString(_cursorIndexOfAttender)
                        }
                        val _tmpConversationStatus: String?
                        if (_stmt.isNull(_cursorIndexOfConversationStatus)) {
                            _tmpConversationStatus = null
                        } else {
                            _tmpConversationStatus = _stmt.getString(_cursorIndexOfConversationStatus)
                        }
                        val _tmpChatStatus: String
                        _tmpChatStatus = _stmt.getString(_cursorIndexOfChatStatus)
                        val _tmpQueueType: String?
                        if (_stmt.isNull(_cursorIndexOfQueueType)) {
                            _tmpQueueType = null
                        } else {
                            _tmpQueueType = _stmt.getString(_cursorIndexOfQueueType)
                        }
                        val _tmpDepartment: String
                        _tmpDepartment = _stmt.getString(_cursorIndexOfDepartment)
                        val _tmpEndTime: Long?
                        if (_stmt.isNull(_cursorIndexOfEndTime)) {
                            _tmpEndTime = null
                        } else {
                            _tmpEndTime = _stmt.getLong(_cursorIndexOfEndTime)
                        }
                        val _tmpLastMessage: String?
                        if (_stmt.isNull(_cursorIndexOfLastMessage)) {
                            _tmpLastMessage = null
                        } else {
                            _tmpLastMessage = _stmt.getString(_cursorIndexOfLastMessage)
                        }
                        val _tmpLastModifiedTime: Long
                        _tmpLastModifiedTime = _stmt.getLong(_cursorIndexOfLastModifiedTime)
                        val _tmpMissedTime: Long?
                        if (_stmt.isNull(_cursorIndexOfMissedTime)) {
                            _tmpMissedTime = null
                        } else {
                            _tmpMissedTime = _stmt.getLong(_cursorIndexOfMissedTime)
                        }
                        val _tmpWaitingTime: Long?
                        if (_stmt.isNull(_cursorIndexOfWaitingTime)) {
                            _tmpWaitingTime = null
                        } else {
                            _tmpWaitingTime = _stmt.getLong(_cursorIndexOfWaitingTime)
                        }
                        val _tmpDoNotRoute: Boolean
                        val _tmp: Int
                        _tmp = _stmt.getLong(_cursorIndexOfDoNotRoute).toInt()
                        _tmpDoNotRoute = _tmp != 0
                        val _tmpRoutedUsers: String?
                        if (_stmt.isNull(_cursorIndexOfRoutedUsers)) {
                            _tmpRoutedUsers = null
                        } else {
                            _tmpRoutedUsers = _stmt.getString(_cursorIndexOfRoutedUsers)
                        }
                        val _tmpOwner: String?
                        if (_stmt.isNull(_cursorIndexOfOwner)) {
                            _tmpOwner = null
                        } else {
                            _tmpOwner = _stmt.getString(_cursorIndexOfOwner)
                        }
                        val _tmpParticipants: String?
                        if (_stmt.isNull(_cursorIndexOfParticipants)) {
                            _tmpParticipants = null
                        } else {
                            _tmpParticipants = _stmt.getString(_cursorIndexOfParticipants)
                        }
                        val _tmpQuestion: String?
                        if (_stmt.isNull(_cursorIndexOfQuestion)) {
                            _tmpQuestion = null
                        } else {
                            _tmpQuestion = _stmt.getString(_cursorIndexOfQuestion)
                        }
                        val _tmpStartTime: Long
                        _tmpStartTime = _stmt.getLong(_cursorIndexOfStartTime)
                        val _tmpSupervisors: String?
                        if (_stmt.isNull(_cursorIndexOfSupervisors)) {
                            _tmpSupervisors = null
                        } else {
                            _tmpSupervisors = _stmt.getString(_cursorIndexOfSupervisors)
                        }
                        val _tmpExInfo: String?
                        if (_stmt.isNull(_cursorIndexOfExInfo)) {
                            _tmpExInfo = null
                        } else {
                            _tmpExInfo = _stmt.getString(_cursorIndexOfExInfo)
                        }
                        val _tmpReopen: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _stmt.getLong(_cursorIndexOfReopen).toInt()
                        _tmpReopen = _tmp_1 != 0
                        val _tmpVisitor: String
                        _tmpVisitor = _stmt.getString(_cursorIndexOfVisitor)
                        val _tmpTransferDetails: String?
                        if (_stmt.isNull(_cursorIndexOfTransferDetails)) {
                            _tmpTransferDetails = null
                        } else {
                            _tmpTransferDetails = _stmt.getString(_cursorIndexOfTransferDetails)
                        }
                        val _tmpUnreadStatus: Int
                        _tmpUnreadStatus = _stmt.getLong(_cursorIndexOfUnreadStatus).toInt()
                        val _tmpUnreadCount: Int
                        _tmpUnreadCount = _stmt.getLong(_cursorIndexOfUnreadCount).toInt()
                        val _tmpTranslationStatus: Int?
                        if (_stmt.isNull(_cursorIndexOfTranslationStatus)) {
                            _tmpTranslationStatus = null
                        } else {
                            _tmpTranslationStatus = _stmt.getLong(_cursorIndexOfTranslationStatus).toInt()
                        }
                        val _tmpTranslationLang: String?
                        if (_stmt.isNull(_cursorIndexOfTranslationLang)) {
                            _tmpTranslationLang = null
                        } else {
                            _tmpTranslationLang = _stmt.getString(_cursorIndexOfTranslationLang)
                        }
                        val _tmpMsgDraft: String?
                        if (_stmt.isNull(_cursorIndexOfMsgDraft)) {
                            _tmpMsgDraft = null
                        } else {
                            _tmpMsgDraft = _stmt.getString(_cursorIndexOfMsgDraft)
                        }
                        val _tmpEmailDraft: String?
                        if (_stmt.isNull(_cursorIndexOfEmailDraft)) {
                            _tmpEmailDraft = null
                        } else {
                            _tmpEmailDraft = _stmt.getString(_cursorIndexOfEmailDraft)
                        }
                        val _tmpShowInList: Boolean
                        val _tmp_2: Int
                        _tmp_2 = _stmt.getLong(_cursorIndexOfShowInList).toInt()
                        _tmpShowInList = _tmp_2 != 0
                        val _tmpIsShowOriginal: Boolean
                        val _tmp_3: Int
                        _tmp_3 = _stmt.getLong(_cursorIndexOfIsShowOriginal).toInt()
                        _tmpIsShowOriginal = _tmp_3 != 0
                        val _tmpMessageLastModifiedTime: Long?
                        if (_stmt.isNull(_cursorIndexOfMessageLastModifiedTime)) {
                            _tmpMessageLastModifiedTime = null
                        } else {
                            _tmpMessageLastModifiedTime = _stmt.getLong(_cursorIndexOfMessageLastModifiedTime)
                        }
                        val _tmpMessagesFromSyncTime: Long?
                        if (_stmt.isNull(_cursorIndexOfMessagesFromSyncTime)) {
                            _tmpMessagesFromSyncTime = null
                        } else {
                            _tmpMessagesFromSyncTime = _stmt.getLong(_cursorIndexOfMessagesFromSyncTime)
                        }
                        val _tmpMessagesToSyncTime: Long?
                        if (_stmt.isNull(_cursorIndexOfMessagesToSyncTime)) {
                            _tmpMessagesToSyncTime = null
                        } else {
                            _tmpMessagesToSyncTime = _stmt.getLong(_cursorIndexOfMessagesToSyncTime)
                        }
                        val _tmpIsPageEndReached: Boolean
                        val _tmp_4: Int
                        _tmp_4 = _stmt.getLong(_cursorIndexOfIsPageEndReached).toInt()
                        _tmpIsPageEndReached = _tmp_4 != 0
                        val _tmpType: String?
                        if (_stmt.isNull(_cursorIndexOfType)) {
                            _tmpType = null
                        } else {
                            _tmpType = _stmt.getString(_cursorIndexOfType)
                        }
                        val _tmpMediaId: Long?
                        if (_stmt.isNull(_cursorIndexOfMediaId)) {
                            _tmpMediaId = null
                        } else {
                            _tmpMediaId = _stmt.getLong(_cursorIndexOfMediaId)
                        }
                        val _tmpTags: String
                        _tmpTags = _stmt.getString(_cursorIndexOfTags)
                        // The same 44-value positional mapping as the list branches, applied to
                        // one row instead of inside a loop.
                        _result = ConversationEntity(_tmpId,_tmpSoid,_tmpAppId,_tmpReferenceId,_tmpConvId,_tmpChatId,_tmpUvid,_tmpAttendedTime,_tmpAttender,_tmpConversationStatus,_tmpChatStatus,_tmpQueueType,_tmpDepartment,_tmpEndTime,_tmpLastMessage,_tmpLastModifiedTime,_tmpMissedTime,_tmpWaitingTime,_tmpDoNotRoute,_tmpRoutedUsers,_tmpOwner,_tmpParticipants,_tmpQuestion,_tmpStartTime,_tmpSupervisors,_tmpExInfo,_tmpReopen,_tmpVisitor,_tmpTransferDetails,_tmpUnreadStatus,_tmpUnreadCount,_tmpTranslationStatus,_tmpTranslationLang,_tmpMsgDraft,_tmpEmailDraft,_tmpShowInList,_tmpIsShowOriginal,_tmpMessageLastModifiedTime,_tmpMessagesFromSyncTime,_tmpMessagesToSyncTime,_tmpIsPageEndReached,_tmpType,_tmpMediaId,_tmpTags)
                    } else {
                        // With no conversation for that uvid in the scope the result is null
                        // rather than an entity with defaults.
                        _result = null
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            // Lists every conversation in the scope with the given conversation_status, newest
            // modified first. It is the bot-attended query without the attender filter, so for the
            // same arguments that query's rows are a subset of these.
            6 -> {
                val _arg0 = scopeId
                val _arg1 = textArg
                val _connection = target as SQLiteConnection
                // No LIMIT applies, so every matching conversation is loaded and mapped in a
                // single call.
                val _stmt = _connection.prepare("SELECT * FROM conversations WHERE soid = ? AND conversation_status = ? ORDER BY last_modified_time DESC")
                try {
                    _stmt.bindLong(1, _arg0)
                    _stmt.bindText(2, _arg1!!)
                    val _cursorIndexOfId = AppUtils2.getColumnIndexOrThrow(_stmt, "id")
                    val _cursorIndexOfSoid = AppUtils2.getColumnIndexOrThrow(_stmt, "soid")
                    val _cursorIndexOfAppId = AppUtils2.getColumnIndexOrThrow(_stmt, "app_id")
                    val _cursorIndexOfReferenceId = AppUtils2.getColumnIndexOrThrow(_stmt, "reference_id")
                    val _cursorIndexOfConvId = AppUtils2.getColumnIndexOrThrow(_stmt, "conv_id")
                    val _cursorIndexOfChatId = AppUtils2.getColumnIndexOrThrow(_stmt, "chat_id")
                    val _cursorIndexOfUvid = AppUtils2.getColumnIndexOrThrow(_stmt, "uvid")
                    val _cursorIndexOfAttendedTime = AppUtils2.getColumnIndexOrThrow(_stmt, "attended_time")
                    val _cursorIndexOfAttender = AppUtils2.getColumnIndexOrThrow(_stmt, "attender")
                    val _cursorIndexOfConversationStatus = AppUtils2.getColumnIndexOrThrow(_stmt, "conversation_status")
                    val _cursorIndexOfChatStatus = AppUtils2.getColumnIndexOrThrow(_stmt, "chat_status")
                    val _cursorIndexOfQueueType = AppUtils2.getColumnIndexOrThrow(_stmt, "queue_type")
                    val _cursorIndexOfDepartment = AppUtils2.getColumnIndexOrThrow(_stmt, "department")
                    val _cursorIndexOfEndTime = AppUtils2.getColumnIndexOrThrow(_stmt, "end_time")
                    val _cursorIndexOfLastMessage = AppUtils2.getColumnIndexOrThrow(_stmt, "last_message")
                    val _cursorIndexOfLastModifiedTime = AppUtils2.getColumnIndexOrThrow(_stmt, "last_modified_time")
                    val _cursorIndexOfMissedTime = AppUtils2.getColumnIndexOrThrow(_stmt, "missed_time")
                    val _cursorIndexOfWaitingTime = AppUtils2.getColumnIndexOrThrow(_stmt, "waiting_time")
                    val _cursorIndexOfDoNotRoute = AppUtils2.getColumnIndexOrThrow(_stmt, "do_not_route")
                    val _cursorIndexOfRoutedUsers = AppUtils2.getColumnIndexOrThrow(_stmt, "routed_users")
                    val _cursorIndexOfOwner = AppUtils2.getColumnIndexOrThrow(_stmt, "owner")
                    val _cursorIndexOfParticipants = AppUtils2.getColumnIndexOrThrow(_stmt, "participants")
                    val _cursorIndexOfQuestion = AppUtils2.getColumnIndexOrThrow(_stmt, "question")
                    val _cursorIndexOfStartTime = AppUtils2.getColumnIndexOrThrow(_stmt, "start_time")
                    val _cursorIndexOfSupervisors = AppUtils2.getColumnIndexOrThrow(_stmt, "supervisors")
                    val _cursorIndexOfExInfo = AppUtils2.getColumnIndexOrThrow(_stmt, "ex_info")
                    val _cursorIndexOfReopen = AppUtils2.getColumnIndexOrThrow(_stmt, "reopen")
                    val _cursorIndexOfVisitor = AppUtils2.getColumnIndexOrThrow(_stmt, "visitor")
                    val _cursorIndexOfTransferDetails = AppUtils2.getColumnIndexOrThrow(_stmt, "transfer_details")
                    val _cursorIndexOfUnreadStatus = AppUtils2.getColumnIndexOrThrow(_stmt, "unread_status")
                    val _cursorIndexOfUnreadCount = AppUtils2.getColumnIndexOrThrow(_stmt, "unread_count")
                    val _cursorIndexOfTranslationStatus = AppUtils2.getColumnIndexOrThrow(_stmt, "translation_status")
                    val _cursorIndexOfTranslationLang = AppUtils2.getColumnIndexOrThrow(_stmt, "translation_lang")
                    val _cursorIndexOfMsgDraft = AppUtils2.getColumnIndexOrThrow(_stmt, "msg_draft")
                    val _cursorIndexOfEmailDraft = AppUtils2.getColumnIndexOrThrow(_stmt, "email_draft")
                    val _cursorIndexOfShowInList = AppUtils2.getColumnIndexOrThrow(_stmt, "show_in_list")
                    val _cursorIndexOfIsShowOriginal = AppUtils2.getColumnIndexOrThrow(_stmt, "is_show_original")
                    val _cursorIndexOfMessageLastModifiedTime = AppUtils2.getColumnIndexOrThrow(_stmt, "message_last_modified_time")
                    val _cursorIndexOfMessagesFromSyncTime = AppUtils2.getColumnIndexOrThrow(_stmt, "messages_from_sync_time")
                    val _cursorIndexOfMessagesToSyncTime = AppUtils2.getColumnIndexOrThrow(_stmt, "messages_to_sync_time")
                    val _cursorIndexOfIsPageEndReached = AppUtils2.getColumnIndexOrThrow(_stmt, "is_page_end_reached")
                    val _cursorIndexOfType = AppUtils2.getColumnIndexOrThrow(_stmt, "type")
                    val _cursorIndexOfMediaId = AppUtils2.getColumnIndexOrThrow(_stmt, "media_id")
                    val _cursorIndexOfTags = AppUtils2.getColumnIndexOrThrow(_stmt, "tags")
                    // Each stepped row becomes one entity; an empty list means no conversation in
                    // the scope has the status textArg.
                    val _result = buildList<ConversationEntity> {
                        while (_stmt.step()) {
                            val _item: ConversationEntity
                            val _tmpId: Long
                            _tmpId = _stmt.getLong(_cursorIndexOfId)
                            val _tmpSoid: Long
                            _tmpSoid = _stmt.getLong(_cursorIndexOfSoid)
                            val _tmpAppId: Long
                            _tmpAppId = _stmt.getLong(_cursorIndexOfAppId)
                            val _tmpReferenceId: Long
                            _tmpReferenceId = _stmt.getLong(_cursorIndexOfReferenceId)
                            val _tmpConvId: Long
                            _tmpConvId = _stmt.getLong(_cursorIndexOfConvId)
                            val _tmpChatId: String?
                            if (_stmt.isNull(_cursorIndexOfChatId)) {
                                _tmpChatId = null
                            } else {
                                _tmpChatId = _stmt.getString(_cursorIndexOfChatId)
                            }
                            val _tmpUvid: String?
                            if (_stmt.isNull(_cursorIndexOfUvid)) {
                                _tmpUvid = null
                            } else {
                                _tmpUvid = _stmt.getString(_cursorIndexOfUvid)
                            }
                            val _tmpAttendedTime: Long?
                            if (_stmt.isNull(_cursorIndexOfAttendedTime)) {
                                _tmpAttendedTime = null
                            } else {
                                _tmpAttendedTime = _stmt.getLong(_cursorIndexOfAttendedTime)
                            }
                            val _tmpAttender: String?
                            if (_stmt.isNull(_cursorIndexOfAttender)) {
                                _tmpAttender = null
                            } else {
                                _tmpAttender = _stmt.getString(_cursorIndexOfAttender)
                            }
                            val _tmpConversationStatus: String?
                            if (_stmt.isNull(_cursorIndexOfConversationStatus)) {
                                _tmpConversationStatus = null
                            } else {
                                _tmpConversationStatus = _stmt.getString(_cursorIndexOfConversationStatus)
                            }
                            val _tmpChatStatus: String
                            _tmpChatStatus = _stmt.getString(_cursorIndexOfChatStatus)
                            val _tmpQueueType: String?
                            if (_stmt.isNull(_cursorIndexOfQueueType)) {
                                _tmpQueueType = null
                            } else {
                                _tmpQueueType = _stmt.getString(_cursorIndexOfQueueType)
                            }
                            val _tmpDepartment: String
                            _tmpDepartment = _stmt.getString(_cursorIndexOfDepartment)
                            val _tmpEndTime: Long?
                            if (_stmt.isNull(_cursorIndexOfEndTime)) {
                                _tmpEndTime = null
                            } else {
                                _tmpEndTime = _stmt.getLong(_cursorIndexOfEndTime)
                            }
                            val _tmpLastMessage: String?
                            if (_stmt.isNull(_cursorIndexOfLastMessage)) {
                                _tmpLastMessage = null
                            } else {
                                _tmpLastMessage = _stmt.getString(_cursorIndexOfLastMessage)
                            }
                            val _tmpLastModifiedTime: Long
                            _tmpLastModifiedTime = _stmt.getLong(_cursorIndexOfLastModifiedTime)
                            val _tmpMissedTime: Long?
                            if (_stmt.isNull(_cursorIndexOfMissedTime)) {
                                _tmpMissedTime = null
                            } else {
                                _tmpMissedTime = _stmt.getLong(_cursorIndexOfMissedTime)
                            }
                            val _tmpWaitingTime: Long?
                            if (_stmt.isNull(_cursorIndexOfWaitingTime)) {
                                _tmpWaitingTime = null
                            } else {
                                _tmpWaitingTime = _stmt.getLong(_cursorIndexOfWaitingTime)
                            }
                            val _tmpDoNotRoute: Boolean
                            val _tmp: Int
                            _tmp = _stmt.getLong(_cursorIndexOfDoNotRoute).toInt()
                            _tmpDoNotRoute = _tmp != 0
                            val _tmpRoutedUsers: String?
                            if (_stmt.isNull(_cursorIndexOfRoutedUsers)) {
                                _tmpRoutedUsers = null
                            } else {
                                _tmpRoutedUsers = _stmt.getString(_cursorIndexOfRoutedUsers)
                            }
                            val _tmpOwner: String?
                            if (_stmt.isNull(_cursorIndexOfOwner)) {
                                _tmpOwner = null
                            } else {
                                _tmpOwner = _stmt.getString(_cursorIndexOfOwner)
                            }
                            val _tmpParticipants: String?
                            if (_stmt.isNull(_cursorIndexOfParticipants)) {
                                _tmpParticipants = null
                            } else {
                                _tmpParticipants = _stmt.getString(_cursorIndexOfParticipants)
                            }
                            val _tmpQuestion: String?
                            if (_stmt.isNull(_cursorIndexOfQuestion)) {
                                _tmpQuestion = null
                            } else {
                                _tmpQuestion = _stmt.getString(_cursorIndexOfQuestion)
                            }
                            val _tmpStartTime: Long
                            _tmpStartTime = _stmt.getLong(_cursorIndexOfStartTime)
                            val _tmpSupervisors: String?
                            if (_stmt.isNull(_cursorIndexOfSupervisors)) {
                                _tmpSupervisors = null
                            } else {
                                _tmpSupervisors = _stmt.getString(_cursorIndexOfSupervisors)
                            }
                            val _tmpExInfo: String?
                            if (_stmt.isNull(_cursorIndexOfExInfo)) {
                                _tmpExInfo = null
                            } else {
                                _tmpExInfo = _stmt.getString(_cursorIndexOfExInfo)
                            }
                            val _tmpReopen: Boolean
                            val _tmp_1: Int
                            _tmp_1 = _stmt.getLong(_cursorIndexOfReopen).toInt()
                            _tmpReopen = _tmp_1 != 0
                            val _tmpVisitor: String
                            _tmpVisitor = _stmt.getString(_cursorIndexOfVisitor)
                            val _tmpTransferDetails: String?
                            if (_stmt.isNull(_cursorIndexOfTransferDetails)) {
                                _tmpTransferDetails = null
                            } else {
                                _tmpTransferDetails = _stmt.getString(_cursorIndexOfTransferDetails)
                            }
                            val _tmpUnreadStatus: Int
                            _tmpUnreadStatus = _stmt.getLong(_cursorIndexOfUnreadStatus).toInt()
                            val _tmpUnreadCount: Int
                            _tmpUnreadCount = _stmt.getLong(_cursorIndexOfUnreadCount).toInt()
                            val _tmpTranslationStatus: Int?
                            if (_stmt.isNull(_cursorIndexOfTranslationStatus)) {
                                _tmpTranslationStatus = null
                            } else {
                                _tmpTranslationStatus = _stmt.getLong(_cursorIndexOfTranslationStatus).toInt()
                            }
                            val _tmpTranslationLang: String?
                            if (_stmt.isNull(_cursorIndexOfTranslationLang)) {
                                _tmpTranslationLang = null
                            } else {
                                _tmpTranslationLang = _stmt.getString(_cursorIndexOfTranslationLang)
                            }
                            val _tmpMsgDraft: String?
                            if (_stmt.isNull(_cursorIndexOfMsgDraft)) {
                                _tmpMsgDraft = null
                            } else {
                                _tmpMsgDraft = _stmt.getString(_cursorIndexOfMsgDraft)
                            }
                            val _tmpEmailDraft: String?
                            if (_stmt.isNull(_cursorIndexOfEmailDraft)) {
                                _tmpEmailDraft = null
                            } else {
                                _tmpEmailDraft = _stmt.getString(_cursorIndexOfEmailDraft)
                            }
                            val _tmpShowInList: Boolean
                            val _tmp_2: Int
                            _tmp_2 = _stmt.getLong(_cursorIndexOfShowInList).toInt()
                            _tmpShowInList = _tmp_2 != 0
                            val _tmpIsShowOriginal: Boolean
                            val _tmp_3: Int
                            _tmp_3 = _stmt.getLong(_cursorIndexOfIsShowOriginal).toInt()
                            _tmpIsShowOriginal = _tmp_3 != 0
                            val _tmpMessageLastModifiedTime: Long?
                            if (_stmt.isNull(_cursorIndexOfMessageLastModifiedTime)) {
                                _tmpMessageLastModifiedTime = null
                            } else {
                                _tmpMessageLastModifiedTime = _stmt.getLong(_cursorIndexOfMessageLastModifiedTime)
                            }
                            val _tmpMessagesFromSyncTime: Long?
                            if (_stmt.isNull(_cursorIndexOfMessagesFromSyncTime)) {
                                _tmpMessagesFromSyncTime = null
                            } else {
                                _tmpMessagesFromSyncTime = _stmt.getLong(_cursorIndexOfMessagesFromSyncTime)
                            }
                            val _tmpMessagesToSyncTime: Long?
                            if (_stmt.isNull(_cursorIndexOfMessagesToSyncTime)) {
                                _tmpMessagesToSyncTime = null
                            } else {
                                _tmpMessagesToSyncTime = _stmt.getLong(_cursorIndexOfMessagesToSyncTime)
                            }
                            val _tmpIsPageEndReached: Boolean
                            val _tmp_4: Int
                            _tmp_4 = _stmt.getLong(_cursorIndexOfIsPageEndReached).toInt()
                            _tmpIsPageEndReached = _tmp_4 != 0
                            val _tmpType: String?
                            if (_stmt.isNull(_cursorIndexOfType)) {
                                _tmpType = null
                            } else {
                                _tmpType = _stmt.getString(_cursorIndexOfType)
                            }
                            val _tmpMediaId: Long?
                            if (_stmt.isNull(_cursorIndexOfMediaId)) {
                                _tmpMediaId = null
                            } else {
                                _tmpMediaId = _stmt.getLong(_cursorIndexOfMediaId)
                            }
                            val _tmpTags: String
                            _tmpTags = _stmt.getString(_cursorIndexOfTags)
                            // The positional argument order matches the other conversation
                            // branches; all four must change together if the entity's parameters
                            // change.
                            _item = ConversationEntity(_tmpId,_tmpSoid,_tmpAppId,_tmpReferenceId,_tmpConvId,_tmpChatId,_tmpUvid,_tmpAttendedTime,_tmpAttender,_tmpConversationStatus,_tmpChatStatus,_tmpQueueType,_tmpDepartment,_tmpEndTime,_tmpLastMessage,_tmpLastModifiedTime,_tmpMissedTime,_tmpWaitingTime,_tmpDoNotRoute,_tmpRoutedUsers,_tmpOwner,_tmpParticipants,_tmpQuestion,_tmpStartTime,_tmpSupervisors,_tmpExInfo,_tmpReopen,_tmpVisitor,_tmpTransferDetails,_tmpUnreadStatus,_tmpUnreadCount,_tmpTranslationStatus,_tmpTranslationLang,_tmpMsgDraft,_tmpEmailDraft,_tmpShowInList,_tmpIsShowOriginal,_tmpMessageLastModifiedTime,_tmpMessagesFromSyncTime,_tmpMessagesToSyncTime,_tmpIsPageEndReached,_tmpType,_tmpMediaId,_tmpTags)
                            add(_item)
                        }
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            // Looks up the id of the conversation in the scope with the given chat_id and turns it
            // into a Boolean?.
            7 -> {
                val _arg0 = scopeId
                val _arg1 = textArg
                val _connection = target as SQLiteConnection
                // Only the id column is selected, with no ORDER BY, so one of possibly several
                // matching rows supplies the value.
                val _stmt = _connection.prepare("SELECT id FROM conversations WHERE soid = ? AND chat_id = ?")
                try {
                    _stmt.bindLong(1, _arg0)
                    _stmt.bindText(2, _arg1!!)
                    val _result: Boolean?
                    if (_stmt.step()) {
                        val _tmp: Int?
                        if (_stmt.isNull(0)) {
                            _tmp = null
                        } else {
                            // The id is narrowed with toInt before the test, keeping the low 32
                            // bits, so an id of 4294967296 (2^32) becomes 0 here.
                            _tmp = _stmt.getLong(0).toInt()
                        }
                        // The 0/non-0 rule gives true for any nonzero id and false for a zero id,
                        // and a NULL id stays null.
                        _result = _tmp?.let { it != 0 }
                    } else {
                        // No matching conversation gives null, the same value a NULL id gives.
                        _result = null
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            // Finds the conversations in the scope whose visitor text contains "id": followed
            // directly by textArg. textArg fills the first placeholder and scopeId the second.
            8 -> {
                val _arg0 = textArg
                val _arg1 = scopeId
                val _connection = target as SQLiteConnection
                // The pattern is a substring test on the stored text. For textArg "42" it is
                // %"id":42%, which also matches "id":421, because the trailing % accepts any
                // continuation, and it matches an "id" key at any depth of the stored text. A
                // stored value of "id":"42" does not match, because a quote follows the colon.
                val _stmt = _connection.prepare(" SELECT * FROM conversations WHERE visitor LIKE '%\"id\":'||?||'%' AND soid = ?")
                try {
                    // The text is bound into the concatenation as a value, so its characters are
                    // matched literally apart from LIKE's own % and _ wildcards.
                    _stmt.bindText(1, _arg0!!)
                    _stmt.bindLong(2, _arg1)
                    val _cursorIndexOfId = AppUtils2.getColumnIndexOrThrow(_stmt, "id")
                    val _cursorIndexOfSoid = AppUtils2.getColumnIndexOrThrow(_stmt, "soid")
                    val _cursorIndexOfAppId = AppUtils2.getColumnIndexOrThrow(_stmt, "app_id")
                    val _cursorIndexOfReferenceId = AppUtils2.getColumnIndexOrThrow(_stmt, "reference_id")
                    val _cursorIndexOfConvId = AppUtils2.getColumnIndexOrThrow(_stmt, "conv_id")
                    val _cursorIndexOfChatId = AppUtils2.getColumnIndexOrThrow(_stmt, "chat_id")
                    val _cursorIndexOfUvid = AppUtils2.getColumnIndexOrThrow(_stmt, "uvid")
                    val _cursorIndexOfAttendedTime = AppUtils2.getColumnIndexOrThrow(_stmt, "attended_time")
                    val _cursorIndexOfAttender = AppUtils2.getColumnIndexOrThrow(_stmt, "attender")
                    val _cursorIndexOfConversationStatus = AppUtils2.getColumnIndexOrThrow(_stmt, "conversation_status")
                    val _cursorIndexOfChatStatus = AppUtils2.getColumnIndexOrThrow(_stmt, "chat_status")
                    val _cursorIndexOfQueueType = AppUtils2.getColumnIndexOrThrow(_stmt, "queue_type")
                    val _cursorIndexOfDepartment = AppUtils2.getColumnIndexOrThrow(_stmt, "department")
                    val _cursorIndexOfEndTime = AppUtils2.getColumnIndexOrThrow(_stmt, "end_time")
                    val _cursorIndexOfLastMessage = AppUtils2.getColumnIndexOrThrow(_stmt, "last_message")
                    val _cursorIndexOfLastModifiedTime = AppUtils2.getColumnIndexOrThrow(_stmt, "last_modified_time")
                    val _cursorIndexOfMissedTime = AppUtils2.getColumnIndexOrThrow(_stmt, "missed_time")
                    val _cursorIndexOfWaitingTime = AppUtils2.getColumnIndexOrThrow(_stmt, "waiting_time")
                    val _cursorIndexOfDoNotRoute = AppUtils2.getColumnIndexOrThrow(_stmt, "do_not_route")
                    val _cursorIndexOfRoutedUsers = AppUtils2.getColumnIndexOrThrow(_stmt, "routed_users")
                    val _cursorIndexOfOwner = AppUtils2.getColumnIndexOrThrow(_stmt, "owner")
                    val _cursorIndexOfParticipants = AppUtils2.getColumnIndexOrThrow(_stmt, "participants")
                    val _cursorIndexOfQuestion = AppUtils2.getColumnIndexOrThrow(_stmt, "question")
                    val _cursorIndexOfStartTime = AppUtils2.getColumnIndexOrThrow(_stmt, "start_time")
                    val _cursorIndexOfSupervisors = AppUtils2.getColumnIndexOrThrow(_stmt, "supervisors")
                    val _cursorIndexOfExInfo = AppUtils2.getColumnIndexOrThrow(_stmt, "ex_info")
                    val _cursorIndexOfReopen = AppUtils2.getColumnIndexOrThrow(_stmt, "reopen")
                    val _cursorIndexOfVisitor = AppUtils2.getColumnIndexOrThrow(_stmt, "visitor")
                    val _cursorIndexOfTransferDetails = AppUtils2.getColumnIndexOrThrow(_stmt, "transfer_details")
                    val _cursorIndexOfUnreadStatus = AppUtils2.getColumnIndexOrThrow(_stmt, "unread_status")
                    val _cursorIndexOfUnreadCount = AppUtils2.getColumnIndexOrThrow(_stmt, "unread_count")
                    val _cursorIndexOfTranslationStatus = AppUtils2.getColumnIndexOrThrow(_stmt, "translation_status")
                    val _cursorIndexOfTranslationLang = AppUtils2.getColumnIndexOrThrow(_stmt, "translation_lang")
                    val _cursorIndexOfMsgDraft = AppUtils2.getColumnIndexOrThrow(_stmt, "msg_draft")
                    val _cursorIndexOfEmailDraft = AppUtils2.getColumnIndexOrThrow(_stmt, "email_draft")
                    val _cursorIndexOfShowInList = AppUtils2.getColumnIndexOrThrow(_stmt, "show_in_list")
                    val _cursorIndexOfIsShowOriginal = AppUtils2.getColumnIndexOrThrow(_stmt, "is_show_original")
                    val _cursorIndexOfMessageLastModifiedTime = AppUtils2.getColumnIndexOrThrow(_stmt, "message_last_modified_time")
                    val _cursorIndexOfMessagesFromSyncTime = AppUtils2.getColumnIndexOrThrow(_stmt, "messages_from_sync_time")
                    val _cursorIndexOfMessagesToSyncTime = AppUtils2.getColumnIndexOrThrow(_stmt, "messages_to_sync_time")
                    val _cursorIndexOfIsPageEndReached = AppUtils2.getColumnIndexOrThrow(_stmt, "is_page_end_reached")
                    val _cursorIndexOfType = AppUtils2.getColumnIndexOrThrow(_stmt, "type")
                    val _cursorIndexOfMediaId = AppUtils2.getColumnIndexOrThrow(_stmt, "media_id")
                    val _cursorIndexOfTags = AppUtils2.getColumnIndexOrThrow(_stmt, "tags")
                    val _result = buildList<ConversationEntity> {
                        // There is no ORDER BY, so the rows come back in whatever order SQLite
                        // scans them.
                        while (_stmt.step()) {
                            val _item: ConversationEntity
                            val _tmpId: Long
                            _tmpId = _stmt.getLong(_cursorIndexOfId)
                            val _tmpSoid: Long
                            _tmpSoid = _stmt.getLong(_cursorIndexOfSoid)
                            val _tmpAppId: Long
                            _tmpAppId = _stmt.getLong(_cursorIndexOfAppId)
                            val _tmpReferenceId: Long
                            _tmpReferenceId = _stmt.getLong(_cursorIndexOfReferenceId)
                            val _tmpConvId: Long
                            _tmpConvId = _stmt.getLong(_cursorIndexOfConvId)
                            val _tmpChatId: String?
                            if (_stmt.isNull(_cursorIndexOfChatId)) {
                                _tmpChatId = null
                            } else {
                                _tmpChatId = _stmt.getString(_cursorIndexOfChatId)
                            }
                            val _tmpUvid: String?
                            if (_stmt.isNull(_cursorIndexOfUvid)) {
                                _tmpUvid = null
                            } else {
                                _tmpUvid = _stmt.getString(_cursorIndexOfUvid)
                            }
                            val _tmpAttendedTime: Long?
                            if (_stmt.isNull(_cursorIndexOfAttendedTime)) {
                                _tmpAttendedTime = null
                            } else {
                                _tmpAttendedTime = _stmt.getLong(_cursorIndexOfAttendedTime)
                            }
                            val _tmpAttender: String?
                            if (_stmt.isNull(_cursorIndexOfAttender)) {
                                _tmpAttender = null
                            } else {
                                _tmpAttender = _stmt.getString(_cursorIndexOfAttender)
                            }
                            val _tmpConversationStatus: String?
                            if (_stmt.isNull(_cursorIndexOfConversationStatus)) {
                                _tmpConversationStatus = null
                            } else {
                                _tmpConversationStatus = _stmt.getString(_cursorIndexOfConversationStatus)
                            }
                            val _tmpChatStatus: String
                            _tmpChatStatus = _stmt.getString(_cursorIndexOfChatStatus)
                            val _tmpQueueType: String?
                            if (_stmt.isNull(_cursorIndexOfQueueType)) {
                                _tmpQueueType = null
                            } else {
                                _tmpQueueType = _stmt.getString(_cursorIndexOfQueueType)
                            }
                            val _tmpDepartment: String
                            _tmpDepartment = _stmt.getString(_cursorIndexOfDepartment)
                            val _tmpEndTime: Long?
                            if (_stmt.isNull(_cursorIndexOfEndTime)) {
                                _tmpEndTime = null
                            } else {
                                _tmpEndTime = _stmt.getLong(_cursorIndexOfEndTime)
                            }
                            val _tmpLastMessage: String?
                            if (_stmt.isNull(_cursorIndexOfLastMessage)) {
                                _tmpLastMessage = null
                            } else {
                                _tmpLastMessage = _stmt.getString(_cursorIndexOfLastMessage)
                            }
                            val _tmpLastModifiedTime: Long
                            _tmpLastModifiedTime = _stmt.getLong(_cursorIndexOfLastModifiedTime)
                            val _tmpMissedTime: Long?
                            if (_stmt.isNull(_cursorIndexOfMissedTime)) {
                                _tmpMissedTime = null
                            } else {
                                _tmpMissedTime = _stmt.getLong(_cursorIndexOfMissedTime)
                            }
                            val _tmpWaitingTime: Long?
                            if (_stmt.isNull(_cursorIndexOfWaitingTime)) {
                                _tmpWaitingTime = null
                            } else {
                                _tmpWaitingTime = _stmt.getLong(_cursorIndexOfWaitingTime)
                            }
                            val _tmpDoNotRoute: Boolean
                            val _tmp: Int
                            _tmp = _stmt.getLong(_cursorIndexOfDoNotRoute).toInt()
                            _tmpDoNotRoute = _tmp != 0
                            val _tmpRoutedUsers: String?
                            if (_stmt.isNull(_cursorIndexOfRoutedUsers)) {
                                _tmpRoutedUsers = null
                            } else {
                                _tmpRoutedUsers = _stmt.getString(_cursorIndexOfRoutedUsers)
                            }
                            val _tmpOwner: String?
                            if (_stmt.isNull(_cursorIndexOfOwner)) {
                                _tmpOwner = null
                            } else {
                                _tmpOwner = _stmt.getString(_cursorIndexOfOwner)
                            }
                            val _tmpParticipants: String?
                            if (_stmt.isNull(_cursorIndexOfParticipants)) {
                                _tmpParticipants = null
                            } else {
                                _tmpParticipants = _stmt.getString(_cursorIndexOfParticipants)
                            }
                            val _tmpQuestion: String?
                            if (_stmt.isNull(_cursorIndexOfQuestion)) {
                                _tmpQuestion = null
                            } else {
                                _tmpQuestion = _stmt.getString(_cursorIndexOfQuestion)
                            }
                            val _tmpStartTime: Long
                            _tmpStartTime = _stmt.getLong(_cursorIndexOfStartTime)
                            val _tmpSupervisors: String?
                            if (_stmt.isNull(_cursorIndexOfSupervisors)) {
                                _tmpSupervisors = null
                            } else {
                                _tmpSupervisors = _stmt.getString(_cursorIndexOfSupervisors)
                            }
                            val _tmpExInfo: String?
                            if (_stmt.isNull(_cursorIndexOfExInfo)) {
                                _tmpExInfo = null
                            } else {
                                _tmpExInfo = _stmt.getString(_cursorIndexOfExInfo)
                            }
                            val _tmpReopen: Boolean
                            val _tmp_1: Int
                            _tmp_1 = _stmt.getLong(_cursorIndexOfReopen).toInt()
                            _tmpReopen = _tmp_1 != 0
                            val _tmpVisitor: String
                            // Every row here matched the LIKE on visitor, so this non-nullable
                            // read always finds text in this branch.
                            _tmpVisitor = _stmt.getString(_cursorIndexOfVisitor)
                            val _tmpTransferDetails: String?
                            if (_stmt.isNull(_cursorIndexOfTransferDetails)) {
                                _tmpTransferDetails = null
                            } else {
                                _tmpTransferDetails = _stmt.getString(_cursorIndexOfTransferDetails)
                            }
                            val _tmpUnreadStatus: Int
                            _tmpUnreadStatus = _stmt.getLong(_cursorIndexOfUnreadStatus).toInt()
                            val _tmpUnreadCount: Int
                            _tmpUnreadCount = _stmt.getLong(_cursorIndexOfUnreadCount).toInt()
                            val _tmpTranslationStatus: Int?
                            if (_stmt.isNull(_cursorIndexOfTranslationStatus)) {
                                _tmpTranslationStatus = null
                            } else {
                                _tmpTranslationStatus = _stmt.getLong(_cursorIndexOfTranslationStatus).toInt()
                            }
                            val _tmpTranslationLang: String?
                            if (_stmt.isNull(_cursorIndexOfTranslationLang)) {
                                _tmpTranslationLang = null
                            } else {
                                _tmpTranslationLang = _stmt.getString(_cursorIndexOfTranslationLang)
                            }
                            val _tmpMsgDraft: String?
                            if (_stmt.isNull(_cursorIndexOfMsgDraft)) {
                                _tmpMsgDraft = null
                            } else {
                                _tmpMsgDraft = _stmt.getString(_cursorIndexOfMsgDraft)
                            }
                            val _tmpEmailDraft: String?
                            if (_stmt.isNull(_cursorIndexOfEmailDraft)) {
                                _tmpEmailDraft = null
                            } else {
                                _tmpEmailDraft = _stmt.getString(_cursorIndexOfEmailDraft)
                            }
                            val _tmpShowInList: Boolean
                            val _tmp_2: Int
                            _tmp_2 = _stmt.getLong(_cursorIndexOfShowInList).toInt()
                            _tmpShowInList = _tmp_2 != 0
                            val _tmpIsShowOriginal: Boolean
                            val _tmp_3: Int
                            _tmp_3 = _stmt.getLong(_cursorIndexOfIsShowOriginal).toInt()
                            _tmpIsShowOriginal = _tmp_3 != 0
                            val _tmpMessageLastModifiedTime: Long?
                            if (_stmt.isNull(_cursorIndexOfMessageLastModifiedTime)) {
                                _tmpMessageLastModifiedTime = null
                            } else {
                                _tmpMessageLastModifiedTime = _stmt.getLong(_cursorIndexOfMessageLastModifiedTime)
                            }
                            val _tmpMessagesFromSyncTime: Long?
                            if (_stmt.isNull(_cursorIndexOfMessagesFromSyncTime)) {
                                _tmpMessagesFromSyncTime = null
                            } else {
                                _tmpMessagesFromSyncTime = _stmt.getLong(_cursorIndexOfMessagesFromSyncTime)
                            }
                            val _tmpMessagesToSyncTime: Long?
                            if (_stmt.isNull(_cursorIndexOfMessagesToSyncTime)) {
                                _tmpMessagesToSyncTime = null
                            } else {
                                _tmpMessagesToSyncTime = _stmt.getLong(_cursorIndexOfMessagesToSyncTime)
                            }
                            val _tmpIsPageEndReached: Boolean
                            val _tmp_4: Int
                            _tmp_4 = _stmt.getLong(_cursorIndexOfIsPageEndReached).toInt()
                            _tmpIsPageEndReached = _tmp_4 != 0
                            val _tmpType: String?
                            if (_stmt.isNull(_cursorIndexOfType)) {
                                _tmpType = null
                            } else {
                                _tmpType = _stmt.getString(_cursorIndexOfType)
                            }
                            val _tmpMediaId: Long?
                            if (_stmt.isNull(_cursorIndexOfMediaId)) {
                                _tmpMediaId = null
                            } else {
                                _tmpMediaId = _stmt.getLong(_cursorIndexOfMediaId)
                            }
                            val _tmpTags: String
                            _tmpTags = _stmt.getString(_cursorIndexOfTags)
                            // The same 44-value constructor order as the other conversation
                            // readers.
                            _item = ConversationEntity(_tmpId,_tmpSoid,_tmpAppId,_tmpReferenceId,_tmpConvId,_tmpChatId,_tmpUvid,_tmpAttendedTime,_tmpAttender,_tmpConversationStatus,_tmpChatStatus,_tmpQueueType,_tmpDepartment,_tmpEndTime,_tmpLastMessage,_tmpLastModifiedTime,_tmpMissedTime,_tmpWaitingTime,_tmpDoNotRoute,_tmpRoutedUsers,_tmpOwner,_tmpParticipants,_tmpQuestion,_tmpStartTime,_tmpSupervisors,_tmpExInfo,_tmpReopen,_tmpVisitor,_tmpTransferDetails,_tmpUnreadStatus,_tmpUnreadCount,_tmpTranslationStatus,_tmpTranslationLang,_tmpMsgDraft,_tmpEmailDraft,_tmpShowInList,_tmpIsShowOriginal,_tmpMessageLastModifiedTime,_tmpMessagesFromSyncTime,_tmpMessagesToSyncTime,_tmpIsPageEndReached,_tmpType,_tmpMediaId,_tmpTags)
                            add(_item)
                        }
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            // Searches the enabled FAQs in the scope whose defaultQuestion contains textArg, most
            // recently modified first. Unlike the article search, there is no published filter.
            9 -> {
                val _arg0 = scopeId
                val _arg1 = textArg
                val _connection = target as SQLiteConnection
                // The LIKE pattern is built the same way as in the article search: textArg "login"
                // gives '%login%', and an empty text matches every FAQ whose defaultQuestion is
                // not NULL.
                val _stmt = _connection.prepare("SELECT * FROM faqs WHERE soid = ? AND enabled = 1 AND defaultQuestion LIKE '%'||?||'%' ORDER BY last_modified_time DESC")
                try {
                    _stmt.bindLong(1, _arg0)
                    _stmt.bindText(2, _arg1!!)
                    // The 20 FAQ columns are looked up once by name; defaultQuestion keeps its
                    // camel-case spelling, unlike the other snake_case columns in this table.
                    val _cursorIndexOfId = AppUtils2.getColumnIndexOrThrow(_stmt, "id")
                    val _cursorIndexOfSoid = AppUtils2.getColumnIndexOrThrow(_stmt, "soid")
                    val _cursorIndexOfAnswer = AppUtils2.getColumnIndexOrThrow(_stmt, "answer")
                    val _cursorIndexOfArticle = AppUtils2.getColumnIndexOrThrow(_stmt, "article")
                    val _cursorIndexOfCategory = AppUtils2.getColumnIndexOrThrow(_stmt, "category")
                    val _cursorIndexOfCreatedTime = AppUtils2.getColumnIndexOrThrow(_stmt, "created_time")
                    val _cursorIndexOfDepartmentId = AppUtils2.getColumnIndexOrThrow(_stmt, "department_id")
                    val _cursorIndexOfDraftedAnswer = AppUtils2.getColumnIndexOrThrow(_stmt, "drafted_answer")
                    val _cursorIndexOfDefaultQuestion = AppUtils2.getColumnIndexOrThrow(_stmt, "defaultQuestion")
                    val _cursorIndexOfEnabled = AppUtils2.getColumnIndexOrThrow(_stmt, "enabled")
                    val _cursorIndexOfLastModifiedTime = AppUtils2.getColumnIndexOrThrow(_stmt, "last_modified_time")
                    val _cursorIndexOfOwner = AppUtils2.getColumnIndexOrThrow(_stmt, "owner")
                    val _cursorIndexOfOwnerId = AppUtils2.getColumnIndexOrThrow(_stmt, "owner_id")
                    val _cursorIndexOfPublished = AppUtils2.getColumnIndexOrThrow(_stmt, "published")
                    val _cursorIndexOfPublishedTime = AppUtils2.getColumnIndexOrThrow(_stmt, "published_time")
                    val _cursorIndexOfQuestions = AppUtils2.getColumnIndexOrThrow(_stmt, "questions")
                    val _cursorIndexOfStats = AppUtils2.getColumnIndexOrThrow(_stmt, "stats")
                    val _cursorIndexOfType = AppUtils2.getColumnIndexOrThrow(_stmt, "type")
                    val _cursorIndexOfVersion = AppUtils2.getColumnIndexOrThrow(_stmt, "version")
                    val _cursorIndexOfModifier = AppUtils2.getColumnIndexOrThrow(_stmt, "modifier")
                    val _result = buildList<FaqEntity> {
                        while (_stmt.step()) {
                            val _item: FaqEntity
                            val _tmpId: Long
                            // The FAQ id is a Long read with no null check, while the article id
                            // in the article search is a String.
                            _tmpId = _stmt.getLong(_cursorIndexOfId)
                            val _tmpSoid: Long
                            _tmpSoid = _stmt.getLong(_cursorIndexOfSoid)
                            val _tmpAnswer: String?
                            if (_stmt.isNull(_cursorIndexOfAnswer)) {
                                _tmpAnswer = null
                            } else {
                                _tmpAnswer = _stmt.getString(_cursorIndexOfAnswer)
                            }
                            val _tmpArticle: String?
                            if (_stmt.isNull(_cursorIndexOfArticle)) {
                                _tmpArticle = null
                            } else {
                                _tmpArticle = _stmt.getString(_cursorIndexOfArticle)
                            }
                            val _tmpCategory: String?
                            if (_stmt.isNull(_cursorIndexOfCategory)) {
                                _tmpCategory = null
                            } else {
                                _tmpCategory = _stmt.getString(_cursorIndexOfCategory)
                            }
                            val _tmpCreatedTime: String?
                            if (_stmt.isNull(_cursorIndexOfCreatedTime)) {
                                _tmpCreatedTime = null
                            } else {
                                _tmpCreatedTime = _stmt.getString(_cursorIndexOfCreatedTime)
                            }
                            val _tmpDepartmentId: String?
                            if (_stmt.isNull(_cursorIndexOfDepartmentId)) {
                                _tmpDepartmentId = null
                            } else {
                                _tmpDepartmentId = _stmt.getString(_cursorIndexOfDepartmentId)
                            }
                            val _tmpDraftedAnswer: String?
                            if (_stmt.isNull(_cursorIndexOfDraftedAnswer)) {
                                _tmpDraftedAnswer = null
                            } else {
                                _tmpDraftedAnswer = _stmt.getString(_cursorIndexOfDraftedAnswer)
                            }
                            // The LIKE filter leaves out NULL values, so every FAQ returned has a
                            // non-null defaultQuestion even though the field is nullable.
                            val _tmpDefaultQuestion: String?
                            if (_stmt.isNull(_cursorIndexOfDefaultQuestion)) {
                                _tmpDefaultQuestion = null
                            } else {
                                _tmpDefaultQuestion = _stmt.getString(_cursorIndexOfDefaultQuestion)
                            }
                            val _tmpEnabled: Boolean?
                            val _tmp: Int?
                            if (_stmt.isNull(_cursorIndexOfEnabled)) {
                                _tmp = null
                            } else {
                                _tmp = _stmt.getLong(_cursorIndexOfEnabled).toInt()
                            }
                            // Because of enabled = 1, this flag is true for every FAQ the query
                            // returns.
                            _tmpEnabled = _tmp?.let { it != 0 }
                            // last_modified_time is read as a String? here, so the DESC order
                            // follows the stored values themselves, and text values compare
                            // character by character.
                            val _tmpLastModifiedTime: String?
                            if (_stmt.isNull(_cursorIndexOfLastModifiedTime)) {
                                _tmpLastModifiedTime = null
                            } else {
                                _tmpLastModifiedTime = _stmt.getString(_cursorIndexOfLastModifiedTime)
                            }
                            val _tmpOwner: String?
                            if (_stmt.isNull(_cursorIndexOfOwner)) {
                                _tmpOwner = null
                            } else {
                                _tmpOwner = _stmt.getString(_cursorIndexOfOwner)
                            }
                            val _tmpOwnerId: String?
                            if (_stmt.isNull(_cursorIndexOfOwnerId)) {
                                _tmpOwnerId = null
                            } else {
                                _tmpOwnerId = _stmt.getString(_cursorIndexOfOwnerId)
                            }
                            val _tmpPublished: Boolean?
                            val _tmp_1: Int?
                            if (_stmt.isNull(_cursorIndexOfPublished)) {
                                _tmp_1 = null
                            } else {
                                _tmp_1 = _stmt.getLong(_cursorIndexOfPublished).toInt()
                            }
                            // published is not filtered in this query, so this field can be true,
                            // false or null across the returned FAQs.
                            _tmpPublished = _tmp_1?.let { it != 0 }
                            // published_time is text in this table, read into String?, whereas the
                            // article search reads the same-named column as a Long.
                            val _tmpPublishedTime: String?
                            if (_stmt.isNull(_cursorIndexOfPublishedTime)) {
                                _tmpPublishedTime = null
                            } else {
                                _tmpPublishedTime = _stmt.getString(_cursorIndexOfPublishedTime)
                            }
                            val _tmpQuestions: String?
                            if (_stmt.isNull(_cursorIndexOfQuestions)) {
                                _tmpQuestions = null
                            } else {
                                _tmpQuestions = _stmt.getString(_cursorIndexOfQuestions)
                            }
                            val _tmpStats: String?
                            if (_stmt.isNull(_cursorIndexOfStats)) {
                                _tmpStats = null
                            } else {
                                _tmpStats = _stmt.getString(_cursorIndexOfStats)
                            }
                            val _tmpType: String?
                            if (_stmt.isNull(_cursorIndexOfType)) {
                                _tmpType = null
                            } else {
                                _tmpType = _stmt.getString(_cursorIndexOfType)
                            }
                            val _tmpVersion: String?
                            if (_stmt.isNull(_cursorIndexOfVersion)) {
                                _tmpVersion = null
                            } else {
                                _tmpVersion = _stmt.getString(_cursorIndexOfVersion)
                            }
                            val _tmpModifier: String?
                            if (_stmt.isNull(_cursorIndexOfModifier)) {
                                _tmpModifier = null
                            } else {
                                _tmpModifier = _stmt.getString(_cursorIndexOfModifier)
                            }
                            // The 20 values go to FaqEntity by position in the order the columns
                            // were looked up.
                            _item = FaqEntity(_tmpId,_tmpSoid,_tmpAnswer,_tmpArticle,_tmpCategory,_tmpCreatedTime,_tmpDepartmentId,_tmpDraftedAnswer,_tmpDefaultQuestion,_tmpEnabled,_tmpLastModifiedTime,_tmpOwner,_tmpOwnerId,_tmpPublished,_tmpPublishedTime,_tmpQuestions,_tmpStats,_tmpType,_tmpVersion,_tmpModifier)
                            add(_item)
                        }
                    }
                    // The list is returned once all rows are read; the finally block then closes
                    // the statement.
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            // Fetches the integration in the scope whose name equals textArg and returns one
            // entity or null.
            10 -> {
                val _arg0 = scopeId
                val _arg1 = textArg
                val _connection = target as SQLiteConnection
                // There is no ORDER BY or LIMIT; the code reads only the first row it steps to.
                val _stmt = _connection.prepare("Select * from integrations where soid = ? and name = ?")
                try {
                    _stmt.bindLong(1, _arg0)
                    _stmt.bindText(2, _arg1!!)
                    val _cursorIndexOfId = AppUtils2.getColumnIndexOrThrow(_stmt, "id")
                    val _cursorIndexOfSoid = AppUtils2.getColumnIndexOrThrow(_stmt, "soid")
                    val _cursorIndexOfName = AppUtils2.getColumnIndexOrThrow(_stmt, "name")
                    val _cursorIndexOfEnabled = AppUtils2.getColumnIndexOrThrow(_stmt, "enabled")
                    val _cursorIndexOfConnectedAccount = AppUtils2.getColumnIndexOrThrow(_stmt, "connected_account")
                    val _cursorIndexOfTranslationMode = AppUtils2.getColumnIndexOrThrow(_stmt, "translation_mode")
                    val _result: IntegrationEntity?
                    if (_stmt.step()) {
                        val _tmpId: Long
                        _tmpId = _stmt.getLong(_cursorIndexOfId)
                        val _tmpSoid: String
                        // soid is read back as a String here, even though the WHERE clause bound
                        // it as a Long, because the integration entity stores it as text.
                        _tmpSoid = _stmt.getString(_cursorIndexOfSoid)
                        val _tmpName: String?
                        if (_stmt.isNull(_cursorIndexOfName)) {
                            _tmpName = null
                        } else {
                            _tmpName = _stmt.getString(_cursorIndexOfName)
                        }
                        val _tmpEnabled: Boolean?
                        val _tmp: Int?
                        if (_stmt.isNull(_cursorIndexOfEnabled)) {
                            _tmp = null
                        } else {
                            _tmp = _stmt.getLong(_cursorIndexOfEnabled).toInt()
                        }
                        // enabled keeps three states: null when the column is NULL, otherwise
                        // false for 0 and true for any other value.
                        _tmpEnabled = _tmp?.let { it != 0 }
                        val _tmpConnectedAccount: String?
                        if (_stmt.isNull(_cursorIndexOfConnectedAccount)) {
                            _tmpConnectedAccount = null
                        } else {
                            _tmpConnectedAccount = _stmt.getString(_cursorIndexOfConnectedAccount)
                        }
                        val _tmpTranslationMode: String?
                        if (_stmt.isNull(_cursorIndexOfTranslationMode)) {
                            _tmpTranslationMode = null
                        } else {
                            _tmpTranslationMode = _stmt.getString(_cursorIndexOfTranslationMode)
                        }
                        // Six values are passed by position, matching the six columns looked up
                        // above.
                        _result = IntegrationEntity(_tmpId,_tmpSoid,_tmpName,_tmpEnabled,_tmpConnectedAccount,_tmpTranslationMode)
                    } else {
                        // A name with no integration in the scope gives null.
                        _result = null
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            // Fills two extras on an Intent instead of querying, so here the target must be an
            // Intent and no statement is prepared or closed.
            11 -> {
                val _arg0 = scopeId
                val _arg1 = textArg
                // target is an Intent here, not a connection: the chat request extras of
                // LeaveSupportProcessor, the text as chid and scopeId as visitorid.
                (target as Intent).putExtra("chid", _arg1)
                // After the first cast succeeds, target is smart-cast to Intent, so this call
                // needs no second cast. scopeId is stored as a Long extra, so the receiving side
                // has to read it with getLongExtra. textArg carries no !!, so a null text does not
                // throw here.
                target.putExtra("visitorid", _arg0)
                // The Intent is changed in place and not returned; the caller keeps its own
                // reference to see the extras.
                return Unit
            }
            // Fetches the live visitor in the scope with the given uvid as one entity, or null
            // when none is stored.
            12 -> {
                val _arg0 = scopeId
                val _arg1 = textArg
                val _connection = target as SQLiteConnection
                // No ORDER BY or LIMIT is given, so if several rows share soid and uvid, only the
                // first one stepped to is mapped.
                val _stmt = _connection.prepare("SELECT * FROM live_visitors WHERE soid = ? AND uvid = ?")
                try {
                    _stmt.bindLong(1, _arg0)
                    _stmt.bindText(2, _arg1!!)
                    // The 27 live visitor columns are looked up once; their order here is the
                    // order the constructor expects.
                    val _cursorIndexOfUvid = AppUtils2.getColumnIndexOrThrow(_stmt, "uvid")
                    val _cursorIndexOfSoid = AppUtils2.getColumnIndexOrThrow(_stmt, "soid")
                    val _cursorIndexOfUuid = AppUtils2.getColumnIndexOrThrow(_stmt, "uuid")
                    val _cursorIndexOfDetails = AppUtils2.getColumnIndexOrThrow(_stmt, "details")
                    val _cursorIndexOfPreviousPriority = AppUtils2.getColumnIndexOrThrow(_stmt, "previous_priority")
                    val _cursorIndexOfPriority = AppUtils2.getColumnIndexOrThrow(_stmt, "priority")
                    val _cursorIndexOfIntegrationData = AppUtils2.getColumnIndexOrThrow(_stmt, "integration_data")
                    val _cursorIndexOfCrmType = AppUtils2.getColumnIndexOrThrow(_stmt, "crm_type")
                    val _cursorIndexOfPathLastSyncTime = AppUtils2.getColumnIndexOrThrow(_stmt, "path_last_sync_time")
                    val _cursorIndexOfAttender = AppUtils2.getColumnIndexOrThrow(_stmt, "attender")
                    val _cursorIndexOfDepartment = AppUtils2.getColumnIndexOrThrow(_stmt, "department")
                    val _cursorIndexOfInTime = AppUtils2.getColumnIndexOrThrow(_stmt, "in_time")
                    val _cursorIndexOfName = AppUtils2.getColumnIndexOrThrow(_stmt, "name")
                    val _cursorIndexOfQuestion = AppUtils2.getColumnIndexOrThrow(_stmt, "question")
                    val _cursorIndexOfChatId = AppUtils2.getColumnIndexOrThrow(_stmt, "chat_id")
                    val _cursorIndexOfConversationId = AppUtils2.getColumnIndexOrThrow(_stmt, "conversation_id")
                    val _cursorIndexOfStatus = AppUtils2.getColumnIndexOrThrow(_stmt, "status")
                    val _cursorIndexOfUserId = AppUtils2.getColumnIndexOrThrow(_stmt, "user_id")
                    val _cursorIndexOfLastMessageInfo = AppUtils2.getColumnIndexOrThrow(_stmt, "last_message_info")
                    val _cursorIndexOfUnreadStatus = AppUtils2.getColumnIndexOrThrow(_stmt, "unread_status")
                    val _cursorIndexOfAvailability = AppUtils2.getColumnIndexOrThrow(_stmt, "availability")
                    val _cursorIndexOfUnreadCount = AppUtils2.getColumnIndexOrThrow(_stmt, "unread_count")
                    val _cursorIndexOfNotifyTitle = AppUtils2.getColumnIndexOrThrow(_stmt, "notify_title")
                    val _cursorIndexOfNotifyContent = AppUtils2.getColumnIndexOrThrow(_stmt, "notify_content")
                    val _cursorIndexOfMoreKey = AppUtils2.getColumnIndexOrThrow(_stmt, "more_key")
                    val _cursorIndexOfBotForward = AppUtils2.getColumnIndexOrThrow(_stmt, "bot_forward")
                    val _cursorIndexOfTransferPending = AppUtils2.getColumnIndexOrThrow(_stmt, "transfer_pending")
                    val _result: LiveVisitorEntity?
                    if (_stmt.step()) {
                        val _tmpUvid: String
                        // uvid is the entity's first field and a non-nullable String; it always
                        // equals the bound textArg for a matching row.
                        _tmpUvid = _stmt.getString(_cursorIndexOfUvid)
                        // soid is nullable in this entity, but the WHERE clause only matches rows
                        // whose soid equals scopeId, so it is never null in this branch.
                        val _tmpSoid: Long?
                        if (_stmt.isNull(_cursorIndexOfSoid)) {
                            _tmpSoid = null
                        } else {
                            _tmpSoid = _stmt.getLong(_cursorIndexOfSoid)
                        }
                        val _tmpUuid: String?
                        if (_stmt.isNull(_cursorIndexOfUuid)) {
                            _tmpUuid = null
                        } else {
                            _tmpUuid = _stmt.getString(_cursorIndexOfUuid)
                        }
                        val _tmpDetails: String?
                        if (_stmt.isNull(_cursorIndexOfDetails)) {
                            _tmpDetails = null
                        } else {
                            _tmpDetails = _stmt.getString(_cursorIndexOfDetails)
                        }
                        val _tmpPreviousPriority: Int
                        // previous_priority and priority are non-nullable Ints narrowed from Long
                        // with toInt.
                        _tmpPreviousPriority = _stmt.getLong(_cursorIndexOfPreviousPriority).toInt()
                        val _tmpPriority: Int
                        _tmpPriority = _stmt.getLong(_cursorIndexOfPriority).toInt()
                        val _tmpIntegrationData: String?
                        if (_stmt.isNull(_cursorIndexOfIntegrationData)) {
                            _tmpIntegrationData = null
                        } else {
                            _tmpIntegrationData = _stmt.getString(_cursorIndexOfIntegrationData)
                        }
                        val _tmpCrmType: Int?
                        if (_stmt.isNull(_cursorIndexOfCrmType)) {
                            _tmpCrmType = null
                        } else {
                            _tmpCrmType = _stmt.getLong(_cursorIndexOfCrmType).toInt()
                        }
                        val _tmpPathLastSyncTime: Long?
                        if (_stmt.isNull(_cursorIndexOfPathLastSyncTime)) {
                            _tmpPathLastSyncTime = null
                        } else {
                            _tmpPathLastSyncTime = _stmt.getLong(_cursorIndexOfPathLastSyncTime)
                        }
                        // attender is a nullable Long in this table, whereas the conversation
                        // table holds attender as text.
                        val _tmpAttender: Long?
                        if (_stmt.isNull(_cursorIndexOfAttender)) {
                            _tmpAttender = null
                        } else {
                            _tmpAttender = _stmt.getLong(_cursorIndexOfAttender)
                        }
                        // department and in_time are non-nullable Longs read with no null check.
                        val _tmpDepartment: Long
                        _tmpDepartment = _stmt.getLong(_cursorIndexOfDepartment)
                        val _tmpInTime: Long
                        _tmpInTime = _stmt.getLong(_cursorIndexOfInTime)
                        val _tmpName: String
                        // name is a non-nullable String with no isNull test, unlike most text
                        // columns in this table.
                        _tmpName = _stmt.getString(_cursorIndexOfName)
                        val _tmpQuestion: String?
                        if (_stmt.isNull(_cursorIndexOfQuestion)) {
                            _tmpQuestion = null
                        } else {
                            _tmpQuestion = _stmt.getString(_cursorIndexOfQuestion)
                        }
                        val _tmpChatId: String?
                        if (_stmt.isNull(_cursorIndexOfChatId)) {
                            _tmpChatId = null
                        } else {
                            _tmpChatId = _stmt.getString(_cursorIndexOfChatId)
                        }
                        val _tmpConversationId: Long?
                        if (_stmt.isNull(_cursorIndexOfConversationId)) {
                            _tmpConversationId = null
                        } else {
                            _tmpConversationId = _stmt.getLong(_cursorIndexOfConversationId)
                        }
                        val _tmpStatus: Int?
                        if (_stmt.isNull(_cursorIndexOfStatus)) {
                            _tmpStatus = null
                        } else {
                            _tmpStatus = _stmt.getLong(_cursorIndexOfStatus).toInt()
                        }
                        val _tmpUserId: String?
                        if (_stmt.isNull(_cursorIndexOfUserId)) {
                            _tmpUserId = null
                        } else {
                            _tmpUserId = _stmt.getString(_cursorIndexOfUserId)
                        }
                        val _tmpLastMessageInfo: String?
                        if (_stmt.isNull(_cursorIndexOfLastMessageInfo)) {
                            _tmpLastMessageInfo = null
                        } else {
                            _tmpLastMessageInfo = _stmt.getString(_cursorIndexOfLastMessageInfo)
                        }
                        // unread_status and unread_count are read as text here, while the
                        // conversation table keeps the same-named columns as Ints.
                        val _tmpUnreadStatus: String?
                        if (_stmt.isNull(_cursorIndexOfUnreadStatus)) {
                            _tmpUnreadStatus = null
                        } else {
                            _tmpUnreadStatus = _stmt.getString(_cursorIndexOfUnreadStatus)
                        }
                        val _tmpAvailability: Int
                        // availability is the only non-nullable Int after the priorities, read
                        // with no null check.
                        _tmpAvailability = _stmt.getLong(_cursorIndexOfAvailability).toInt()
                        val _tmpUnreadCount: String?
                        if (_stmt.isNull(_cursorIndexOfUnreadCount)) {
                            _tmpUnreadCount = null
                        } else {
                            _tmpUnreadCount = _stmt.getString(_cursorIndexOfUnreadCount)
                        }
                        val _tmpNotifyTitle: String?
                        if (_stmt.isNull(_cursorIndexOfNotifyTitle)) {
                            _tmpNotifyTitle = null
                        } else {
                            _tmpNotifyTitle = _stmt.getString(_cursorIndexOfNotifyTitle)
                        }
                        val _tmpNotifyContent: String?
                        if (_stmt.isNull(_cursorIndexOfNotifyContent)) {
                            _tmpNotifyContent = null
                        } else {
                            _tmpNotifyContent = _stmt.getString(_cursorIndexOfNotifyContent)
                        }
                        val _tmpMoreKey: String?
                        if (_stmt.isNull(_cursorIndexOfMoreKey)) {
                            _tmpMoreKey = null
                        } else {
                            _tmpMoreKey = _stmt.getString(_cursorIndexOfMoreKey)
                        }
                        val _tmpBotForward: String?
                        if (_stmt.isNull(_cursorIndexOfBotForward)) {
                            _tmpBotForward = null
                        } else {
                            _tmpBotForward = _stmt.getString(_cursorIndexOfBotForward)
                        }
                        val _tmpTransferPending: String?
                        if (_stmt.isNull(_cursorIndexOfTransferPending)) {
                            _tmpTransferPending = null
                        } else {
                            _tmpTransferPending = _stmt.getString(_cursorIndexOfTransferPending)
                        }
                        // The 27 values are passed by position; the three adjacent non-null
                        // columns department, in_time and name must keep their places in this
                        // list.
                        _result = LiveVisitorEntity(_tmpUvid,_tmpSoid,_tmpUuid,_tmpDetails,_tmpPreviousPriority,_tmpPriority,_tmpIntegrationData,_tmpCrmType,_tmpPathLastSyncTime,_tmpAttender,_tmpDepartment,_tmpInTime,_tmpName,_tmpQuestion,_tmpChatId,_tmpConversationId,_tmpStatus,_tmpUserId,_tmpLastMessageInfo,_tmpUnreadStatus,_tmpAvailability,_tmpUnreadCount,_tmpNotifyTitle,_tmpNotifyContent,_tmpMoreKey,_tmpBotForward,_tmpTransferPending)
                    } else {
                        // No stored visitor for that uvid gives null.
                        _result = null
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            // Reads only the details text of the live visitor in the scope with the given uvid.
            13 -> {
                val _arg0 = scopeId
                val _arg1 = textArg
                val _connection = target as SQLiteConnection
                val _stmt = _connection.prepare("SELECT details FROM live_visitors WHERE soid = ? AND uvid = ?")
                try {
                    _stmt.bindLong(1, _arg0)
                    _stmt.bindText(2, _arg1!!)
                    val _result: String?
                    if (_stmt.step()) {
                        // details is selected alone, so it sits at index 0; a NULL value maps to
                        // null.
                        val _tmp: String?
                        if (_stmt.isNull(0)) {
                            _tmp = null
                        } else {
                            _tmp = _stmt.getString(0)
                        }
                        _result = _tmp
                    } else {
                        // No stored visitor also gives null, so a null result does not show
                        // whether the visitor exists with empty details or is absent.
                        _result = null
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            // Removes the live visitor rows with the given uvid in the scope; the uvid is bound
            // first and the soid second, matching the WHERE order.
            14 -> {
                val _arg0 = textArg
                val _arg1 = scopeId
                val _connection = target as SQLiteConnection
                val _stmt = _connection.prepare("DELETE FROM live_visitors WHERE uvid = ? AND soid = ?")
                try {
                    // A null textArg throws here, after prepare, and the finally block still
                    // closes the statement.
                    _stmt.bindText(1, _arg0!!)
                    _stmt.bindLong(2, _arg1)
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                return Unit
            }
            // Removes every message in the scope whose chat_id equals textArg, whatever its type
            // or status.
            15 -> {
                val _arg0 = scopeId
                val _arg1 = textArg
                val _connection = target as SQLiteConnection
                // The spacing in soid =? makes no difference to SQLite; the placeholders still run
                // soid first, then chat_id.
                val _stmt = _connection.prepare("DELETE FROM messages WHERE soid =? AND chat_id =?")
                try {
                    _stmt.bindLong(1, _arg0)
                    _stmt.bindText(2, _arg1!!)
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                return Unit
            }
            // Counts the messages of one chat in the scope, leaving out rows whose type is
            // VisitorInfo.
            16 -> {
                val _arg0 = scopeId
                val _arg1 = textArg
                val _connection = target as SQLiteConnection
                // type != 'VisitorInfo' is not true when type is NULL, so untyped messages are not
                // counted either: for types Text, Text, VisitorInfo and NULL the count is 2.
                val _stmt = _connection.prepare("SELECT COUNT(*) FROM messages WHERE soid =? AND chat_id =? AND type != 'VisitorInfo'")
                try {
                    _stmt.bindLong(1, _arg0)
                    // Unlike most branches, a null textArg is bound as SQL NULL instead of
                    // throwing. chat_id = NULL is never true in SQL, so the count is then 0.
                    if (_arg1 == null) {
                        _stmt.bindNull(2)
                    } else {
                        _stmt.bindText(2, _arg1)
                    }
                    val _result: Int
                    // COUNT(*) without GROUP BY produces a single row, and its first column holds
                    // the count.
                    if (_stmt.step()) {
                        val _tmp: Int
                        // The count arrives as a Long and is narrowed to Int before being
                        // returned.
                        _tmp = _stmt.getLong(0).toInt()
                        _result = _tmp
                    } else {
                        // If no row comes back, the result falls back to 0, the same value an
                        // empty chat gives.
                        _result = 0
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            // Removes the messages of one chat whose status is Failure, Progress or
            // StatusUploading, leaving VisitorInfo rows and every other status in place.
            17 -> {
                val _arg0 = scopeId
                val _arg1 = textArg
                val _connection = target as SQLiteConnection
                // The parentheses make the status test one group joined by AND, so a row must be
                // in the chat and of a non-VisitorInfo type and carry one of the three statuses.
                // Rows with a NULL type or a NULL status are kept, since neither comparison is
                // true for NULL.
                val _stmt = _connection.prepare("DELETE FROM messages WHERE soid = ? AND chat_id = ? AND type != 'VisitorInfo' AND ( status  = 'Failure' OR status = 'Progress' OR status = 'StatusUploading' )")
                try {
                    _stmt.bindLong(1, _arg0)
                    _stmt.bindText(2, _arg1!!)
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                return Unit
            }
            // Sets the status of every message in the scope that is in Progress or StatusUploading
            // to textArg, across all chats, since chat_id is not in the WHERE clause.
            18 -> {
                val _arg0 = textArg
                val _arg1 = scopeId
                val _connection = target as SQLiteConnection
                // Here textArg fills the SET placeholder at position 1 and scopeId the WHERE
                // placeholder at position 2. For example, textArg "Failure" turns every in-flight
                // message in the scope into Failure, and a later call to the failed-message delete
                // for a chat would then remove those rows.
                val _stmt = _connection.prepare("UPDATE messages SET status =? WHERE soid =? AND (status = 'Progress' OR status = 'StatusUploading')")
                try {
                    // A null new status throws here instead of setting the column to NULL.
                    _stmt.bindText(1, _arg0!!)
                    _stmt.bindLong(2, _arg1)
                    // One step applies the UPDATE to every matching row; how many rows changed is
                    // not reported.
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                return Unit
            }
            // Fetches the newest VisitorInfo message of one chat in the scope, or null.
            19 -> {
                val _arg0 = scopeId
                val _arg1 = textArg
                val _connection = target as SQLiteConnection
                // Ordering by time DESC with LIMIT 1 keeps the largest time. SQLite sorts NULL
                // below every value, so a VisitorInfo row with a NULL time is chosen only when no
                // such row has a time.
                val _stmt = _connection.prepare("SELECT * FROM messages WHERE soid =? AND chat_id =? AND type = 'VisitorInfo' ORDER BY time DESC LIMIT 1")
                try {
                    _stmt.bindLong(1, _arg0)
                    // A null chat id is bound as SQL NULL; chat_id = NULL matches nothing, so the
                    // result is null without an exception.
                    if (_arg1 == null) {
                        _stmt.bindNull(2)
                    } else {
                        _stmt.bindText(2, _arg1)
                    }
                    // The 27 message columns are looked up by name once; the same set is used by
                    // every message list branch below.
                    val _cursorIndexOfId = AppUtils2.getColumnIndexOrThrow(_stmt, "id")
                    val _cursorIndexOfSoid = AppUtils2.getColumnIndexOrThrow(_stmt, "soid")
                    val _cursorIndexOfChatId = AppUtils2.getColumnIndexOrThrow(_stmt, "chat_id")
                    val _cursorIndexOfTime = AppUtils2.getColumnIndexOrThrow(_stmt, "time")
                    val _cursorIndexOfText = AppUtils2.getColumnIndexOrThrow(_stmt, "text")
                    val _cursorIndexOfMessage = AppUtils2.getColumnIndexOrThrow(_stmt, "message")
                    val _cursorIndexOfTranslatedMessage = AppUtils2.getColumnIndexOrThrow(_stmt, "translated_message")
                    val _cursorIndexOfType = AppUtils2.getColumnIndexOrThrow(_stmt, "type")
                    val _cursorIndexOfSequenceId = AppUtils2.getColumnIndexOrThrow(_stmt, "sequence_id")
                    val _cursorIndexOfSenderId = AppUtils2.getColumnIndexOrThrow(_stmt, "sender_id")
                    val _cursorIndexOfSenderName = AppUtils2.getColumnIndexOrThrow(_stmt, "sender_name")
                    val _cursorIndexOfSenderType = AppUtils2.getColumnIndexOrThrow(_stmt, "sender_type")
                    val _cursorIndexOfIsNonSyncedMessage = AppUtils2.getColumnIndexOrThrow(_stmt, "is_non_synced_message")
                    val _cursorIndexOfClientMessageId = AppUtils2.getColumnIndexOrThrow(_stmt, "client_message_id")
                    val _cursorIndexOfMessageUid = AppUtils2.getColumnIndexOrThrow(_stmt, "message_uid")
                    val _cursorIndexOfStatus = AppUtils2.getColumnIndexOrThrow(_stmt, "status")
                    val _cursorIndexOfReplyTo = AppUtils2.getColumnIndexOrThrow(_stmt, "reply_to")
                    val _cursorIndexOfMeta = AppUtils2.getColumnIndexOrThrow(_stmt, "meta")
                    val _cursorIndexOfIsEdited = AppUtils2.getColumnIndexOrThrow(_stmt, "is_edited")
                    val _cursorIndexOfEditedTime = AppUtils2.getColumnIndexOrThrow(_stmt, "edited_time")
                    val _cursorIndexOfDeletedTime = AppUtils2.getColumnIndexOrThrow(_stmt, "deleted_time")
                    val _cursorIndexOfLastMessageTime = AppUtils2.getColumnIndexOrThrow(_stmt, "last_message_time")
                    val _cursorIndexOfProgress = AppUtils2.getColumnIndexOrThrow(_stmt, "progress")
                    val _cursorIndexOfIsNonSyncMessage = AppUtils2.getColumnIndexOrThrow(_stmt, "is_non_sync_message")
                    val _cursorIndexOfMarkDowns = AppUtils2.getColumnIndexOrThrow(_stmt, "mark_downs")
                    val _cursorIndexOfRecordingData = AppUtils2.getColumnIndexOrThrow(_stmt, "recording_data")
                    val _cursorIndexOfTemplateData = AppUtils2.getColumnIndexOrThrow(_stmt, "template_data")
                    val _result: MessageEntity?
                    if (_stmt.step()) {
                        val _tmpId: Int
                        val _tmp: Int
                        _tmp = _stmt.getLong(_cursorIndexOfId).toInt()
                        // The message id is narrowed to Int, so an id above Int range keeps only
                        // its low 32 bits.
                        _tmpId = _tmp
                        val _tmpSoid: Long
                        _tmpSoid = _stmt.getLong(_cursorIndexOfSoid)
                        val _tmpChatId: String?
                        if (_stmt.isNull(_cursorIndexOfChatId)) {
                            _tmpChatId = null
                        } else {
                            _tmpChatId = _stmt.getString(_cursorIndexOfChatId)
                        }
                        val _tmpTime: Long?
                        if (_stmt.isNull(_cursorIndexOfTime)) {
                            _tmpTime = null
                        } else {
                            _tmpTime = _stmt.getLong(_cursorIndexOfTime)
                        }
                        val _tmpText: String?
                        if (_stmt.isNull(_cursorIndexOfText)) {
                            _tmpText = null
                        } else {
                            _tmpText = _stmt.getString(_cursorIndexOfText)
                        }
                        val _tmpMessage: String?
                        if (_stmt.isNull(_cursorIndexOfMessage)) {
                            _tmpMessage = null
                        } else {
                            _tmpMessage = _stmt.getString(_cursorIndexOfMessage)
                        }
                        val _tmpTranslatedMessage: String?
                        if (_stmt.isNull(_cursorIndexOfTranslatedMessage)) {
                            _tmpTranslatedMessage = null
                        } else {
                            _tmpTranslatedMessage = _stmt.getString(_cursorIndexOfTranslatedMessage)
                        }
                        // type is nullable in the entity, but this query only matches VisitorInfo,
                        // so here it always holds that string.
                        val _tmpType: String?
                        if (_stmt.isNull(_cursorIndexOfType)) {
                            _tmpType = null
                        } else {
                            _tmpType = _stmt.getString(_cursorIndexOfType)
                        }
                        val _tmpSequenceId: Int?
                        if (_stmt.isNull(_cursorIndexOfSequenceId)) {
                            _tmpSequenceId = null
                        } else {
                            _tmpSequenceId = _stmt.getLong(_cursorIndexOfSequenceId).toInt()
                        }
                        val _tmpSenderId: String?
                        if (_stmt.isNull(_cursorIndexOfSenderId)) {
                            _tmpSenderId = null
                        } else {
                            _tmpSenderId = _stmt.getString(_cursorIndexOfSenderId)
                        }
                        val _tmpSenderName: String?
                        if (_stmt.isNull(_cursorIndexOfSenderName)) {
                            _tmpSenderName = null
                        } else {
                            _tmpSenderName = _stmt.getString(_cursorIndexOfSenderName)
                        }
                        val _tmpSenderType: String?
                        if (_stmt.isNull(_cursorIndexOfSenderType)) {
                            _tmpSenderType = null
                        } else {
                            _tmpSenderType = _stmt.getString(_cursorIndexOfSenderType)
                        }
                        // is_non_synced_message and the later is_non_sync_message are separate
                        // columns, each mapped on its own to a nullable Boolean.
                        val _tmpIsNonSyncedMessage: Boolean?
                        val _tmp_1: Int?
                        if (_stmt.isNull(_cursorIndexOfIsNonSyncedMessage)) {
                            _tmp_1 = null
                        } else {
                            _tmp_1 = _stmt.getLong(_cursorIndexOfIsNonSyncedMessage).toInt()
                        }
                        _tmpIsNonSyncedMessage = _tmp_1?.let { it != 0 }
                        // client_message_id and message_uid are the two non-nullable strings of a
                        // message, read with no isNull test.
                        val _tmpClientMessageId: String
                        _tmpClientMessageId = _stmt.getString(_cursorIndexOfClientMessageId)
                        val _tmpMessageUid: String
                        _tmpMessageUid = _stmt.getString(_cursorIndexOfMessageUid)
                        val _tmpStatus: String?
                        if (_stmt.isNull(_cursorIndexOfStatus)) {
                            _tmpStatus = null
                        } else {
                            _tmpStatus = _stmt.getString(_cursorIndexOfStatus)
                        }
                        val _tmpReplyTo: String?
                        if (_stmt.isNull(_cursorIndexOfReplyTo)) {
                            _tmpReplyTo = null
                        } else {
                            _tmpReplyTo = _stmt.getString(_cursorIndexOfReplyTo)
                        }
                        val _tmpMeta: String?
                        if (_stmt.isNull(_cursorIndexOfMeta)) {
                            _tmpMeta = null
                        } else {
                            _tmpMeta = _stmt.getString(_cursorIndexOfMeta)
                        }
                        val _tmpIsEdited: Boolean?
                        val _tmp_2: Int?
                        if (_stmt.isNull(_cursorIndexOfIsEdited)) {
                            _tmp_2 = null
                        } else {
                            _tmp_2 = _stmt.getLong(_cursorIndexOfIsEdited).toInt()
                        }
                        _tmpIsEdited = _tmp_2?.let { it != 0 }
                        val _tmpEditedTime: Long?
                        if (_stmt.isNull(_cursorIndexOfEditedTime)) {
                            _tmpEditedTime = null
                        } else {
                            _tmpEditedTime = _stmt.getLong(_cursorIndexOfEditedTime)
                        }
                        val _tmpDeletedTime: Long?
                        if (_stmt.isNull(_cursorIndexOfDeletedTime)) {
                            _tmpDeletedTime = null
                        } else {
                            _tmpDeletedTime = _stmt.getLong(_cursorIndexOfDeletedTime)
                        }
                        val _tmpLastMessageTime: Long?
                        if (_stmt.isNull(_cursorIndexOfLastMessageTime)) {
                            _tmpLastMessageTime = null
                        } else {
                            _tmpLastMessageTime = _stmt.getLong(_cursorIndexOfLastMessageTime)
                        }
                        val _tmpProgress: Int?
                        if (_stmt.isNull(_cursorIndexOfProgress)) {
                            _tmpProgress = null
                        } else {
                            _tmpProgress = _stmt.getLong(_cursorIndexOfProgress).toInt()
                        }
                        // This second sync flag goes to constructor position 24, while the first
                        // went to position 13; keeping the two apart depends on this ordering.
                        val _tmpIsNonSyncMessage: Boolean?
                        val _tmp_3: Int?
                        if (_stmt.isNull(_cursorIndexOfIsNonSyncMessage)) {
                            _tmp_3 = null
                        } else {
                            _tmp_3 = _stmt.getLong(_cursorIndexOfIsNonSyncMessage).toInt()
                        }
                        _tmpIsNonSyncMessage = _tmp_3?.let { it != 0 }
                        val _tmpMarkDowns: String?
                        if (_stmt.isNull(_cursorIndexOfMarkDowns)) {
                            _tmpMarkDowns = null
                        } else {
                            _tmpMarkDowns = _stmt.getString(_cursorIndexOfMarkDowns)
                        }
                        val _tmpRecordingData: String?
                        if (_stmt.isNull(_cursorIndexOfRecordingData)) {
                            _tmpRecordingData = null
                        } else {
                            _tmpRecordingData = _stmt.getString(_cursorIndexOfRecordingData)
                        }
                        val _tmpTemplateData: String?
                        if (_stmt.isNull(_cursorIndexOfTemplateData)) {
                            _tmpTemplateData = null
                        } else {
                            _tmpTemplateData = _stmt.getString(_cursorIndexOfTemplateData)
                        }
                        // The 27 values are passed by position in the order the columns were
                        // looked up above.
                        _result = MessageEntity(_tmpId,_tmpSoid,_tmpChatId,_tmpTime,_tmpText,_tmpMessage,_tmpTranslatedMessage,_tmpType,_tmpSequenceId,_tmpSenderId,_tmpSenderName,_tmpSenderType,_tmpIsNonSyncedMessage,_tmpClientMessageId,_tmpMessageUid,_tmpStatus,_tmpReplyTo,_tmpMeta,_tmpIsEdited,_tmpEditedTime,_tmpDeletedTime,_tmpLastMessageTime,_tmpProgress,_tmpIsNonSyncMessage,_tmpMarkDowns,_tmpRecordingData,_tmpTemplateData)
                    } else {
                        // A chat with no VisitorInfo message gives null.
                        _result = null
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            // Returns one message per distinct sender_id in one chat of the scope.
            20 -> {
                val _arg0 = scopeId
                val _arg1 = textArg
                val _connection = target as SQLiteConnection
                // With SELECT * and GROUP BY sender_id, SQLite returns one row per sender, and the
                // non-grouped columns come from some row of that sender's group. With messages
                // from senders A, A and B, the list has two entities, one holding one of A's
                // messages and one holding B's. Messages with a NULL sender_id form one group of
                // their own.
                val _stmt = _connection.prepare("SELECT * FROM messages WHERE soid =? AND chat_id =? GROUP BY sender_id")
                try {
                    _stmt.bindLong(1, _arg0)
                    _stmt.bindText(2, _arg1!!)
                    val _cursorIndexOfId = AppUtils2.getColumnIndexOrThrow(_stmt, "id")
                    val _cursorIndexOfSoid = AppUtils2.getColumnIndexOrThrow(_stmt, "soid")
                    val _cursorIndexOfChatId = AppUtils2.getColumnIndexOrThrow(_stmt, "chat_id")
                    val _cursorIndexOfTime = AppUtils2.getColumnIndexOrThrow(_stmt, "time")
                    val _cursorIndexOfText = AppUtils2.getColumnIndexOrThrow(_stmt, "text")
                    val _cursorIndexOfMessage = AppUtils2.getColumnIndexOrThrow(_stmt, "message")
                    val _cursorIndexOfTranslatedMessage = AppUtils2.getColumnIndexOrThrow(_stmt, "translated_message")
                    val _cursorIndexOfType = AppUtils2.getColumnIndexOrThrow(_stmt, "type")
                    val _cursorIndexOfSequenceId = AppUtils2.getColumnIndexOrThrow(_stmt, "sequence_id")
                    val _cursorIndexOfSenderId = AppUtils2.getColumnIndexOrThrow(_stmt, "sender_id")
                    val _cursorIndexOfSenderName = AppUtils2.getColumnIndexOrThrow(_stmt, "sender_name")
                    val _cursorIndexOfSenderType = AppUtils2.getColumnIndexOrThrow(_stmt, "sender_type")
                    val _cursorIndexOfIsNonSyncedMessage = AppUtils2.getColumnIndexOrThrow(_stmt, "is_non_synced_message")
                    val _cursorIndexOfClientMessageId = AppUtils2.getColumnIndexOrThrow(_stmt, "client_message_id")
                    val _cursorIndexOfMessageUid = AppUtils2.getColumnIndexOrThrow(_stmt, "message_uid")
                    val _cursorIndexOfStatus = AppUtils2.getColumnIndexOrThrow(_stmt, "status")
                    val _cursorIndexOfReplyTo = AppUtils2.getColumnIndexOrThrow(_stmt, "reply_to")
                    val _cursorIndexOfMeta = AppUtils2.getColumnIndexOrThrow(_stmt, "meta")
                    val _cursorIndexOfIsEdited = AppUtils2.getColumnIndexOrThrow(_stmt, "is_edited")
                    val _cursorIndexOfEditedTime = AppUtils2.getColumnIndexOrThrow(_stmt, "edited_time")
                    val _cursorIndexOfDeletedTime = AppUtils2.getColumnIndexOrThrow(_stmt, "deleted_time")
                    val _cursorIndexOfLastMessageTime = AppUtils2.getColumnIndexOrThrow(_stmt, "last_message_time")
                    val _cursorIndexOfProgress = AppUtils2.getColumnIndexOrThrow(_stmt, "progress")
                    val _cursorIndexOfIsNonSyncMessage = AppUtils2.getColumnIndexOrThrow(_stmt, "is_non_sync_message")
                    val _cursorIndexOfMarkDowns = AppUtils2.getColumnIndexOrThrow(_stmt, "mark_downs")
                    val _cursorIndexOfRecordingData = AppUtils2.getColumnIndexOrThrow(_stmt, "recording_data")
                    val _cursorIndexOfTemplateData = AppUtils2.getColumnIndexOrThrow(_stmt, "template_data")
                    // There is no ORDER BY, so the order of the per-sender entries is left to
                    // SQLite.
                    val _result = buildList<MessageEntity> {
                        while (_stmt.step()) {
                            val _item: MessageEntity
                            val _tmpId: Int
                            val _tmp: Int
                            _tmp = _stmt.getLong(_cursorIndexOfId).toInt()
                            _tmpId = _tmp
                            val _tmpSoid: Long
                            _tmpSoid = _stmt.getLong(_cursorIndexOfSoid)
                            val _tmpChatId: String?
                            if (_stmt.isNull(_cursorIndexOfChatId)) {
                                _tmpChatId = null
                            } else {
                                _tmpChatId = _stmt.getString(_cursorIndexOfChatId)
                            }
                            val _tmpTime: Long?
                            if (_stmt.isNull(_cursorIndexOfTime)) {
                                _tmpTime = null
                            } else {
                                _tmpTime = _stmt.getLong(_cursorIndexOfTime)
                            }
                            val _tmpText: String?
                            if (_stmt.isNull(_cursorIndexOfText)) {
                                _tmpText = null
                            } else {
                                _tmpText = _stmt.getString(_cursorIndexOfText)
                            }
                            val _tmpMessage: String?
                            if (_stmt.isNull(_cursorIndexOfMessage)) {
                                _tmpMessage = null
                            } else {
                                _tmpMessage = _stmt.getString(_cursorIndexOfMessage)
                            }
                            val _tmpTranslatedMessage: String?
                            if (_stmt.isNull(_cursorIndexOfTranslatedMessage)) {
                                _tmpTranslatedMessage = null
                            } else {
                                _tmpTranslatedMessage = _stmt.getString(_cursorIndexOfTranslatedMessage)
                            }
                            val _tmpType: String?
                            if (_stmt.isNull(_cursorIndexOfType)) {
                                _tmpType = null
                            } else {
                                _tmpType = _stmt.getString(_cursorIndexOfType)
                            }
                            val _tmpSequenceId: Int?
                            if (_stmt.isNull(_cursorIndexOfSequenceId)) {
                                _tmpSequenceId = null
                            } else {
                                _tmpSequenceId = _stmt.getLong(_cursorIndexOfSequenceId).toInt()
                            }
                            val _tmpSenderId: String?
                            if (_stmt.isNull(_cursorIndexOfSenderId)) {
                                _tmpSenderId = null
                            } else {
                                _tmpSenderId = _stmt.getString(_cursorIndexOfSenderId)
                            }
                            val _tmpSenderName: String?
                            if (_stmt.isNull(_cursorIndexOfSenderName)) {
                                _tmpSenderName = null
                            } else {
                                _tmpSenderName = _stmt.getString(_cursorIndexOfSenderName)
                            }
                            val _tmpSenderType: String?
                            if (_stmt.isNull(_cursorIndexOfSenderType)) {
                                _tmpSenderType = null
                            } else {
                                _tmpSenderType = _stmt.getString(_cursorIndexOfSenderType)
                            }
                            val _tmpIsNonSyncedMessage: Boolean?
                            val _tmp_1: Int?
                            if (_stmt.isNull(_cursorIndexOfIsNonSyncedMessage)) {
                                _tmp_1 = null
                            } else {
                                _tmp_1 = _stmt.getLong(_cursorIndexOfIsNonSyncedMessage).toInt()
                            }
                            _tmpIsNonSyncedMessage = _tmp_1?.let { it != 0 }
                            val _tmpClientMessageId: String
                            _tmpClientMessageId = _stmt.getString(_cursorIndexOfClientMessageId)
                            val _tmpMessageUid: String
                            _tmpMessageUid = _stmt.getString(_cursorIndexOfMessageUid)
                            val _tmpStatus: String?
                            if (_stmt.isNull(_cursorIndexOfStatus)) {
                                _tmpStatus = null
                            } else {
                                _tmpStatus = _stmt.getString(_cursorIndexOfStatus)
                            }
                            val _tmpReplyTo: String?
                            if (_stmt.isNull(_cursorIndexOfReplyTo)) {
                                _tmpReplyTo = null
                            } else {
                                _tmpReplyTo = _stmt.getString(_cursorIndexOfReplyTo)
                            }
                            val _tmpMeta: String?
                            if (_stmt.isNull(_cursorIndexOfMeta)) {
                                _tmpMeta = null
                            } else {
                                _tmpMeta = _stmt.getString(_cursorIndexOfMeta)
                            }
                            val _tmpIsEdited: Boolean?
                            val _tmp_2: Int?
                            if (_stmt.isNull(_cursorIndexOfIsEdited)) {
                                _tmp_2 = null
                            } else {
                                _tmp_2 = _stmt.getLong(_cursorIndexOfIsEdited).toInt()
                            }
                            _tmpIsEdited = _tmp_2?.let { it != 0 }
                            val _tmpEditedTime: Long?
                            if (_stmt.isNull(_cursorIndexOfEditedTime)) {
                                _tmpEditedTime = null
                            } else {
                                _tmpEditedTime = _stmt.getLong(_cursorIndexOfEditedTime)
                            }
                            val _tmpDeletedTime: Long?
                            if (_stmt.isNull(_cursorIndexOfDeletedTime)) {
                                _tmpDeletedTime = null
                            } else {
                                _tmpDeletedTime = _stmt.getLong(_cursorIndexOfDeletedTime)
                            }
                            val _tmpLastMessageTime: Long?
                            if (_stmt.isNull(_cursorIndexOfLastMessageTime)) {
                                _tmpLastMessageTime = null
                            } else {
                                _tmpLastMessageTime = _stmt.getLong(_cursorIndexOfLastMessageTime)
                            }
                            val _tmpProgress: Int?
                            if (_stmt.isNull(_cursorIndexOfProgress)) {
                                _tmpProgress = null
                            } else {
                                _tmpProgress = _stmt.getLong(_cursorIndexOfProgress).toInt()
                            }
                            val _tmpIsNonSyncMessage: Boolean?
                            val _tmp_3: Int?
                            if (_stmt.isNull(_cursorIndexOfIsNonSyncMessage)) {
                                _tmp_3 = null
                            } else {
                                _tmp_3 = _stmt.getLong(_cursorIndexOfIsNonSyncMessage).toInt()
                            }
                            _tmpIsNonSyncMessage = _tmp_3?.let { it != 0 }
                            val _tmpMarkDowns: String?
                            if (_stmt.isNull(_cursorIndexOfMarkDowns)) {
                                _tmpMarkDowns = null
                            } else {
                                _tmpMarkDowns = _stmt.getString(_cursorIndexOfMarkDowns)
                            }
                            val _tmpRecordingData: String?
                            if (_stmt.isNull(_cursorIndexOfRecordingData)) {
                                _tmpRecordingData = null
                            } else {
                                _tmpRecordingData = _stmt.getString(_cursorIndexOfRecordingData)
                            }
                            val _tmpTemplateData: String?
                            if (_stmt.isNull(_cursorIndexOfTemplateData)) {
                                _tmpTemplateData = null
                            } else {
                                _tmpTemplateData = _stmt.getString(_cursorIndexOfTemplateData)
                            }
                            // Same positional mapping as the VisitorInfo lookup, applied to each
                            // grouped row.
                            _item = MessageEntity(_tmpId,_tmpSoid,_tmpChatId,_tmpTime,_tmpText,_tmpMessage,_tmpTranslatedMessage,_tmpType,_tmpSequenceId,_tmpSenderId,_tmpSenderName,_tmpSenderType,_tmpIsNonSyncedMessage,_tmpClientMessageId,_tmpMessageUid,_tmpStatus,_tmpReplyTo,_tmpMeta,_tmpIsEdited,_tmpEditedTime,_tmpDeletedTime,_tmpLastMessageTime,_tmpProgress,_tmpIsNonSyncMessage,_tmpMarkDowns,_tmpRecordingData,_tmpTemplateData)
                            add(_item)
                        }
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            // Lists the messages of one chat that still lack a translation, oldest first: Text and
            // QuestionText messages, plus Image and File messages whose message text contains
            // "comment".
            21 -> {
                val _arg0 = scopeId
                val _arg1 = textArg
                val _connection = target as SQLiteConnection
                // The inner parentheses tie the "comment" test to Image and File only: a Text
                // message is kept whatever its message holds, while an Image whose message lacks
                // "comment" is left out. ASC puts NULL times first, and translated_message IS NULL
                // limits the list to rows not yet translated.
                val _stmt = _connection.prepare("SELECT * FROM messages WHERE soid =? AND chat_id =? AND ( type = 'Text' OR (( type = 'Image' OR type = 'File') AND message LIKE '%comment%' ) OR type = 'QuestionText' ) AND translated_message IS NULL ORDER BY time ASC")
                try {
                    _stmt.bindLong(1, _arg0)
                    _stmt.bindText(2, _arg1!!)
                    val _cursorIndexOfId = AppUtils2.getColumnIndexOrThrow(_stmt, "id")
                    val _cursorIndexOfSoid = AppUtils2.getColumnIndexOrThrow(_stmt, "soid")
                    val _cursorIndexOfChatId = AppUtils2.getColumnIndexOrThrow(_stmt, "chat_id")
                    val _cursorIndexOfTime = AppUtils2.getColumnIndexOrThrow(_stmt, "time")
                    val _cursorIndexOfText = AppUtils2.getColumnIndexOrThrow(_stmt, "text")
                    val _cursorIndexOfMessage = AppUtils2.getColumnIndexOrThrow(_stmt, "message")
                    val _cursorIndexOfTranslatedMessage = AppUtils2.getColumnIndexOrThrow(_stmt, "translated_message")
                    val _cursorIndexOfType = AppUtils2.getColumnIndexOrThrow(_stmt, "type")
                    val _cursorIndexOfSequenceId = AppUtils2.getColumnIndexOrThrow(_stmt, "sequence_id")
                    val _cursorIndexOfSenderId = AppUtils2.getColumnIndexOrThrow(_stmt, "sender_id")
                    val _cursorIndexOfSenderName = AppUtils2.getColumnIndexOrThrow(_stmt, "sender_name")
                    val _cursorIndexOfSenderType = AppUtils2.getColumnIndexOrThrow(_stmt, "sender_type")
                    val _cursorIndexOfIsNonSyncedMessage = AppUtils2.getColumnIndexOrThrow(_stmt, "is_non_synced_message")
                    val _cursorIndexOfClientMessageId = AppUtils2.getColumnIndexOrThrow(_stmt, "client_message_id")
                    val _cursorIndexOfMessageUid = AppUtils2.getColumnIndexOrThrow(_stmt, "message_uid")
                    val _cursorIndexOfStatus = AppUtils2.getColumnIndexOrThrow(_stmt, "status")
                    val _cursorIndexOfReplyTo = AppUtils2.getColumnIndexOrThrow(_stmt, "reply_to")
                    val _cursorIndexOfMeta = AppUtils2.getColumnIndexOrThrow(_stmt, "meta")
                    val _cursorIndexOfIsEdited = AppUtils2.getColumnIndexOrThrow(_stmt, "is_edited")
                    val _cursorIndexOfEditedTime = AppUtils2.getColumnIndexOrThrow(_stmt, "edited_time")
                    val _cursorIndexOfDeletedTime = AppUtils2.getColumnIndexOrThrow(_stmt, "deleted_time")
                    val _cursorIndexOfLastMessageTime = AppUtils2.getColumnIndexOrThrow(_stmt, "last_message_time")
                    val _cursorIndexOfProgress = AppUtils2.getColumnIndexOrThrow(_stmt, "progress")
                    val _cursorIndexOfIsNonSyncMessage = AppUtils2.getColumnIndexOrThrow(_stmt, "is_non_sync_message")
                    val _cursorIndexOfMarkDowns = AppUtils2.getColumnIndexOrThrow(_stmt, "mark_downs")
                    val _cursorIndexOfRecordingData = AppUtils2.getColumnIndexOrThrow(_stmt, "recording_data")
                    val _cursorIndexOfTemplateData = AppUtils2.getColumnIndexOrThrow(_stmt, "template_data")
                    val _result = buildList<MessageEntity> {
                        while (_stmt.step()) {
                            val _item: MessageEntity
                            val _tmpId: Int
                            val _tmp: Int
                            _tmp = _stmt.getLong(_cursorIndexOfId).toInt()
                            _tmpId = _tmp
                            val _tmpSoid: Long
                            _tmpSoid = _stmt.getLong(_cursorIndexOfSoid)
                            val _tmpChatId: String?
                            if (_stmt.isNull(_cursorIndexOfChatId)) {
                                _tmpChatId = null
                            } else {
                                _tmpChatId = _stmt.getString(_cursorIndexOfChatId)
                            }
                            val _tmpTime: Long?
                            if (_stmt.isNull(_cursorIndexOfTime)) {
                                _tmpTime = null
                            } else {
                                _tmpTime = _stmt.getLong(_cursorIndexOfTime)
                            }
                            val _tmpText: String?
                            if (_stmt.isNull(_cursorIndexOfText)) {
                                _tmpText = null
                            } else {
                                _tmpText = _stmt.getString(_cursorIndexOfText)
                            }
                            val _tmpMessage: String?
                            if (_stmt.isNull(_cursorIndexOfMessage)) {
                                _tmpMessage = null
                            } else {
                                _tmpMessage = _stmt.getString(_cursorIndexOfMessage)
                            }
                            // Every row returned has a NULL translated_message, so this field is
                            // null for all entities of this query.
                            val _tmpTranslatedMessage: String?
                            if (_stmt.isNull(_cursorIndexOfTranslatedMessage)) {
                                _tmpTranslatedMessage = null
                            } else {
                                _tmpTranslatedMessage = _stmt.getString(_cursorIndexOfTranslatedMessage)
                            }
                            val _tmpType: String?
                            if (_stmt.isNull(_cursorIndexOfType)) {
                                _tmpType = null
                            } else {
                                _tmpType = _stmt.getString(_cursorIndexOfType)
                            }
                            val _tmpSequenceId: Int?
                            if (_stmt.isNull(_cursorIndexOfSequenceId)) {
                                _tmpSequenceId = null
                            } else {
                                _tmpSequenceId = _stmt.getLong(_cursorIndexOfSequenceId).toInt()
                            }
                            val _tmpSenderId: String?
                            if (_stmt.isNull(_cursorIndexOfSenderId)) {
                                _tmpSenderId = null
                            } else {
                                _tmpSenderId = _stmt.getString(_cursorIndexOfSenderId)
                            }
                            val _tmpSenderName: String?
                            if (_stmt.isNull(_cursorIndexOfSenderName)) {
                                _tmpSenderName = null
                            } else {
                                _tmpSenderName = _stmt.getString(_cursorIndexOfSenderName)
                            }
                            val _tmpSenderType: String?
                            if (_stmt.isNull(_cursorIndexOfSenderType)) {
                                _tmpSenderType = null
                            } else {
                                _tmpSenderType = _stmt.getString(_cursorIndexOfSenderType)
                            }
                            val _tmpIsNonSyncedMessage: Boolean?
                            val _tmp_1: Int?
                            if (_stmt.isNull(_cursorIndexOfIsNonSyncedMessage)) {
                                _tmp_1 = null
                            } else {
                                _tmp_1 = _stmt.getLong(_cursorIndexOfIsNonSyncedMessage).toInt()
                            }
                            _tmpIsNonSyncedMessage = _tmp_1?.let { it != 0 }
                            val _tmpClientMessageId: String
                            _tmpClientMessageId = _stmt.getString(_cursorIndexOfClientMessageId)
                            val _tmpMessageUid: String
                            _tmpMessageUid = _stmt.getString(_cursorIndexOfMessageUid)
                            val _tmpStatus: String?
                            if (_stmt.isNull(_cursorIndexOfStatus)) {
                                _tmpStatus = null
                            } else {
                                _tmpStatus = _stmt.getString(_cursorIndexOfStatus)
                            }
                            val _tmpReplyTo: String?
                            if (_stmt.isNull(_cursorIndexOfReplyTo)) {
                                _tmpReplyTo = null
                            } else {
                                _tmpReplyTo = _stmt.getString(_cursorIndexOfReplyTo)
                            }
                            val _tmpMeta: String?
                            if (_stmt.isNull(_cursorIndexOfMeta)) {
                                _tmpMeta = null
                            } else {
                                _tmpMeta = _stmt.getString(_cursorIndexOfMeta)
                            }
                            val _tmpIsEdited: Boolean?
                            val _tmp_2: Int?
                            if (_stmt.isNull(_cursorIndexOfIsEdited)) {
                                _tmp_2 = null
                            } else {
                                _tmp_2 = _stmt.getLong(_cursorIndexOfIsEdited).toInt()
                            }
                            _tmpIsEdited = _tmp_2?.let { it != 0 }
                            val _tmpEditedTime: Long?
                            if (_stmt.isNull(_cursorIndexOfEditedTime)) {
                                _tmpEditedTime = null
                            } else {
                                _tmpEditedTime = _stmt.getLong(_cursorIndexOfEditedTime)
                            }
                            val _tmpDeletedTime: Long?
                            if (_stmt.isNull(_cursorIndexOfDeletedTime)) {
                                _tmpDeletedTime = null
                            } else {
                                _tmpDeletedTime = _stmt.getLong(_cursorIndexOfDeletedTime)
                            }
                            val _tmpLastMessageTime: Long?
                            if (_stmt.isNull(_cursorIndexOfLastMessageTime)) {
                                _tmpLastMessageTime = null
                            } else {
                                _tmpLastMessageTime = _stmt.getLong(_cursorIndexOfLastMessageTime)
                            }
                            val _tmpProgress: Int?
                            if (_stmt.isNull(_cursorIndexOfProgress)) {
                                _tmpProgress = null
                            } else {
                                _tmpProgress = _stmt.getLong(_cursorIndexOfProgress).toInt()
                            }
                            val _tmpIsNonSyncMessage: Boolean?
                            val _tmp_3: Int?
                            if (_stmt.isNull(_cursorIndexOfIsNonSyncMessage)) {
                                _tmp_3 = null
                            } else {
                                _tmp_3 = _stmt.getLong(_cursorIndexOfIsNonSyncMessage).toInt()
                            }
                            _tmpIsNonSyncMessage = _tmp_3?.let { it != 0 }
                            val _tmpMarkDowns: String?
                            if (_stmt.isNull(_cursorIndexOfMarkDowns)) {
                                _tmpMarkDowns = null
                            } else {
                                _tmpMarkDowns = _stmt.getString(_cursorIndexOfMarkDowns)
                            }
                            val _tmpRecordingData: String?
                            if (_stmt.isNull(_cursorIndexOfRecordingData)) {
                                _tmpRecordingData = null
                            } else {
                                _tmpRecordingData = _stmt.getString(_cursorIndexOfRecordingData)
                            }
                            val _tmpTemplateData: String?
                            if (_stmt.isNull(_cursorIndexOfTemplateData)) {
                                _tmpTemplateData = null
                            } else {
                                _tmpTemplateData = _stmt.getString(_cursorIndexOfTemplateData)
                            }
                            _item = MessageEntity(_tmpId,_tmpSoid,_tmpChatId,_tmpTime,_tmpText,_tmpMessage,_tmpTranslatedMessage,_tmpType,_tmpSequenceId,_tmpSenderId,_tmpSenderName,_tmpSenderType,_tmpIsNonSyncedMessage,_tmpClientMessageId,_tmpMessageUid,_tmpStatus,_tmpReplyTo,_tmpMeta,_tmpIsEdited,_tmpEditedTime,_tmpDeletedTime,_tmpLastMessageTime,_tmpProgress,_tmpIsNonSyncMessage,_tmpMarkDowns,_tmpRecordingData,_tmpTemplateData)
                            add(_item)
                        }
                    }
                    // The list runs from oldest to newest, the reverse of the full history query
                    // below.
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            // Returns the time of the newest message in one chat of the scope.
            22 -> {
                val _arg0 = scopeId
                val _arg1 = textArg
                val _connection = target as SQLiteConnection
                // Only time is selected, newest first with LIMIT 1. Since NULL sorts lowest, a
                // NULL comes first only when every message in the chat has a NULL time.
                val _stmt = _connection.prepare("SELECT time FROM messages WHERE soid =? AND chat_id =? ORDER BY time DESC LIMIT 1")
                try {
                    _stmt.bindLong(1, _arg0)
                    _stmt.bindText(2, _arg1!!)
                    val _result: Long?
                    if (_stmt.step()) {
                        val _tmp: Long?
                        if (_stmt.isNull(0)) {
                            _tmp = null
                        } else {
                            _tmp = _stmt.getLong(0)
                        }
                        _result = _tmp
                    } else {
                        // A chat with no messages gives null, the same value as a chat whose
                        // messages all lack a time.
                        _result = null
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            // Returns every message of one chat in the scope, newest first, with all 27 columns
            // mapped.
            23 -> {
                val _arg0 = scopeId
                val _arg1 = textArg
                val _connection = target as SQLiteConnection
                // There is no LIMIT, so long chats are loaded in full in one call.
                val _stmt = _connection.prepare("SELECT * FROM messages WHERE soid =? AND chat_id =? ORDER BY time DESC")
                try {
                    _stmt.bindLong(1, _arg0)
                    // A null chat id binds SQL NULL, which matches no chat_id, so the result is an
                    // empty list rather than an exception.
                    if (_arg1 == null) {
                        _stmt.bindNull(2)
                    } else {
                        _stmt.bindText(2, _arg1)
                    }
                    val _cursorIndexOfId = AppUtils2.getColumnIndexOrThrow(_stmt, "id")
                    val _cursorIndexOfSoid = AppUtils2.getColumnIndexOrThrow(_stmt, "soid")
                    val _cursorIndexOfChatId = AppUtils2.getColumnIndexOrThrow(_stmt, "chat_id")
                    val _cursorIndexOfTime = AppUtils2.getColumnIndexOrThrow(_stmt, "time")
                    val _cursorIndexOfText = AppUtils2.getColumnIndexOrThrow(_stmt, "text")
                    val _cursorIndexOfMessage = AppUtils2.getColumnIndexOrThrow(_stmt, "message")
                    val _cursorIndexOfTranslatedMessage = AppUtils2.getColumnIndexOrThrow(_stmt, "translated_message")
                    val _cursorIndexOfType = AppUtils2.getColumnIndexOrThrow(_stmt, "type")
                    val _cursorIndexOfSequenceId = AppUtils2.getColumnIndexOrThrow(_stmt, "sequence_id")
                    val _cursorIndexOfSenderId = AppUtils2.getColumnIndexOrThrow(_stmt, "sender_id")
                    val _cursorIndexOfSenderName = AppUtils2.getColumnIndexOrThrow(_stmt, "sender_name")
                    val _cursorIndexOfSenderType = AppUtils2.getColumnIndexOrThrow(_stmt, "sender_type")
                    val _cursorIndexOfIsNonSyncedMessage = AppUtils2.getColumnIndexOrThrow(_stmt, "is_non_synced_message")
                    val _cursorIndexOfClientMessageId = AppUtils2.getColumnIndexOrThrow(_stmt, "client_message_id")
                    val _cursorIndexOfMessageUid = AppUtils2.getColumnIndexOrThrow(_stmt, "message_uid")
                    val _cursorIndexOfStatus = AppUtils2.getColumnIndexOrThrow(_stmt, "status")
                    val _cursorIndexOfReplyTo = AppUtils2.getColumnIndexOrThrow(_stmt, "reply_to")
                    val _cursorIndexOfMeta = AppUtils2.getColumnIndexOrThrow(_stmt, "meta")
                    val _cursorIndexOfIsEdited = AppUtils2.getColumnIndexOrThrow(_stmt, "is_edited")
                    val _cursorIndexOfEditedTime = AppUtils2.getColumnIndexOrThrow(_stmt, "edited_time")
                    val _cursorIndexOfDeletedTime = AppUtils2.getColumnIndexOrThrow(_stmt, "deleted_time")
                    val _cursorIndexOfLastMessageTime = AppUtils2.getColumnIndexOrThrow(_stmt, "last_message_time")
                    val _cursorIndexOfProgress = AppUtils2.getColumnIndexOrThrow(_stmt, "progress")
                    val _cursorIndexOfIsNonSyncMessage = AppUtils2.getColumnIndexOrThrow(_stmt, "is_non_sync_message")
                    val _cursorIndexOfMarkDowns = AppUtils2.getColumnIndexOrThrow(_stmt, "mark_downs")
                    val _cursorIndexOfRecordingData = AppUtils2.getColumnIndexOrThrow(_stmt, "recording_data")
                    val _cursorIndexOfTemplateData = AppUtils2.getColumnIndexOrThrow(_stmt, "template_data")
                    // Each row becomes one entity in descending time order, with NULL times at the
                    // end.
                    val _result = buildList<MessageEntity> {
                        while (_stmt.step()) {
                            val _item: MessageEntity
                            val _tmpId: Int
                            val _tmp: Int
                            _tmp = _stmt.getLong(_cursorIndexOfId).toInt()
                            _tmpId = _tmp
                            val _tmpSoid: Long
                            _tmpSoid = _stmt.getLong(_cursorIndexOfSoid)
                            val _tmpChatId: String?
                            if (_stmt.isNull(_cursorIndexOfChatId)) {
                                _tmpChatId = null
                            } else {
                                _tmpChatId = _stmt.getString(_cursorIndexOfChatId)
                            }
                            val _tmpTime: Long?
                            if (_stmt.isNull(_cursorIndexOfTime)) {
                                _tmpTime = null
                            } else {
                                _tmpTime = _stmt.getLong(_cursorIndexOfTime)
                            }
                            val _tmpText: String?
                            if (_stmt.isNull(_cursorIndexOfText)) {
                                _tmpText = null
                            } else {
                                _tmpText = _stmt.getString(_cursorIndexOfText)
                            }
                            val _tmpMessage: String?
                            if (_stmt.isNull(_cursorIndexOfMessage)) {
                                _tmpMessage = null
                            } else {
                                _tmpMessage = _stmt.getString(_cursorIndexOfMessage)
                            }
                            val _tmpTranslatedMessage: String?
                            if (_stmt.isNull(_cursorIndexOfTranslatedMessage)) {
                                _tmpTranslatedMessage = null
                            } else {
                                _tmpTranslatedMessage = _stmt.getString(_cursorIndexOfTranslatedMessage)
                            }
                            val _tmpType: String?
                            if (_stmt.isNull(_cursorIndexOfType)) {
                                _tmpType = null
                            } else {
                                _tmpType = _stmt.getString(_cursorIndexOfType)
                            }
                            val _tmpSequenceId: Int?
                            if (_stmt.isNull(_cursorIndexOfSequenceId)) {
                                _tmpSequenceId = null
                            } else {
                                _tmpSequenceId = _stmt.getLong(_cursorIndexOfSequenceId).toInt()
                            }
                            val _tmpSenderId: String?
                            if (_stmt.isNull(_cursorIndexOfSenderId)) {
                                _tmpSenderId = null
                            } else {
                                _tmpSenderId = _stmt.getString(_cursorIndexOfSenderId)
                            }
                            val _tmpSenderName: String?
                            if (_stmt.isNull(_cursorIndexOfSenderName)) {
                                _tmpSenderName = null
                            } else {
                                _tmpSenderName = _stmt.getString(_cursorIndexOfSenderName)
                            }
                            val _tmpSenderType: String?
                            if (_stmt.isNull(_cursorIndexOfSenderType)) {
                                _tmpSenderType = null
                            } else {
                                _tmpSenderType = _stmt.getString(_cursorIndexOfSenderType)
                            }
                            val _tmpIsNonSyncedMessage: Boolean?
                            val _tmp_1: Int?
                            if (_stmt.isNull(_cursorIndexOfIsNonSyncedMessage)) {
                                _tmp_1 = null
                            } else {
                                _tmp_1 = _stmt.getLong(_cursorIndexOfIsNonSyncedMessage).toInt()
                            }
                            _tmpIsNonSyncedMessage = _tmp_1?.let { it != 0 }
                            val _tmpClientMessageId: String
                            _tmpClientMessageId = _stmt.getString(_cursorIndexOfClientMessageId)
                            val _tmpMessageUid: String
                            _tmpMessageUid = _stmt.getString(_cursorIndexOfMessageUid)
                            val _tmpStatus: String?
                            if (_stmt.isNull(_cursorIndexOfStatus)) {
                                _tmpStatus = null
                            } else {
                                _tmpStatus = _stmt.getString(_cursorIndexOfStatus)
                            }
                            val _tmpReplyTo: String?
                            if (_stmt.isNull(_cursorIndexOfReplyTo)) {
                                _tmpReplyTo = null
                            } else {
                                _tmpReplyTo = _stmt.getString(_cursorIndexOfReplyTo)
                            }
                            val _tmpMeta: String?
                            if (_stmt.isNull(_cursorIndexOfMeta)) {
                                _tmpMeta = null
                            } else {
                                _tmpMeta = _stmt.getString(_cursorIndexOfMeta)
                            }
                            val _tmpIsEdited: Boolean?
                            val _tmp_2: Int?
                            if (_stmt.isNull(_cursorIndexOfIsEdited)) {
                                _tmp_2 = null
                            } else {
                                _tmp_2 = _stmt.getLong(_cursorIndexOfIsEdited).toInt()
                            }
                            _tmpIsEdited = _tmp_2?.let { it != 0 }
                            val _tmpEditedTime: Long?
                            if (_stmt.isNull(_cursorIndexOfEditedTime)) {
                                _tmpEditedTime = null
                            } else {
                                _tmpEditedTime = _stmt.getLong(_cursorIndexOfEditedTime)
                            }
                            val _tmpDeletedTime: Long?
                            if (_stmt.isNull(_cursorIndexOfDeletedTime)) {
                                _tmpDeletedTime = null
                            } else {
                                _tmpDeletedTime = _stmt.getLong(_cursorIndexOfDeletedTime)
                            }
                            val _tmpLastMessageTime: Long?
                            if (_stmt.isNull(_cursorIndexOfLastMessageTime)) {
                                _tmpLastMessageTime = null
                            } else {
                                _tmpLastMessageTime = _stmt.getLong(_cursorIndexOfLastMessageTime)
                            }
                            val _tmpProgress: Int?
                            if (_stmt.isNull(_cursorIndexOfProgress)) {
                                _tmpProgress = null
                            } else {
                                _tmpProgress = _stmt.getLong(_cursorIndexOfProgress).toInt()
                            }
                            val _tmpIsNonSyncMessage: Boolean?
                            val _tmp_3: Int?
                            if (_stmt.isNull(_cursorIndexOfIsNonSyncMessage)) {
                                _tmp_3 = null
                            } else {
                                _tmp_3 = _stmt.getLong(_cursorIndexOfIsNonSyncMessage).toInt()
                            }
                            _tmpIsNonSyncMessage = _tmp_3?.let { it != 0 }
                            val _tmpMarkDowns: String?
                            if (_stmt.isNull(_cursorIndexOfMarkDowns)) {
                                _tmpMarkDowns = null
                            } else {
                                _tmpMarkDowns = _stmt.getString(_cursorIndexOfMarkDowns)
                            }
                            val _tmpRecordingData: String?
                            if (_stmt.isNull(_cursorIndexOfRecordingData)) {
                                _tmpRecordingData = null
                            } else {
                                _tmpRecordingData = _stmt.getString(_cursorIndexOfRecordingData)
                            }
                            val _tmpTemplateData: String?
                            if (_stmt.isNull(_cursorIndexOfTemplateData)) {
                                _tmpTemplateData = null
                            } else {
                                _tmpTemplateData = _stmt.getString(_cursorIndexOfTemplateData)
                            }
                            _item = MessageEntity(_tmpId,_tmpSoid,_tmpChatId,_tmpTime,_tmpText,_tmpMessage,_tmpTranslatedMessage,_tmpType,_tmpSequenceId,_tmpSenderId,_tmpSenderName,_tmpSenderType,_tmpIsNonSyncedMessage,_tmpClientMessageId,_tmpMessageUid,_tmpStatus,_tmpReplyTo,_tmpMeta,_tmpIsEdited,_tmpEditedTime,_tmpDeletedTime,_tmpLastMessageTime,_tmpProgress,_tmpIsNonSyncMessage,_tmpMarkDowns,_tmpRecordingData,_tmpTemplateData)
                            add(_item)
                        }
                    }
                    // The list is complete before the statement is closed in the finally block
                    // below.
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            // Fills two extras on an Intent instead of querying; no statement is prepared or
            // closed on this path.
            24 -> {
                val _arg0 = scopeId
                val _arg1 = textArg
                // target is an Intent here: the chat window extras of NewChatProcessor, the text as
                // uvid and scopeId as cuid.
                (target as Intent).putExtra("uvid", _arg1)
                // scopeId is written as a Long extra, so the receiving side reads cuid with
                // getLongExtra. As in the other Intent branch, a null textArg passes through
                // without the !! check used in the SQL branches.
                target.putExtra("cuid", _arg0)
                // The Intent is changed in place; the Unit returned carries no data.
                return Unit
            }
            // Both indexes run the same lookup: the first report row in the scope whose type
            // equals textArg.
            25, 26 -> {
                val _arg0 = scopeId
                val _arg1 = textArg
                val _connection = target as SQLiteConnection
                // LIMIT 1 with no ORDER BY returns one row; if several reports share soid and
                // type, which one is returned is left to SQLite.
                val _stmt = _connection.prepare("SELECT * FROM reports WHERE soid = ? AND type = ? LIMIT 1")
                try {
                    _stmt.bindLong(1, _arg0)
                    _stmt.bindText(2, _arg1!!)
                    // The 21 report columns use camel-case names such as syncTime, unlike the
                    // snake_case columns of the other tables, and each name must match the table
                    // exactly.
                    val _cursorIndexOfId = AppUtils2.getColumnIndexOrThrow(_stmt, "id")
                    val _cursorIndexOfSoid = AppUtils2.getColumnIndexOrThrow(_stmt, "soid")
                    val _cursorIndexOfType = AppUtils2.getColumnIndexOrThrow(_stmt, "type")
                    val _cursorIndexOfSyncTime = AppUtils2.getColumnIndexOrThrow(_stmt, "syncTime")
                    val _cursorIndexOfBrandOverview = AppUtils2.getColumnIndexOrThrow(_stmt, "brandOverview")
                    val _cursorIndexOfVisitors = AppUtils2.getColumnIndexOrThrow(_stmt, "visitors")
                    val _cursorIndexOfVisitsByDevices = AppUtils2.getColumnIndexOrThrow(_stmt, "visitsByDevices")
                    val _cursorIndexOfVisitsBySource = AppUtils2.getColumnIndexOrThrow(_stmt, "visitsBySource")
                    val _cursorIndexOfVisitsByRegion = AppUtils2.getColumnIndexOrThrow(_stmt, "visitsByRegion")
                    val _cursorIndexOfBrandChats = AppUtils2.getColumnIndexOrThrow(_stmt, "brandChats")
                    val _cursorIndexOfBrandCalls = AppUtils2.getColumnIndexOrThrow(_stmt, "brandCalls")
                    val _cursorIndexOfOperatorOverview = AppUtils2.getColumnIndexOrThrow(_stmt, "operatorOverview")
                    val _cursorIndexOfOperatorChat = AppUtils2.getColumnIndexOrThrow(_stmt, "operatorChat")
                    val _cursorIndexOfOperatorCalls = AppUtils2.getColumnIndexOrThrow(_stmt, "operatorCalls")
                    val _cursorIndexOfTimeReport = AppUtils2.getColumnIndexOrThrow(_stmt, "timeReport")
                    val _cursorIndexOfFeedBackRatings = AppUtils2.getColumnIndexOrThrow(_stmt, "feedBackRatings")
                    val _cursorIndexOfChatActions = AppUtils2.getColumnIndexOrThrow(_stmt, "chatActions")
                    val _cursorIndexOfChatWaitingTime = AppUtils2.getColumnIndexOrThrow(_stmt, "chatWaitingTime")
                    val _cursorIndexOfChatAbandonment = AppUtils2.getColumnIndexOrThrow(_stmt, "chatAbandonment")
                    val _cursorIndexOfLiveOverview = AppUtils2.getColumnIndexOrThrow(_stmt, "liveOverview")
                    val _cursorIndexOfLiveOperatorAvailability = AppUtils2.getColumnIndexOrThrow(_stmt, "liveOperatorAvailability")
                    val _result: ReportsEntity?
                    if (_stmt.step()) {
                        val _tmpId: Int
                        val _tmp: Int
                        _tmp = _stmt.getLong(_cursorIndexOfId).toInt()
                        // The report id is narrowed to Int with toInt, keeping only the low 32
                        // bits of larger values.
                        _tmpId = _tmp
                        val _tmpSoid: Long
                        _tmpSoid = _stmt.getLong(_cursorIndexOfSoid)
                        val _tmpType: String
                        // type is a non-nullable String and equals the bound textArg for the row
                        // this query returns.
                        _tmpType = _stmt.getString(_cursorIndexOfType)
                        val _tmpSyncTime: Long
                        // syncTime is a non-nullable Long read with no null check; all report
                        // sections after it are nullable text.
                        _tmpSyncTime = _stmt.getLong(_cursorIndexOfSyncTime)
                        val _tmpBrandOverview: String?
                        if (_stmt.isNull(_cursorIndexOfBrandOverview)) {
                            _tmpBrandOverview = null
                        } else {
                            _tmpBrandOverview = _stmt.getString(_cursorIndexOfBrandOverview)
                        }
                        val _tmpVisitors: String?
                        if (_stmt.isNull(_cursorIndexOfVisitors)) {
                            _tmpVisitors = null
                        } else {
                            _tmpVisitors = _stmt.getString(_cursorIndexOfVisitors)
                        }
                        val _tmpVisitsByDevices: String?
                        if (_stmt.isNull(_cursorIndexOfVisitsByDevices)) {
                            _tmpVisitsByDevices = null
                        } else {
                            _tmpVisitsByDevices = _stmt.getString(_cursorIndexOfVisitsByDevices)
                        }
                        val _tmpVisitsBySource: String?
                        if (_stmt.isNull(_cursorIndexOfVisitsBySource)) {
                            _tmpVisitsBySource = null
                        } else {
                            _tmpVisitsBySource = _stmt.getString(_cursorIndexOfVisitsBySource)
                        }
                        val _tmpVisitsByRegion: String?
                        if (_stmt.isNull(_cursorIndexOfVisitsByRegion)) {
                            _tmpVisitsByRegion = null
                        } else {
                            _tmpVisitsByRegion = _stmt.getString(_cursorIndexOfVisitsByRegion)
                        }
                        val _tmpBrandChats: String?
                        if (_stmt.isNull(_cursorIndexOfBrandChats)) {
                            _tmpBrandChats = null
                        } else {
                            _tmpBrandChats = _stmt.getString(_cursorIndexOfBrandChats)
                        }
                        val _tmpBrandCalls: String?
                        if (_stmt.isNull(_cursorIndexOfBrandCalls)) {
                            _tmpBrandCalls = null
                        } else {
                            _tmpBrandCalls = _stmt.getString(_cursorIndexOfBrandCalls)
                        }
                        val _tmpOperatorOverview: String?
                        if (_stmt.isNull(_cursorIndexOfOperatorOverview)) {
                            _tmpOperatorOverview = null
                        } else {
                            _tmpOperatorOverview = _stmt.getString(_cursorIndexOfOperatorOverview)
                        }
                        val _tmpOperatorChat: String?
                        if (_stmt.isNull(_cursorIndexOfOperatorChat)) {
                            _tmpOperatorChat = null
                        } else {
                            _tmpOperatorChat = _stmt.getString(_cursorIndexOfOperatorChat)
                        }
                        val _tmpOperatorCalls: String?
                        if (_stmt.isNull(_cursorIndexOfOperatorCalls)) {
                            _tmpOperatorCalls = null
                        } else {
                            _tmpOperatorCalls = _stmt.getString(_cursorIndexOfOperatorCalls)
                        }
                        val _tmpTimeReport: String?
                        if (_stmt.isNull(_cursorIndexOfTimeReport)) {
                            _tmpTimeReport = null
                        } else {
                            _tmpTimeReport = _stmt.getString(_cursorIndexOfTimeReport)
                        }
                        val _tmpFeedBackRatings: String?
                        if (_stmt.isNull(_cursorIndexOfFeedBackRatings)) {
                            _tmpFeedBackRatings = null
                        } else {
                            _tmpFeedBackRatings = _stmt.getString(_cursorIndexOfFeedBackRatings)
                        }
                        val _tmpChatActions: String?
                        if (_stmt.isNull(_cursorIndexOfChatActions)) {
                            _tmpChatActions = null
                        } else {
                            _tmpChatActions = _stmt.getString(_cursorIndexOfChatActions)
                        }
                        val _tmpChatWaitingTime: String?
                        if (_stmt.isNull(_cursorIndexOfChatWaitingTime)) {
                            _tmpChatWaitingTime = null
                        } else {
                            _tmpChatWaitingTime = _stmt.getString(_cursorIndexOfChatWaitingTime)
                        }
                        val _tmpChatAbandonment: String?
                        if (_stmt.isNull(_cursorIndexOfChatAbandonment)) {
                            _tmpChatAbandonment = null
                        } else {
                            _tmpChatAbandonment = _stmt.getString(_cursorIndexOfChatAbandonment)
                        }
                        val _tmpLiveOverview: String?
                        if (_stmt.isNull(_cursorIndexOfLiveOverview)) {
                            _tmpLiveOverview = null
                        } else {
                            _tmpLiveOverview = _stmt.getString(_cursorIndexOfLiveOverview)
                        }
                        val _tmpLiveOperatorAvailability: String?
                        if (_stmt.isNull(_cursorIndexOfLiveOperatorAvailability)) {
                            _tmpLiveOperatorAvailability = null
                        } else {
                            _tmpLiveOperatorAvailability = _stmt.getString(_cursorIndexOfLiveOperatorAvailability)
                        }
                        // The 21 values are passed by position; the 17 nullable section strings
                        // after syncTime are easy to misorder because any order still compiles.
                        _result = ReportsEntity(_tmpId,_tmpSoid,_tmpType,_tmpSyncTime,_tmpBrandOverview,_tmpVisitors,_tmpVisitsByDevices,_tmpVisitsBySource,_tmpVisitsByRegion,_tmpBrandChats,_tmpBrandCalls,_tmpOperatorOverview,_tmpOperatorChat,_tmpOperatorCalls,_tmpTimeReport,_tmpFeedBackRatings,_tmpChatActions,_tmpChatWaitingTime,_tmpChatAbandonment,_tmpLiveOverview,_tmpLiveOperatorAvailability)
                    } else {
                        // No report of that type in the scope gives null.
                        _result = null
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            else -> {
                // Reached for every index not listed above. textArg is the module name and fills
                // the first placeholder, and scopeId fills the second.
                val _arg0 = textArg
                val _arg1 = scopeId
                val _connection = target as SQLiteConnection
                // Names sort ascending, and SQLite places NULL names before all others in
                // ascending order.
                val _stmt = _connection.prepare("SELECT * FROM tags WHERE module = ? AND soid = ? ORDER BY name ASC")
                try {
                    // A null module throws at the !! before the query runs, and the finally block
                    // still closes the statement.
                    _stmt.bindText(1, _arg0!!)
                    _stmt.bindLong(2, _arg1)
                    // The seven tag columns are looked up once by name before stepping.
                    val _cursorIndexOfId = AppUtils2.getColumnIndexOrThrow(_stmt, "id")
                    val _cursorIndexOfName = AppUtils2.getColumnIndexOrThrow(_stmt, "name")
                    val _cursorIndexOfSoid = AppUtils2.getColumnIndexOrThrow(_stmt, "soid")
                    val _cursorIndexOfModule = AppUtils2.getColumnIndexOrThrow(_stmt, "module")
                    val _cursorIndexOfColor = AppUtils2.getColumnIndexOrThrow(_stmt, "color")
                    val _cursorIndexOfArchived = AppUtils2.getColumnIndexOrThrow(_stmt, "archived")
                    // tag_id is a separate nullable text column, distinct from the numeric id read
                    // first.
                    val _cursorIndexOfTagId = AppUtils2.getColumnIndexOrThrow(_stmt, "tag_id")
                    val _result = buildList<TagsEntity> {
                        while (_stmt.step()) {
                            val _item: TagsEntity
                            val _tmpId: Long
                            _tmpId = _stmt.getLong(_cursorIndexOfId)
                            val _tmpName: String?
                            if (_stmt.isNull(_cursorIndexOfName)) {
                                _tmpName = null
                            } else {
                                _tmpName = _stmt.getString(_cursorIndexOfName)
                            }
                            val _tmpSoid: Long
                            _tmpSoid = _stmt.getLong(_cursorIndexOfSoid)
                            val _tmpModule: String?
                            if (_stmt.isNull(_cursorIndexOfModule)) {
                                _tmpModule = null
                            } else {
                                _tmpModule = _stmt.getString(_cursorIndexOfModule)
                            }
                            val _tmpColor: String?
                            if (_stmt.isNull(_cursorIndexOfColor)) {
                                _tmpColor = null
                            } else {
                                _tmpColor = _stmt.getString(_cursorIndexOfColor)
                            }
                            val _tmpArchived: Boolean?
                            val _tmp: Int?
                            if (_stmt.isNull(_cursorIndexOfArchived)) {
                                _tmp = null
                            } else {
                                _tmp = _stmt.getLong(_cursorIndexOfArchived).toInt()
                            }
                            // archived keeps three states: null for NULL, false for 0 and true for
                            // any other number.
                            _tmpArchived = _tmp?.let { it != 0 }
                            val _tmpTagId: String?
                            if (_stmt.isNull(_cursorIndexOfTagId)) {
                                _tmpTagId = null
                            } else {
                                _tmpTagId = _stmt.getString(_cursorIndexOfTagId)
                            }
                            // Seven values are passed by position, with name second and soid
                            // third, following the column order above.
                            _item = TagsEntity(_tmpId,_tmpName,_tmpSoid,_tmpModule,_tmpColor,_tmpArchived,_tmpTagId)
                            add(_item)
                        }
                    }
                    // An empty list means the module has no tags in the scope; the statement is
                    // closed after the list is built.
                    return _result
                } finally {
                    // Closing in finally ends the fallback branch the same way as every other SQL
                    // branch, on success or failure.
                    _stmt.close()
                }
            }
        }
    }

}
