/*
 * Runs one of many small jobs, chosen by a fixed operation code, that all share a single Long
 * argument. The jobs count, list, delete or update rows by soid or id over a SQLite connection,
 * fill an Intent through support processors, unpack offsets, or draw a top border line. Each
 * database branch prepares one statement, binds the Long, steps through the rows and closes the
 * statement in a finally block. The operation code decides both what the Long means and what type
 * the invoke argument must have.
 */
package unnamed

import androidx.sqlite.SQLiteConnection as DbConnection
import androidx.room.util.getColumnIndexOrThrow
import android.content.Intent
import com.zoho.salesiq.data.livevisitors.datasources.local.entities.LiveVisitorEntity
import com.zoho.salesiq.data.visitorhistory.datasources.local.entities.VisitorEntity
import com.zoho.salesiq.data.visitorhistory.datasources.local.entities.VisitorHistoryViewEntity
import com.zoho.salesiq.pexhandlers.processors.EndSupportProcessor
import com.zoho.salesiq.pexhandlers.processors.LeaveSupportProcessor
import com.zoho.salesiq.pexhandlers.processors.PickupSupportProcessor
import com.zoho.salesiq.pexhandlers.processors.mtype.ModuleMessageProcessor
import kotlin.math.roundToInt

/**
 * soid is the bound value in every query, but in operations 19 and 23 it is bound to the id
 * column. In 3 and 17 it is a packed pair, and in the drawing fallback it is passed straight to
 * drawLine. operation is read again on each invoke and never changes.
 */
class DatabaseQueryFunction(val soid: Long, val operation: Int) : (Any?) -> Any? {

