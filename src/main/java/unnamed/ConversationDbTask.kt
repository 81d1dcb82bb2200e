/*
 * Runs one of three fixed SQL operations on a SQLiteConnection, chosen by which public constructor
 * built the task. The three constructors take the same four values in different orders and each
 * fixes mode. invoke then reads threadId, soid, conversationId and text with a meaning that
 * depends on that mode. Modes 0 and 1 run an UPDATE and return Unit, while mode 2 runs a query and
 * returns an ArrayList of LiveVisitorEntity. The task is itself a function from connection to
 * result, so it can be passed wherever such a block is expected.
 */
package unnamed

import androidx.sqlite.SQLiteConnection
import com.zoho.salesiq.data.livevisitors.datasources.local.entities.LiveVisitorEntity

/**
 * Private, so mode is only ever 0, 1 or 2, as fixed by the public constructors below; any other
 * value would fall into the query branch.
 */
class ConversationDbTask private constructor(
    val mode: Int,
    val threadId: Int,
    val soid: Long,
    val conversationId: Long,
    val text: String?
) : (SQLiteConnection) -> Any? {

    /**
     * Mode 1: threadId is written as the translation status. text must be non-null, because invoke
     * binds it with text!! and would throw NullPointerException otherwise.
     */
    constructor(threadId: Int, soid: Long, conversationId: Long, text: String?) : this(
        mode = 1,
        threadId = threadId,
        soid = soid,
        conversationId = conversationId,
        text = text
    )

    /**
     * Mode 2: threadId acts as the priority filter, conversationId as the attender and text as the
     * name fragment, which must be non-null. Kotlin picks among these overloads only by where the
     * Int and Long arguments sit, so swapping them silently selects another mode.
     */
    constructor(soid: Long, threadId: Int, conversationId: Long, text: String?) : this(
        mode = 2,
        threadId = threadId,
        soid = soid,
        conversationId = conversationId,
        text = text
    )

    /**
     * Mode 0 is the only overload that accepts a null text, which clears the summary by binding
     * SQL NULL.
     */
    constructor(text: String?, soid: Long, conversationId: Long, threadId: Int) : this(
        mode = 0,
        threadId = threadId,
        soid = soid,
        conversationId = conversationId,
        text = text
    )

    /**
     * Dispatches on mode. Each branch prepares its own statement and closes it before returning,
     * through finally or use, even when binding or stepping throws.
     */
    override fun invoke(connection: SQLiteConnection): Any {
        when (mode) {
            0 -> {
                val statement =
                    connection.prepare("UPDATE conversation_thread SET summary = ? WHERE soid = ? AND conversation_id = ? AND id = ?")
                try {
                    // bindText takes a non-null String, so a null summary has to go through
                    // bindNull instead.
                    if (text == null) statement.bindNull(1) else statement.bindText(1, text)
                    statement.bindLong(2, soid)
                    statement.bindLong(3, conversationId)
                    statement.bindLong(4, threadId.toLong())
                    // An UPDATE produces no rows, so a single step executes it and its boolean
                    // result is not needed.
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }

            1 -> {
                val statement =
                    connection.prepare("UPDATE conversations SET translation_status = ? WHERE soid = ? AND (conv_id = ? OR chat_id =?)")
                try {
                    // In this mode threadId carries the new translation_status value, not a thread
                    // id.
                    statement.bindLong(1, threadId.toLong())
                    statement.bindLong(2, soid)
                    statement.bindLong(3, conversationId)
                    // conversationId is matched against conv_id and text against chat_id, so a row
                    // matching either one of them is updated.
                    statement.bindText(4, text!!)
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }

            else -> {
                // Rows must belong to soid and have availability 1. The CASE picks the priority
                // test from the second parameter: threadId 2 keeps only priority 2 rows, while
                // threadId -1 keeps every row with priority above -1. Rows with status -3 or 3
                // pass only when attender equals conversationId, and rows with any other status
                // pass. The separate IS NULL test is needed because comparisons against a NULL
                // status yield NULL and would drop those rows. name must contain text as a
                // substring.
                connection.prepare("SELECT * FROM live_visitors WHERE soid = ? AND CASE WHEN ? >= 0 THEN priority = ? ELSE priority>? END AND availability = 1 AND (((status = -3 OR status = 3) AND attender = ?) OR (status != -3 AND status != 3) OR status IS NULL ) AND name LIKE '%'||?||'%' ORDER BY CASE WHEN priority = 1 then 1 WHEN priority = 2 then 2 WHEN priority = 3 then 3 WHEN priority = 4 then 4 WHEN priority = 0 then 5 END ASC,in_time DESC")
                    .use { statement ->
                        statement.bindLong(1, soid)
                        // The same value fills parameters 2, 3 and 4 because the SQL tests it once
                        // in the CASE and then compares priority with it in whichever branch
                        // applies.
                        statement.bindLong(2, threadId.toLong())
                        statement.bindLong(3, threadId.toLong())
                        statement.bindLong(4, threadId.toLong())
                        statement.bindLong(5, conversationId)
                        statement.bindText(6, text!!)

                        // Column positions are looked up by name once, before stepping, so every
                        // row reads by index. The query selects *, so this relies on live_visitors
                        // having each of these columns.
                        val uvidIndex = AppUtils2.getColumnIndexOrThrow(statement, "uvid")
                        val soidIndex = AppUtils2.getColumnIndexOrThrow(statement, "soid")
                        val uuidIndex = AppUtils2.getColumnIndexOrThrow(statement, "uuid")
                        val detailsIndex =
                            AppUtils2.getColumnIndexOrThrow(statement, "details")
                        val previousPriorityIndex =
                            AppUtils2.getColumnIndexOrThrow(statement, "previous_priority")
                        val priorityIndex =
                            AppUtils2.getColumnIndexOrThrow(statement, "priority")
                        val integrationDataIndex =
                            AppUtils2.getColumnIndexOrThrow(statement, "integration_data")
                        val crmTypeIndex =
                            AppUtils2.getColumnIndexOrThrow(statement, "crm_type")
                        val pathLastSyncTimeIndex =
                            AppUtils2.getColumnIndexOrThrow(
                                statement,
                                "path_last_sync_time"
                            )
                        val attenderIndex =
                            AppUtils2.getColumnIndexOrThrow(statement, "attender")
                        val departmentIndex =
                            AppUtils2.getColumnIndexOrThrow(statement, "department")
                        val inTimeIndex =
                            AppUtils2.getColumnIndexOrThrow(statement, "in_time")
                        val nameIndex = AppUtils2.getColumnIndexOrThrow(statement, "name")
                        val questionIndex =
                            AppUtils2.getColumnIndexOrThrow(statement, "question")
                        val chatIdIndex =
                            AppUtils2.getColumnIndexOrThrow(statement, "chat_id")
                        val conversationIdIndex =
                            AppUtils2.getColumnIndexOrThrow(statement, "conversation_id")
                        val statusIndex =
                            AppUtils2.getColumnIndexOrThrow(statement, "status")
                        val userIdIndex =
                            AppUtils2.getColumnIndexOrThrow(statement, "user_id")
                        val lastMessageInfoIndex =
                            AppUtils2.getColumnIndexOrThrow(statement, "last_message_info")
                        val unreadStatusIndex =
                            AppUtils2.getColumnIndexOrThrow(statement, "unread_status")
                        val availabilityIndex =
                            AppUtils2.getColumnIndexOrThrow(statement, "availability")
                        val unreadCountIndex =
                            AppUtils2.getColumnIndexOrThrow(statement, "unread_count")
                        val notifyTitleIndex =
                            AppUtils2.getColumnIndexOrThrow(statement, "notify_title")
                        val notifyContentIndex =
                            AppUtils2.getColumnIndexOrThrow(statement, "notify_content")
                        val moreKeyIndex =
                            AppUtils2.getColumnIndexOrThrow(statement, "more_key")
                        val botForwardIndex =
                            AppUtils2.getColumnIndexOrThrow(statement, "bot_forward")
                        val transferPendingIndex =
                            AppUtils2.getColumnIndexOrThrow(statement, "transfer_pending")

                        // Rows arrive already sorted by the query: priority 1, 2, 3, 4, then 0,
                        // with newer in_time first inside each group. A priority outside 0 to 4
                        // gives a NULL sort key, which SQLite places before all others in
                        // ascending order.
                        val visitors = ArrayList<LiveVisitorEntity>()
                        // step returns false after the last row, ending the loop, and with no
                        // matches the list stays empty. uvid, previous_priority, priority,
                        // department, in_time, name and availability are read directly, while
                        // every other column maps SQL NULL to Kotlin null.
                        while (statement.step()) {
                            // Arguments follow the entity's constructor order
                            visitors.add(
                                LiveVisitorEntity(
                                    statement.getText(uvidIndex),
                                    if (statement.isNull(soidIndex)) null else statement.getLong(
                                        soidIndex
                                    ),
                                    if (statement.isNull(uuidIndex)) null else statement.getText(
                                        uuidIndex
                                    ),
                                    if (statement.isNull(detailsIndex)) null else statement.getText(
                                        detailsIndex
                                    ),
                                    statement.getLong(previousPriorityIndex).toInt(),
                                    statement.getLong(priorityIndex).toInt(),
                                    if (statement.isNull(integrationDataIndex)) null else statement.getText(
                                        integrationDataIndex
                                    ),
                                    if (statement.isNull(crmTypeIndex)) null else statement.getLong(
                                        crmTypeIndex
                                    ).toInt(),
                                    if (statement.isNull(pathLastSyncTimeIndex)) null else statement.getLong(
                                        pathLastSyncTimeIndex
                                    ),
                                    if (statement.isNull(attenderIndex)) null else statement.getLong(
                                        attenderIndex
                                    ),
                                    statement.getLong(departmentIndex),
                                    statement.getLong(inTimeIndex),
                                    statement.getText(nameIndex),
                                    if (statement.isNull(questionIndex)) null else statement.getText(
                                        questionIndex
                                    ),
                                    if (statement.isNull(chatIdIndex)) null else statement.getText(
                                        chatIdIndex
                                    ),
                                    if (statement.isNull(conversationIdIndex)) null else statement.getLong(
                                        conversationIdIndex
                                    ),
                                    if (statement.isNull(statusIndex)) null else statement.getLong(
                                        statusIndex
                                    ).toInt(),
                                    if (statement.isNull(userIdIndex)) null else statement.getText(
                                        userIdIndex
                                    ),
                                    if (statement.isNull(lastMessageInfoIndex)) null else statement.getText(
                                        lastMessageInfoIndex
                                    ),
                                    if (statement.isNull(unreadStatusIndex)) null else statement.getText(
                                        unreadStatusIndex
                                    ),
                                    statement.getLong(availabilityIndex).toInt(),
                                    if (statement.isNull(unreadCountIndex)) null else statement.getText(
                                        unreadCountIndex
                                    ),
                                    if (statement.isNull(notifyTitleIndex)) null else statement.getText(
                                        notifyTitleIndex
                                    ),
                                    if (statement.isNull(notifyContentIndex)) null else statement.getText(
                                        notifyContentIndex
                                    ),
                                    if (statement.isNull(moreKeyIndex)) null else statement.getText(
                                        moreKeyIndex
                                    ),
                                    if (statement.isNull(botForwardIndex)) null else statement.getText(
                                        botForwardIndex
                                    ),
                                    if (statement.isNull(transferPendingIndex)) null else statement.getText(
                                        transferPendingIndex
                                    )
                                )
                            )
                        }
                        // Returning from inside use still closes the statement before the list
                        // reaches the caller.
                        return visitors
                    }
            }
        }
    }
}
