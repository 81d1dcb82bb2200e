/*
 * Runs one of five fixed SQLite operations on live visitors, messages or live-insight items, or
 * else an offset update, chosen by the opcode fixed at construction. All inputs are captured up
 * front, and the object is later invoked with one argument: a SQLiteConnection for opcodes 0 to 4,
 * and an IntOffset for any other opcode. longArg, intArg and payload mean different things for
 * each opcode, so each branch sets its own binding order. Update and delete branches return Unit,
 * the list query returns a list, and the single-row query returns a nullable entity.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntOffset
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.zoho.salesiq.data.livevisitors.datasources.local.entities.LiveVisitorEntity
import com.zoho.salesiq.data.reports.datasources.local.entities.LiveInsightsItemEntity
import java.util.ArrayList

/**
 * Primary constructor; what each argument means depends on the opcode. For example, opcode 0 reads
 * longArg as the soid, intArg as the availability and payload as the uvid.
 */
class LiveVisitorQuery(private val opcode: Int, private val longArg: Long, private val intArg: Int, private val payload: Any?) :
    (Any?) -> Any? {

    /**
     * Fixes opcode 4, the live-insights lookup, where intArg is the report id, payload the item
     * type and longArg the chat id.
     */
    constructor(intArg: Int, payload: String, longArg: Long) : this(4, longArg, intArg, payload)
    /**
     * Fixes opcode 3, the message delete, where longArg is the soid, payload the chat id and
     * intArg the message id.
     */
    constructor(longArg: Long, payload: String, intArg: Int) : this(3, longArg, intArg, payload)
    /**
     * Passes the given opcode through unchanged, reordering its arguments into the primary
     * constructor.
     */
    constructor(longArg: Long, payload: String, intArg: Int, opcode: Int) : this(opcode, longArg, intArg, payload)
    /**
     * Same as the previous constructor, but it accepts any payload, which the non-SQL branch needs
     * for its MutableState.
     */
    constructor(payload: Any?, longArg: Long, intArg: Int, opcode: Int) : this(opcode, longArg, intArg, payload)

    /**
     * Dispatches on opcode alone; the suppression covers the unchecked MutableState<IntOffset>
     * cast in the last branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        // Widened once because SQLite binds integers as Long; opcodes 0, 1, 2 and 4 reuse this
        // value.
        val intArgLong = intArg.toLong()
        // A payload or argument of the wrong type for the chosen branch fails its cast with an
        // exception before any statement is prepared.
        return when (opcode) {
            // Opcode 0 sets availability to intArg on the visitor row keyed by soid and uvid; if
            // no row matches, nothing changes and no error is raised.
            0 -> {
                val uvid = payload as String
                val db = arg as SQLiteConnection
                val stmt = db.prepare("UPDATE live_visitors SET availability = ? WHERE soid = ? AND uvid = ?")
                // The try/finally closes the statement even when binding or step throws; the
                // exception still reaches the caller.
                try {
                    stmt.bindLong(1, intArgLong)
                    stmt.bindLong(2, longArg)
                    stmt.bindText(3, uvid)
                    stmt.step()
                } finally {
                    stmt.close()
                }
                Unit
            }
            // Opcode 1 lists the available visitors of one soid whose name contains payload,
            // filtered by priority through intArg.
            1 -> {
                val nameQuery = payload as String
                val db = arg as SQLiteConnection
                // intArg fills the second to fourth placeholders. When it is 0 or more, the row
                // must have exactly that priority; otherwise its priority must be greater, so
                // intArg = -1 keeps every priority above -1. An empty name query matches any
                // non-null name. Rows are ranked priority 1, 2, 3, 4, then 0, with the newest
                // in_time first within each rank.
                val stmt = db.prepare(
                    "SELECT * FROM live_visitors WHERE soid = ? AND CASE WHEN ? >= 0 THEN priority = ? ELSE priority>? END AND availability = 1 AND name LIKE '%'||?||'%' ORDER BY CASE WHEN priority = 1 then 1 WHEN priority = 2 then 2 WHEN priority = 3 then 3 WHEN priority = 4 then 4 WHEN priority = 0 then 5 END ASC,in_time DESC"
                )
                try {
                    stmt.bindLong(1, longArg)
                    stmt.bindLong(2, intArgLong)
                    stmt.bindLong(3, intArgLong)
                    stmt.bindLong(4, intArgLong)
                    stmt.bindText(5, nameQuery)
                    // Column positions are resolved once, before the loop; a missing column throws
                    // here, before any row is read.
                    val colUvid = getColumnIndexOrThrow(stmt, "uvid")
                    val colSoid = getColumnIndexOrThrow(stmt, "soid")
                    val colUuid = getColumnIndexOrThrow(stmt, "uuid")
                    val colDetails = getColumnIndexOrThrow(stmt, "details")
                    val colPrevPriority = getColumnIndexOrThrow(stmt, "previous_priority")
                    val colPriority = getColumnIndexOrThrow(stmt, "priority")
                    val colIntegrationData = getColumnIndexOrThrow(stmt, "integration_data")
                    val colCrmType = getColumnIndexOrThrow(stmt, "crm_type")
                    val colPathLastSync = getColumnIndexOrThrow(stmt, "path_last_sync_time")
                    val colAttender = getColumnIndexOrThrow(stmt, "attender")
                    val colDepartment = getColumnIndexOrThrow(stmt, "department")
                    val colInTime = getColumnIndexOrThrow(stmt, "in_time")
                    val colName = getColumnIndexOrThrow(stmt, "name")
                    val colQuestion = getColumnIndexOrThrow(stmt, "question")
                    val colChatId = getColumnIndexOrThrow(stmt, "chat_id")
                    val colConvId = getColumnIndexOrThrow(stmt, "conversation_id")
                    val colStatus = getColumnIndexOrThrow(stmt, "status")
                    val colUserId = getColumnIndexOrThrow(stmt, "user_id")
                    val colLastMsg = getColumnIndexOrThrow(stmt, "last_message_info")
                    val colUnreadStatus = getColumnIndexOrThrow(stmt, "unread_status")
                    val colAvailability = getColumnIndexOrThrow(stmt, "availability")
                    val colUnreadCount = getColumnIndexOrThrow(stmt, "unread_count")
                    val colNotifyTitle = getColumnIndexOrThrow(stmt, "notify_title")
                    val colNotifyContent = getColumnIndexOrThrow(stmt, "notify_content")
                    val colMoreKey = getColumnIndexOrThrow(stmt, "more_key")
                    val colBotForward = getColumnIndexOrThrow(stmt, "bot_forward")
                    val colTransferPending = getColumnIndexOrThrow(stmt, "transfer_pending")
                    // Stays empty when no row matches, so callers always receive a list.
                    val result = ArrayList<LiveVisitorEntity>()
                    while (stmt.step()) {
                        val uvid = stmt.getText(colUvid)
                        // Nullable columns are checked with isNull before reading; uvid, name,
                        // both priorities, department, in_time and availability are read directly
                        // as non-null values.
                        val soid = if (stmt.isNull(colSoid)) null else stmt.getLong(colSoid)
                        val uuid = if (stmt.isNull(colUuid)) null else stmt.getText(colUuid)
                        val details = if (stmt.isNull(colDetails)) null else stmt.getText(colDetails)
                        // Converting Long to Int keeps only the low 32 bits, so stored values
                        // outside the Int range wrap.
                        val prevPriority = stmt.getLong(colPrevPriority).toInt()
                        val priority = stmt.getLong(colPriority).toInt()
                        val integrationData = if (stmt.isNull(colIntegrationData)) null else stmt.getText(colIntegrationData)
                        val crmType = if (stmt.isNull(colCrmType)) null else stmt.getLong(colCrmType).toInt()
                        val pathLastSync = if (stmt.isNull(colPathLastSync)) null else stmt.getLong(colPathLastSync)
                        val attender = if (stmt.isNull(colAttender)) null else stmt.getLong(colAttender)
                        val department = stmt.getLong(colDepartment)
                        val inTime = stmt.getLong(colInTime)
                        val name = stmt.getText(colName)
                        val question = if (stmt.isNull(colQuestion)) null else stmt.getText(colQuestion)
                        val chatId = if (stmt.isNull(colChatId)) null else stmt.getText(colChatId)
                        val convId = if (stmt.isNull(colConvId)) null else stmt.getLong(colConvId)
                        val status = if (stmt.isNull(colStatus)) null else stmt.getLong(colStatus).toInt()
                        val userId = if (stmt.isNull(colUserId)) null else stmt.getText(colUserId)
                        val lastMsg = if (stmt.isNull(colLastMsg)) null else stmt.getText(colLastMsg)
                        val unreadStatus = if (stmt.isNull(colUnreadStatus)) null else stmt.getText(colUnreadStatus)
                        val availability = stmt.getLong(colAvailability).toInt()
                        val unreadCount = if (stmt.isNull(colUnreadCount)) null else stmt.getText(colUnreadCount)
                        val notifyTitle = if (stmt.isNull(colNotifyTitle)) null else stmt.getText(colNotifyTitle)
                        val notifyContent = if (stmt.isNull(colNotifyContent)) null else stmt.getText(colNotifyContent)
                        val moreKey = if (stmt.isNull(colMoreKey)) null else stmt.getText(colMoreKey)
                        val botForward = if (stmt.isNull(colBotForward)) null else stmt.getText(colBotForward)
                        val transferPending = if (stmt.isNull(colTransferPending)) null else stmt.getText(colTransferPending)
                        result.add(
                            LiveVisitorEntity(
                                uvid, soid, uuid, details, prevPriority, priority, integrationData,
                                crmType, pathLastSync, attender, department, inTime, name, question,
                                chatId, convId, status, userId, lastMsg, unreadStatus, availability,
                                unreadCount, notifyTitle, notifyContent, moreKey, botForward, transferPending
                            )
                        )
                    }
                    // Becomes the branch result; the finally block closes the statement only after
                    // the whole list is built.
                    result
                } finally {
                    stmt.close()
                }
            }
            // Opcode 2 works like opcode 0 but writes intArg into priority instead of
            // availability.
            2 -> {
                val uvid = payload as String
                val db = arg as SQLiteConnection
                val stmt = db.prepare("UPDATE live_visitors SET priority = ? WHERE soid = ? AND uvid = ?")
                try {
                    stmt.bindLong(1, intArgLong)
                    stmt.bindLong(2, longArg)
                    stmt.bindText(3, uvid)
                    stmt.step()
                } finally {
                    stmt.close()
                }
                Unit
            }
            // Opcode 3 deletes the message whose soid is longArg, chat_id is payload and id is
            // intArg; when nothing matches, nothing is removed and no error is raised.
            3 -> {
                val chatId = payload as String
                val db = arg as SQLiteConnection
                val stmt = db.prepare("DELETE FROM messages WHERE soid =? AND chat_id =? AND id =?")
                try {
                    stmt.bindLong(1, longArg)
                    stmt.bindText(2, chatId)
                    stmt.bindLong(3, intArg.toLong())
                    stmt.step()
                } finally {
                    stmt.close()
                }
                Unit
            }
            // Opcode 4 fetches at most one live-insights item by report id (intArg), item type
            // (payload) and chat id (longArg).
            4 -> {
                val itemType = payload as String
                val db = arg as SQLiteConnection
                val stmt = db.prepare("SELECT * FROM live_insights_items WHERE reportId = ? AND itemType = ? AND chatId = ? LIMIT 1")
                try {
                    stmt.bindLong(1, intArgLong)
                    stmt.bindText(2, itemType)
                    stmt.bindLong(3, longArg)
                    val colId = getColumnIndexOrThrow(stmt, "id")
                    val colReportId = getColumnIndexOrThrow(stmt, "reportId")
                    val colSoid = getColumnIndexOrThrow(stmt, "soid")
                    val colItemType = getColumnIndexOrThrow(stmt, "itemType")
                    val colVisitorName = getColumnIndexOrThrow(stmt, "visitorName")
                    val colVisitorEmail = getColumnIndexOrThrow(stmt, "visitorEmail")
                    val colTimeSpent = getColumnIndexOrThrow(stmt, "timeSpent")
                    val colChatOwnerName = getColumnIndexOrThrow(stmt, "chatOwnerName")
                    val colChatOwnerImg = getColumnIndexOrThrow(stmt, "chatOwnerImgUrl")
                    val colIsBot = getColumnIndexOrThrow(stmt, "isBot")
                    val colDeptName = getColumnIndexOrThrow(stmt, "departmentName")
                    val colChatId = getColumnIndexOrThrow(stmt, "chatId")
                    val colDeptImg = getColumnIndexOrThrow(stmt, "departmentImgUrl")
                    val colRefId = getColumnIndexOrThrow(stmt, "referenceId")
                    val colOperatorId = getColumnIndexOrThrow(stmt, "operatorId")
                    val colOperatorName = getColumnIndexOrThrow(stmt, "operatorName")
                    val colOperatorImg = getColumnIndexOrThrow(stmt, "operatorImgUrl")
                    val colStatus = getColumnIndexOrThrow(stmt, "status")
                    val colTotalChats = getColumnIndexOrThrow(stmt, "totalChats")
                    val colClosedChats = getColumnIndexOrThrow(stmt, "closedChats")
                    val colRating = getColumnIndexOrThrow(stmt, "rating")
                    val colDuration = getColumnIndexOrThrow(stmt, "duration")
                    val colVisitorImg = getColumnIndexOrThrow(stmt, "visitorImgUrl")
                    val colFeedback = getColumnIndexOrThrow(stmt, "feedBack")
                    // Only one step is taken; LIMIT 1 guarantees there is never a second row.
                    val row = if (stmt.step()) {
                        // id, reportId, soid and itemType are read as non-null; isBot maps any
                        // non-zero integer to true and a NULL column to null.
                        LiveInsightsItemEntity(
                            stmt.getLong(colId).toInt(),
                            stmt.getLong(colReportId).toInt(),
                            stmt.getLong(colSoid),
                            stmt.getText(colItemType),
                            if (stmt.isNull(colVisitorName)) null else stmt.getText(colVisitorName),
                            if (stmt.isNull(colVisitorEmail)) null else stmt.getText(colVisitorEmail),
                            if (stmt.isNull(colTimeSpent)) null else stmt.getLong(colTimeSpent),
                            if (stmt.isNull(colChatOwnerName)) null else stmt.getText(colChatOwnerName),
                            if (stmt.isNull(colChatOwnerImg)) null else stmt.getText(colChatOwnerImg),
                            if (stmt.isNull(colIsBot)) null else stmt.getLong(colIsBot).toInt().let { n -> n != 0 },
                            if (stmt.isNull(colDeptName)) null else stmt.getText(colDeptName),
                            if (stmt.isNull(colChatId)) null else stmt.getLong(colChatId),
                            if (stmt.isNull(colDeptImg)) null else stmt.getText(colDeptImg),
                            if (stmt.isNull(colRefId)) null else stmt.getText(colRefId),
                            if (stmt.isNull(colOperatorId)) null else stmt.getText(colOperatorId),
                            if (stmt.isNull(colOperatorName)) null else stmt.getText(colOperatorName),
                            if (stmt.isNull(colOperatorImg)) null else stmt.getText(colOperatorImg),
                            if (stmt.isNull(colStatus)) null else stmt.getText(colStatus),
                            if (stmt.isNull(colTotalChats)) null else stmt.getLong(colTotalChats),
                            if (stmt.isNull(colClosedChats)) null else stmt.getLong(colClosedChats),
                            if (stmt.isNull(colRating)) null else stmt.getText(colRating),
                            if (stmt.isNull(colDuration)) null else stmt.getLong(colDuration),
                            if (stmt.isNull(colVisitorImg)) null else stmt.getText(colVisitorImg),
                            if (stmt.isNull(colFeedback)) null else stmt.getText(colFeedback)
                        )
                    } else {
                        // No matching row yields null rather than an exception.
                        null
                    }
                    row
                } finally {
                    stmt.close()
                }
            }
            else -> {
                // New offset: x shifted left by the change's high half, y shifted by intArg.
                val offsetState = payload as MutableState<IntOffset>
                // A non-IntOffset argument throws ClassCastException here.
                val change = arg as IntOffset
                val oldH = change.x
                // longArg carries two packed Ints. For example, longArg = (5 shl 32) or 7 splits
                // into dragH = 5 and dragV = 7; with change.x = 2 and intArg = 3, the new offset
                // is IntOffset(3, 10).
                val dragH = (longArg shr 32).toInt()
                // The mask keeps the low 32 bits, and toInt() restores a negative low half, for
                // example 0xFFFFFFFF becomes -1.
                val dragV = (longArg and 0xFFFFFFFFL).toInt()
                // Assigning value on the MutableState notifies any Compose readers of the offset.
                offsetState.value = IntOffset(dragH - oldH, dragV + intArg)
                Unit
            }
        }
    }
}