    /**
     * p1 must match the operation: a SQLite connection for query branches, an Intent for processor
     * branches, and a DrawScope for any code outside 0 to 23. Codes 3 and 17 ignore it. A
     * mismatched type fails with ClassCastException at the cast.
     */
    override fun invoke(p1: Any?): Any? {
        return when (operation) {
            0 -> {
                val conn = p1 as DbConnection
                // COUNT(*) always yields one row, so the 0 fallback below applies only if step
                // returns false; the Long count is narrowed to Int.
                val statement = conn.prepare("SELECT COUNT(*) FROM articles WHERE soid = ? AND enabled = 1")
                try {
                    statement.bindLong(1, soid)
                    if (statement.step()) statement.getLong(0).toInt() else 0
                } finally {
                    // Closing in finally releases the statement even when bind or step throws;
                    // every database branch follows this pattern.
                    statement.close()
                }
            }
            1 -> {
                val conn = p1 as DbConnection
                // Ids come back newest first by modified_time; no matches give an empty list,
                // never null.
                val statement = conn.prepare("SELECT id FROM articles WHERE soid = ? ORDER BY modified_time DESC")
                val list = ArrayList<String>()
                try {
                    statement.bindLong(1, soid)
                    while (statement.step()) {
                        list.add(statement.getText(0))
                    }
                } finally {
                    statement.close()
                }
                list
            }
            2 -> {
                val conn = p1 as DbConnection
                // Only the newest reopened conversation's time is read; null means either no such
                // row or a NULL time.
                val statement = conn.prepare("SELECT last_modified_time FROM conversations WHERE soid = ? AND reopen = 1 ORDER BY last_modified_time DESC LIMIT 1")
                try {
                    statement.bindLong(1, soid)
                    if (statement.step()) {
                        if (statement.isNull(0)) null else statement.getLong(0)
                    } else {
                        null
                    }
                } finally {
                    statement.close()
                }
            }
            3 -> {
                // soid carries two float bit patterns, x in the high 32 bits and y in the low 32.
                val xInt = soid shr 32
                val yInt = soid and 0xFFFFFFFFL
                // Each coordinate is rounded to the nearest Int, so 12.6f becomes 13 and -2.4f
                // becomes -2.
                val xRounded = Float.fromBits(xInt.toInt()).roundToInt()
                val yRounded = Float.fromBits(yInt.toInt()).roundToInt()
                // IntOffset constructor
                val packed = (xRounded.toLong() shl 32) or (yRounded.toLong() and 0xFFFFFFFFL)
                // y is masked to 32 bits before packing, so a negative y such as -2, whose Long
                // form is all ones in its high half, cannot overwrite the x bits.
                IntOffset(packed)
            }
            // The Intent and soid go to EndSupportProcessor, and whatever putCuidExtra returns
            // becomes the result.
            4 -> EndSupportProcessor.putCuidExtra(soid, p1 as Intent)
            5 -> {
                val conn = p1 as DbConnection
                // This query has no ORDER BY, so the ids come back in whatever order SQLite
                // returns them.
                val statement = conn.prepare("SELECT id FROM faqs WHERE soid = ?")
                val list = ArrayList<Long>()
                try {
                    statement.bindLong(1, soid)
                    while (statement.step()) {
                        list.add(statement.getLong(0))
                    }
                } finally {
                    statement.close()
                }
                list
            }
            6 -> {
                val conn = p1 as DbConnection
                // Same shape as operation 0 but over faqs: the count of enabled rows for this
                // soid, or 0 if step finds no row.
                val statement = conn.prepare("SELECT COUNT(*) FROM faqs WHERE soid = ? AND enabled = 1")
                try {
                    statement.bindLong(1, soid)
                    if (statement.step()) statement.getLong(0).toInt() else 0
                } finally {
                    statement.close()
                }
            }
            // Same as operation 4 but through LeaveSupportProcessor.
            7 -> LeaveSupportProcessor.putCuidExtra(soid, p1 as Intent)
            8 -> {
                val conn = p1 as DbConnection
                // SELECT * is read by column name, so the column order in live_visitors does not
                // matter, but every name looked up below must exist.
                val statement = conn.prepare("SELECT * FROM live_visitors WHERE soid = ?")
                val list = ArrayList<LiveVisitorEntity>()
                try {
                    statement.bindLong(1, soid)
                    // Indexes are resolved once before the loop; getColumnIndexOrThrow throws on a
                    // missing column, and finally still closes the statement.
                    val _cursorIndexOfUvid = getColumnIndexOrThrow(statement, "uvid")
                    val _cursorIndexOfSoid = getColumnIndexOrThrow(statement, "soid")
                    val _cursorIndexOfUuid = getColumnIndexOrThrow(statement, "uuid")
                    val _cursorIndexOfDetails = getColumnIndexOrThrow(statement, "details")
                    val _cursorIndexOfPreviousPriority = getColumnIndexOrThrow(statement, "previous_priority")
                    val _cursorIndexOfPriority = getColumnIndexOrThrow(statement, "priority")
                    val _cursorIndexOfIntegrationData = getColumnIndexOrThrow(statement, "integration_data")
                    val _cursorIndexOfCrmType = getColumnIndexOrThrow(statement, "crm_type")
                    val _cursorIndexOfPathLastSyncTime = getColumnIndexOrThrow(statement, "path_last_sync_time")
                    val _cursorIndexOfAttender = getColumnIndexOrThrow(statement, "attender")
                    val _cursorIndexOfDepartment = getColumnIndexOrThrow(statement, "department")
                    val _cursorIndexOfInTime = getColumnIndexOrThrow(statement, "in_time")
                    val _cursorIndexOfName = getColumnIndexOrThrow(statement, "name")
                    val _cursorIndexOfQuestion = getColumnIndexOrThrow(statement, "question")
                    val _cursorIndexOfCCID = getColumnIndexOrThrow(statement, "chat_id")
                    val _cursorIndexOfCVID = getColumnIndexOrThrow(statement, "conversation_id")
                    val _cursorIndexOfStatus = getColumnIndexOrThrow(statement, "status")
                    val _cursorIndexOfUserId = getColumnIndexOrThrow(statement, "user_id")
                    val _cursorIndexOfLastMessageInfo = getColumnIndexOrThrow(statement, "last_message_info")
                    val _cursorIndexOfUnreadStatus = getColumnIndexOrThrow(statement, "unread_status")
                    val _cursorIndexOfAvailability = getColumnIndexOrThrow(statement, "availability")
                    val _cursorIndexOfUnreadCount = getColumnIndexOrThrow(statement, "unread_count")
                    val _cursorIndexOfNotifyTitle = getColumnIndexOrThrow(statement, "notify_title")
                    val _cursorIndexOfNotifyContent = getColumnIndexOrThrow(statement, "notify_content")
                    val _cursorIndexOfMoreKey = getColumnIndexOrThrow(statement, "more_key")
                    val _cursorIndexOfBotForward = getColumnIndexOrThrow(statement, "bot_forward")
                    val _cursorIndexOfTransferPending = getColumnIndexOrThrow(statement, "transfer_pending")
                    while (statement.step()) {
                        // Columns read without an isNull check (uvid, previous_priority, priority,
                        // department, in_time, name, availability) are treated as non-null, and
                        // the others map NULL to null. The arguments are positional, so their
                        // order must match the LiveVisitorEntity constructor.
                        val _item = LiveVisitorEntity(
                            statement.getText(_cursorIndexOfUvid),
                            if (statement.isNull(_cursorIndexOfSoid)) null else statement.getLong(_cursorIndexOfSoid),
                            if (statement.isNull(_cursorIndexOfUuid)) null else statement.getText(_cursorIndexOfUuid),
                            if (statement.isNull(_cursorIndexOfDetails)) null else statement.getText(_cursorIndexOfDetails),
                            statement.getLong(_cursorIndexOfPreviousPriority).toInt(),
                            statement.getLong(_cursorIndexOfPriority).toInt(),
                            if (statement.isNull(_cursorIndexOfIntegrationData)) null else statement.getText(_cursorIndexOfIntegrationData),
                            if (statement.isNull(_cursorIndexOfCrmType)) null else statement.getLong(_cursorIndexOfCrmType).toInt(),
                            if (statement.isNull(_cursorIndexOfPathLastSyncTime)) null else statement.getLong(_cursorIndexOfPathLastSyncTime),
                            if (statement.isNull(_cursorIndexOfAttender)) null else statement.getLong(_cursorIndexOfAttender),
                            statement.getLong(_cursorIndexOfDepartment),
                            statement.getLong(_cursorIndexOfInTime),
                            statement.getText(_cursorIndexOfName),
                            if (statement.isNull(_cursorIndexOfQuestion)) null else statement.getText(_cursorIndexOfQuestion),
                            if (statement.isNull(_cursorIndexOfCCID)) null else statement.getText(_cursorIndexOfCCID),
                            if (statement.isNull(_cursorIndexOfCVID)) null else statement.getLong(_cursorIndexOfCVID),
                            if (statement.isNull(_cursorIndexOfStatus)) null else statement.getLong(_cursorIndexOfStatus).toInt(),
                            if (statement.isNull(_cursorIndexOfUserId)) null else statement.getText(_cursorIndexOfUserId),
                            if (statement.isNull(_cursorIndexOfLastMessageInfo)) null else statement.getText(_cursorIndexOfLastMessageInfo),
                            if (statement.isNull(_cursorIndexOfUnreadStatus)) null else statement.getText(_cursorIndexOfUnreadStatus),
                            statement.getLong(_cursorIndexOfAvailability).toInt(),
                            if (statement.isNull(_cursorIndexOfUnreadCount)) null else statement.getText(_cursorIndexOfUnreadCount),
                            if (statement.isNull(_cursorIndexOfNotifyTitle)) null else statement.getText(_cursorIndexOfNotifyTitle),
                            if (statement.isNull(_cursorIndexOfNotifyContent)) null else statement.getText(_cursorIndexOfNotifyContent),
                            if (statement.isNull(_cursorIndexOfMoreKey)) null else statement.getText(_cursorIndexOfMoreKey),
                            if (statement.isNull(_cursorIndexOfBotForward)) null else statement.getText(_cursorIndexOfBotForward),
                            if (statement.isNull(_cursorIndexOfTransferPending)) null else statement.getText(_cursorIndexOfTransferPending)
                        )
                        list.add(_item)
                    }
                } finally {
                    statement.close()
                }
                list
            }
            9 -> {
                val conn = p1 as DbConnection
                // Five SELECTs, one for each priority from 0 to 4, each count available visitors.
                // An aggregate without GROUP BY returns one row even when nothing matches, and its
                // bare priority columns are then NULL.
                val statement = conn.prepare("SELECT COUNT(*) AS count , priority, previous_priority FROM live_visitors WHERE soid = ? AND priority = 0 AND availability = 1 UNION ALL SELECT COUNT(*) AS count , priority, previous_priority FROM live_visitors WHERE soid = ? AND priority = 1 AND availability = 1 UNION ALL SELECT COUNT(*) AS count , priority, previous_priority FROM live_visitors WHERE soid = ? AND priority = 2 AND availability = 1 UNION ALL SELECT COUNT(*) AS count , priority, previous_priority FROM live_visitors WHERE soid = ? AND priority = 3 AND availability = 1 UNION ALL SELECT COUNT(*) AS count , priority, previous_priority FROM live_visitors WHERE soid = ? AND priority = 4 AND availability = 1")
                val list = ArrayList<LiveVisitorCount>()
                try {
                    // Every block of the union is filtered by the same soid
                    statement.bindLong(1, soid)
                    // Parameters are numbered from 1 in the order their ? marks appear, so all
                    // five must be bound or the later blocks would compare soid with NULL.
                    statement.bindLong(2, soid)
                    statement.bindLong(3, soid)
                    statement.bindLong(4, soid)
                    statement.bindLong(5, soid)
                    while (statement.step()) {
                        // The count is always present, while priority and previous_priority can be
                        // null. For example, a block with no available visitors yields count 0
                        // with both null.
                        list.add(LiveVisitorCount(
                            statement.getLong(0).toInt(),
                            if (statement.isNull(1)) null else statement.getLong(1).toInt(),
                            if (statement.isNull(2)) null else statement.getLong(2).toInt()
                        ))
                    }
                } finally {
                    statement.close()
                }
                list
            }
            10 -> {
                val conn = p1 as DbConnection
                // step() executes the delete; nothing is read back, so the branch returns Unit.
                val statement = conn.prepare("DELETE FROM live_visitors WHERE soid = ?")
                try {
                    statement.bindLong(1, soid)
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            11 -> {
                val conn = p1 as DbConnection
                // Visitor uvids, ordered newest in_time first.
                val statement = conn.prepare("SELECT uvid FROM live_visitors WHERE soid = ? ORDER BY in_time DESC")
                val list = ArrayList<String>()
                try {
                    statement.bindLong(1, soid)
                    while (statement.step()) {
                        list.add(statement.getText(0))
                    }
                } finally {
                    statement.close()
                }
                list
            }
            12 -> {
                val conn = p1 as DbConnection
                // Counts only rows with availability = 1 for this soid, the same filter each union
                // block above uses.
                val statement = conn.prepare("SELECT COUNT(*) FROM live_visitors WHERE soid = ? AND availability = 1")
                try {
                    statement.bindLong(1, soid)
                    if (statement.step()) statement.getLong(0).toInt() else 0
                } finally {
                    statement.close()
                }
            }
            // Codes 13 and 14 both go to ModuleMessageProcessor but call different methods on it.
            13 -> ModuleMessageProcessor.addCuidExtra(soid, p1 as Intent)
            14 -> ModuleMessageProcessor.addMissedAssignCuidExtra(soid, p1 as Intent)
            // Same pattern as 4 and 7, through PickupSupportProcessor.
            15 -> PickupSupportProcessor.putCuidExtra(soid, p1 as Intent)
            16 -> {
                val conn = p1 as DbConnection
                // Removes all canned replies under this soid; the result is Unit.
                val statement = conn.prepare("DELETE FROM canned_replies WHERE soid = ?")
                try {
                    statement.bindLong(1, soid)
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            17 -> {
                // Here soid is taken as an already packed offset, unlike operation 3, which rounds
                // two floats first.
                IntOffset(soid)
            }
            18 -> {
                val conn = p1 as DbConnection
                // Views for the soid, highest view_id first; is_selected becomes true for any
                // nonzero value.
                val statement = conn.prepare("SELECT * from vh_views where soid = ? ORDER BY view_id DESC")
                val list = ArrayList<VisitorHistoryViewEntity>()
                try {
                    statement.bindLong(1, soid)
                    val _cursorIndexOfId = getColumnIndexOrThrow(statement, "id")
                    val _cursorIndexOfSoid = getColumnIndexOrThrow(statement, "soid")
                    val _cursorIndexOfViewId = getColumnIndexOrThrow(statement, "view_id")
                    val _cursorIndexOfViewName = getColumnIndexOrThrow(statement, "view_name")
                    val _cursorIndexOfIsSelected = getColumnIndexOrThrow(statement, "is_selected")
                    while (statement.step()) {
                        val _item = VisitorHistoryViewEntity(
                            statement.getLong(_cursorIndexOfId),
                            statement.getLong(_cursorIndexOfSoid),
                            statement.getLong(_cursorIndexOfViewId),
                            statement.getText(_cursorIndexOfViewName),
                            statement.getLong(_cursorIndexOfIsSelected).toInt() != 0
                        )
                        list.add(_item)
                    }
                } finally {
                    statement.close()
                }
                list
            }
            19 -> {
                val conn = p1 as DbConnection
                // The Long is bound to id rather than soid, and exactly one row is expected.
                val statement = conn.prepare("SELECT * from vh_views where id = ?")
                try {
                    statement.bindLong(1, soid)
                    val _cursorIndexOfId = getColumnIndexOrThrow(statement, "id")
                    val _cursorIndexOfSoid = getColumnIndexOrThrow(statement, "soid")
                    val _cursorIndexOfViewId = getColumnIndexOrThrow(statement, "view_id")
                    val _cursorIndexOfViewName = getColumnIndexOrThrow(statement, "view_name")
                    val _cursorIndexOfIsSelected = getColumnIndexOrThrow(statement, "is_selected")
                    if (statement.step()) {
                        VisitorHistoryViewEntity(
                            statement.getLong(_cursorIndexOfId),
                            statement.getLong(_cursorIndexOfSoid),
                            statement.getLong(_cursorIndexOfViewId),
                            statement.getText(_cursorIndexOfViewName),
                            statement.getLong(_cursorIndexOfIsSelected).toInt() != 0
                        )
                    } else {
                        // A missing row is an error here rather than a null result.
                        throw IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type 'com.zoho.salesiq.`data`.visitorhistory.datasources.local.entities.VisitorHistoryViewEntity'.")
                    }
                } finally {
                    statement.close()
                }
            }
            20 -> {
                val conn = p1 as DbConnection
                // If several views have is_selected = 1, only the first row returned is read; the
                // result is null when none is selected or view_id is NULL.
                val statement = conn.prepare("SELECT view_id from vh_views where soid = ? and is_selected = 1")
                try {
                    statement.bindLong(1, soid)
                    if (statement.step()) {
                        if (statement.isNull(0)) null else statement.getLong(0)
                    } else {
                        null
                    }
                } finally {
                    statement.close()
                }
            }
            21 -> {
                val conn = p1 as DbConnection
                // Clears is_selected on every view of this soid; this branch does not select
                // another.
                val statement = conn.prepare("UPDATE vh_views SET is_selected = 0 where soid = ?")
                try {
                    statement.bindLong(1, soid)
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            22 -> {
                val conn = p1 as DbConnection
                // Removes all visitor history rows under this soid.
                val statement = conn.prepare("DELETE FROM vh_visitors WHERE soid = ?")
                try {
                    statement.bindLong(1, soid)
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            23 -> {
                val conn = p1 as DbConnection
                // Looks up one visitor by id using the Long, reading columns by name as in
                // operation 19.
                val statement = conn.prepare("SELECT * from vh_visitors where id = ?")
                try {
                    statement.bindLong(1, soid)
                    val _cursorIndexOfId = getColumnIndexOrThrow(statement, "id")
                    val _cursorIndexOfSoid = getColumnIndexOrThrow(statement, "soid")
                    val _cursorIndexOfUuid = getColumnIndexOrThrow(statement, "uuid")
                    val _cursorIndexOfViewId = getColumnIndexOrThrow(statement, "view_id")
                    val _cursorIndexOfName = getColumnIndexOrThrow(statement, "name")
                    val _cursorIndexOfCcode = getColumnIndexOrThrow(statement, "ccode")
                    val _cursorIndexOfEmail = getColumnIndexOrThrow(statement, "email")
                    val _cursorIndexOfIp = getColumnIndexOrThrow(statement, "ip")
                    val _cursorIndexOfSource = getColumnIndexOrThrow(statement, "source")
                    val _cursorIndexOfSourceInfo = getColumnIndexOrThrow(statement, "source_info")
                    val _cursorIndexOfTimeSpent = getColumnIndexOrThrow(statement, "time_spent")
                    val _cursorIndexOfOrganisation = getColumnIndexOrThrow(statement, "organisation")
                    val _cursorIndexOfPotential = getColumnIndexOrThrow(statement, "potential")
                    val _cursorIndexOfLastVisited = getColumnIndexOrThrow(statement, "last_visited")
                    if (statement.step()) {
                        // uuid, view_id, source and potential are read without a NULL check;
                        // potential becomes true for any nonzero value.
                        VisitorEntity(
                            statement.getLong(_cursorIndexOfId),
                            statement.getLong(_cursorIndexOfSoid),
                            statement.getText(_cursorIndexOfUuid),
                            statement.getLong(_cursorIndexOfViewId),
                            if (statement.isNull(_cursorIndexOfName)) null else statement.getText(_cursorIndexOfName),
                            if (statement.isNull(_cursorIndexOfCcode)) null else statement.getText(_cursorIndexOfCcode),
                            if (statement.isNull(_cursorIndexOfEmail)) null else statement.getText(_cursorIndexOfEmail),
                            if (statement.isNull(_cursorIndexOfIp)) null else statement.getText(_cursorIndexOfIp),
                            statement.getLong(_cursorIndexOfSource).toInt(),
                            if (statement.isNull(_cursorIndexOfSourceInfo)) null else statement.getText(_cursorIndexOfSourceInfo),
                            if (statement.isNull(_cursorIndexOfTimeSpent)) null else statement.getLong(_cursorIndexOfTimeSpent),
                            if (statement.isNull(_cursorIndexOfOrganisation)) null else statement.getText(_cursorIndexOfOrganisation),
                            statement.getLong(_cursorIndexOfPotential).toInt() != 0,
                            if (statement.isNull(_cursorIndexOfLastVisited)) null else statement.getLong(_cursorIndexOfLastVisited)
                        )
                    } else {
                        // As in operation 19, no matching row is an error rather than null.
                        throw IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type 'com.zoho.salesiq.`data`.visitorhistory.datasources.local.entities.VisitorEntity'.")
                    }
                } finally {
                    statement.close()
                }
            }
            else -> {
                // Every code not listed above lands here, so p1 must be a DrawScope for any
                // unknown operation.
                val scope = p1 as DrawScope
                // The stroke width is 0.33 converted to pixels by the scope.
                val borderWidth = scope.toPx(0.33f)
                val canvasSize = scope.getSize()
                // Raw bits of the canvas width (high half of the packed size)
                val canvasWidthBits = (canvasSize shr 32).toInt()
                // Line from the top-left corner (0, 0) to the top-right corner (width, 0)
                val lineEnd = Float.fromBits(canvasWidthBits).toRawBits().toLong().shl(32) or (0.0f.toRawBits().toLong() and 0xFFFFFFFFL)
                // The start 0L has zero bits in both halves, so it is the point (0, 0). lineEnd
                // keeps the width bits high and 0f low, so a canvas 100f wide gives (100, 0). soid
                // and the remaining arguments are passed through as given.
                DrawScopeHelper.drawLine(scope, soid, 0L, lineEnd, borderWidth, 0, null, 0.0f, 496)
                // Drawing produces no value, so the branch returns Unit.
                Unit
            }
        }
    }
}
