/*
 * Executes one of four fixed SQL statements on a caller-supplied SQLiteConnection and returns the
 * result as Any. The constructor fields serve as bind arguments, and opType selects the statement:
 * 0 deletes matching live_visitors rows, 1 maps every matching row to a LiveVisitorEntity, 2
 * counts matching rows, and any other value deletes a row from reports. Each branch prepares its
 * statement inside use, binds, steps and lets use close it before returning, so no statement
 * outlives one invoke call. Because the fields are vals, one instance can be invoked repeatedly
 * with the same effect.
 */
package unnamed

import androidx.sqlite.SQLiteConnection
import com.zoho.salesiq.data.livevisitors.datasources.local.entities.LiveVisitorEntity

/*
 * Runs one of the live visitor or report statements on a connection, chosen by [opType].
 */
class LiveVisitorQueryFunction(
    val availability: Int,
    val opType: Int,
    val soid: Long
) : Function1<SQLiteConnection, Any> {

    // Defaults to deleting the live visitors of an availability and soid
    constructor(availability: Int, soid: Long) : this(availability, 0, soid)

    /**
     * The result type follows opType: Unit for both deletes, List<LiveVisitorEntity> for 1 and Int
     * for 2, so callers must cast according to the opType they constructed with. For example,
     * availability 1, opType 2 and soid 7 yield the number of live_visitors rows with soid 7 and
     * availability 1.
     */
    override fun invoke(_connection: SQLiteConnection): Any {
        // Only 0, 1 and 2 are matched explicitly; any other opType, such as 3 or -1, falls into
        // the reports delete.
        return when (opType) {
            0 -> {
                // Placeholders are bound by 1-based position in the order they appear in the SQL,
                // so here index 1 takes availability and index 2 takes soid.
                _connection.prepare("DELETE FROM live_visitors WHERE availability = ? AND soid = ?").use { statement ->
                    statement.bindLong(1, availability.toLong())
                    // soid is already a Long and is bound as is, while the Int availability is
                    // widened with toLong, which never changes its value.
                    statement.bindLong(2, soid)
                    // A single step executes the delete; its Boolean result is not inspected, so
                    // deleting zero rows is not distinguished from deleting several.
                    statement.step()
                    // use returns its block's last expression, so this Unit makes the branch value
                    // Unit rather than the Boolean from step.
                    Unit
                }
            }
            1 -> {
                // This query lists soid before availability, the reverse of the delete, so the
                // bind order below is reversed too; swapping them would match different rows
                // without any error.
                _connection.prepare("SELECT * FROM live_visitors WHERE soid = ? AND availability = ?").use { statement ->
                    statement.bindLong(1, soid)
                    statement.bindLong(2, availability.toLong())
                    // Every column position is resolved by name once, before the loop, and reused
                    // for each row, so the reads do not depend on the column order that SELECT *
                    // produces.
                    val _cursorIndexOfUvid = AppUtils2.getColumnIndexOrThrow(statement, "uvid")
                    val _cursorIndexOfSoid = AppUtils2.getColumnIndexOrThrow(statement, "soid")
                    val _cursorIndexOfUuid = AppUtils2.getColumnIndexOrThrow(statement, "uuid")
                    val _cursorIndexOfDetails = AppUtils2.getColumnIndexOrThrow(statement, "details")
                    val _cursorIndexOfPreviousPriority = AppUtils2.getColumnIndexOrThrow(statement, "previous_priority")
                    val _cursorIndexOfPriority = AppUtils2.getColumnIndexOrThrow(statement, "priority")
                    val _cursorIndexOfIntegrationData = AppUtils2.getColumnIndexOrThrow(statement, "integration_data")
                    val _cursorIndexOfCrmType = AppUtils2.getColumnIndexOrThrow(statement, "crm_type")
                    val _cursorIndexOfPathLastSyncTime = AppUtils2.getColumnIndexOrThrow(statement, "path_last_sync_time")
                    val _cursorIndexOfAttender = AppUtils2.getColumnIndexOrThrow(statement, "attender")
                    val _cursorIndexOfDepartment = AppUtils2.getColumnIndexOrThrow(statement, "department")
                    val _cursorIndexOfInTime = AppUtils2.getColumnIndexOrThrow(statement, "in_time")
                    val _cursorIndexOfName = AppUtils2.getColumnIndexOrThrow(statement, "name")
                    val _cursorIndexOfQuestion = AppUtils2.getColumnIndexOrThrow(statement, "question")
                    val _cursorIndexOfChatId = AppUtils2.getColumnIndexOrThrow(statement, "chat_id")
                    val _cursorIndexOfConversationId = AppUtils2.getColumnIndexOrThrow(statement, "conversation_id")
                    val _cursorIndexOfStatus = AppUtils2.getColumnIndexOrThrow(statement, "status")
                    val _cursorIndexOfUserId = AppUtils2.getColumnIndexOrThrow(statement, "user_id")
                    val _cursorIndexOfLastMessageInfo = AppUtils2.getColumnIndexOrThrow(statement, "last_message_info")
                    val _cursorIndexOfUnreadStatus = AppUtils2.getColumnIndexOrThrow(statement, "unread_status")
                    val _cursorIndexOfAvailability = AppUtils2.getColumnIndexOrThrow(statement, "availability")
                    val _cursorIndexOfUnreadCount = AppUtils2.getColumnIndexOrThrow(statement, "unread_count")
                    val _cursorIndexOfNotifyTitle = AppUtils2.getColumnIndexOrThrow(statement, "notify_title")
                    val _cursorIndexOfNotifyContent = AppUtils2.getColumnIndexOrThrow(statement, "notify_content")
                    val _cursorIndexOfMoreKey = AppUtils2.getColumnIndexOrThrow(statement, "more_key")
                    val _cursorIndexOfBotForward = AppUtils2.getColumnIndexOrThrow(statement, "bot_forward")
                    val _cursorIndexOfTransferPending = AppUtils2.getColumnIndexOrThrow(statement, "transfer_pending")
                    // Collects one entity per row. It stays empty when nothing matches, and
                    // because the query has no ORDER BY, this code does not fix the row order.
                    val _result = mutableListOf<LiveVisitorEntity>()
                    // step moves to the next row and returns false after the last one; use closes
                    // the statement even if a read inside this loop throws.
                    while (statement.step()) {
                        val _item: LiveVisitorEntity
                        val _tmpUvid: String
                        // uvid is read with no isNull check, as are previous_priority, priority,
                        // department, in_time, name and availability, so these columns are treated
                        // as always holding a value.
                        _tmpUvid = statement.getText(_cursorIndexOfUvid)
                        val _tmpSoid: Long?
                        if (statement.isNull(_cursorIndexOfSoid)) {
                            // A NULL column becomes a null field rather than a default, and the
                            // same pattern holds for every nullable column below.
                            _tmpSoid = null
                        } else {
                            _tmpSoid = statement.getLong(_cursorIndexOfSoid)
                        }
                        val _tmpUuid: String?
                        if (statement.isNull(_cursorIndexOfUuid)) {
                            _tmpUuid = null
                        } else {
                            _tmpUuid = statement.getText(_cursorIndexOfUuid)
                        }
                        val _tmpDetails: String?
                        if (statement.isNull(_cursorIndexOfDetails)) {
                            _tmpDetails = null
                        } else {
                            _tmpDetails = statement.getText(_cursorIndexOfDetails)
                        }
                        val _tmpPreviousPriority: Int
                        // getLong followed by toInt keeps only the low 32 bits, so a stored
                        // 4294967297 would arrive as 1; values within the Int range pass
                        // unchanged.
                        _tmpPreviousPriority = statement.getLong(_cursorIndexOfPreviousPriority).toInt()
                        val _tmpPriority: Int
                        _tmpPriority = statement.getLong(_cursorIndexOfPriority).toInt()
                        val _tmpIntegrationData: String?
                        if (statement.isNull(_cursorIndexOfIntegrationData)) {
                            _tmpIntegrationData = null
                        } else {
                            _tmpIntegrationData = statement.getText(_cursorIndexOfIntegrationData)
                        }
                        val _tmpCrmType: Int?
                        if (statement.isNull(_cursorIndexOfCrmType)) {
                            _tmpCrmType = null
                        } else {
                            // crm_type and status are the only nullable Int fields, and both are
                            // narrowed with toInt only after the null check.
                            _tmpCrmType = statement.getLong(_cursorIndexOfCrmType).toInt()
                        }
                        val _tmpPathLastSyncTime: Long?
                        if (statement.isNull(_cursorIndexOfPathLastSyncTime)) {
                            _tmpPathLastSyncTime = null
                        } else {
                            _tmpPathLastSyncTime = statement.getLong(_cursorIndexOfPathLastSyncTime)
                        }
                        val _tmpAttender: Long?
                        if (statement.isNull(_cursorIndexOfAttender)) {
                            _tmpAttender = null
                        } else {
                            _tmpAttender = statement.getLong(_cursorIndexOfAttender)
                        }
                        val _tmpDepartment: Long
                        _tmpDepartment = statement.getLong(_cursorIndexOfDepartment)
                        val _tmpInTime: Long
                        _tmpInTime = statement.getLong(_cursorIndexOfInTime)
                        val _tmpName: String
                        _tmpName = statement.getText(_cursorIndexOfName)
                        val _tmpQuestion: String?
                        if (statement.isNull(_cursorIndexOfQuestion)) {
                            _tmpQuestion = null
                        } else {
                            _tmpQuestion = statement.getText(_cursorIndexOfQuestion)
                        }
                        val _tmpChatId: String?
                        if (statement.isNull(_cursorIndexOfChatId)) {
                            _tmpChatId = null
                        } else {
                            _tmpChatId = statement.getText(_cursorIndexOfChatId)
                        }
                        val _tmpConversationId: Long?
                        if (statement.isNull(_cursorIndexOfConversationId)) {
                            _tmpConversationId = null
                        } else {
                            _tmpConversationId = statement.getLong(_cursorIndexOfConversationId)
                        }
                        val _tmpStatus: Int?
                        if (statement.isNull(_cursorIndexOfStatus)) {
                            _tmpStatus = null
                        } else {
                            _tmpStatus = statement.getLong(_cursorIndexOfStatus).toInt()
                        }
                        val _tmpUserId: String?
                        if (statement.isNull(_cursorIndexOfUserId)) {
                            _tmpUserId = null
                        } else {
                            _tmpUserId = statement.getText(_cursorIndexOfUserId)
                        }
                        val _tmpLastMessageInfo: String?
                        if (statement.isNull(_cursorIndexOfLastMessageInfo)) {
                            _tmpLastMessageInfo = null
                        } else {
                            _tmpLastMessageInfo = statement.getText(_cursorIndexOfLastMessageInfo)
                        }
                        val _tmpUnreadStatus: String?
                        if (statement.isNull(_cursorIndexOfUnreadStatus)) {
                            _tmpUnreadStatus = null
                        } else {
                            _tmpUnreadStatus = statement.getText(_cursorIndexOfUnreadStatus)
                        }
                        val _tmpAvailability: Int
                        _tmpAvailability = statement.getLong(_cursorIndexOfAvailability).toInt()
                        val _tmpUnreadCount: String?
                        if (statement.isNull(_cursorIndexOfUnreadCount)) {
                            _tmpUnreadCount = null
                        } else {
                            // unread_count is read with getText, so the entity receives it as a
                            // String?, not a number.
                            _tmpUnreadCount = statement.getText(_cursorIndexOfUnreadCount)
                        }
                        val _tmpNotifyTitle: String?
                        if (statement.isNull(_cursorIndexOfNotifyTitle)) {
                            _tmpNotifyTitle = null
                        } else {
                            _tmpNotifyTitle = statement.getText(_cursorIndexOfNotifyTitle)
                        }
                        val _tmpNotifyContent: String?
                        if (statement.isNull(_cursorIndexOfNotifyContent)) {
                            _tmpNotifyContent = null
                        } else {
                            _tmpNotifyContent = statement.getText(_cursorIndexOfNotifyContent)
                        }
                        val _tmpMoreKey: String?
                        if (statement.isNull(_cursorIndexOfMoreKey)) {
                            _tmpMoreKey = null
                        } else {
                            _tmpMoreKey = statement.getText(_cursorIndexOfMoreKey)
                        }
                        val _tmpBotForward: String?
                        if (statement.isNull(_cursorIndexOfBotForward)) {
                            _tmpBotForward = null
                        } else {
                            _tmpBotForward = statement.getText(_cursorIndexOfBotForward)
                        }
                        val _tmpTransferPending: String?
                        if (statement.isNull(_cursorIndexOfTransferPending)) {
                            _tmpTransferPending = null
                        } else {
                            _tmpTransferPending = statement.getText(_cursorIndexOfTransferPending)
                        }
                        // The 27 values are passed positionally, so their order must match the
                        // LiveVisitorEntity constructor's parameter order; swapping two parameters
                        // of the same type there would misassign fields without a compile error.
                        _item =
                            LiveVisitorEntity(_tmpUvid,_tmpSoid,_tmpUuid,_tmpDetails,_tmpPreviousPriority,_tmpPriority,_tmpIntegrationData,_tmpCrmType,_tmpPathLastSyncTime,_tmpAttender,_tmpDepartment,_tmpInTime,_tmpName,_tmpQuestion,_tmpChatId,_tmpConversationId,_tmpStatus,_tmpUserId,_tmpLastMessageInfo,_tmpUnreadStatus,_tmpAvailability,_tmpUnreadCount,_tmpNotifyTitle,_tmpNotifyContent,_tmpMoreKey,_tmpBotForward,_tmpTransferPending
                            )
                        _result.add(_item)
                    }
                    // The list is the value of use, so the statement is already closed when the
                    // caller receives it.
                    _result
                }
            }
            2 -> {
                // Same binding order as the select: soid first, then availability.
                _connection.prepare("SELECT Count(*) FROM live_visitors WHERE soid = ? AND availability = ?").use { statement ->
                    statement.bindLong(1, soid)
                    statement.bindLong(2, availability.toLong())
                    val _result: Int
                    // Count(*) without GROUP BY yields exactly one row even when nothing matches,
                    // so step normally returns true and a count of 0 comes from that row; the else
                    // branch is a fallback default of 0.
                    if (statement.step()) {
                        val _tmp: Int
                        // Column 0 is the only result column; result column indexes are 0-based,
                        // unlike the 1-based bind indexes.
                        _tmp = statement.getLong(0).toInt()
                        _result = _tmp
                    } else {
                        _result = 0
                    }
                    _result
                }
            }
            else -> {
                // Deletes from reports rather than live_visitors, binding soid first and then id.
                _connection.prepare("DELETE FROM reports WHERE soid = ? AND id = ?").use { statement ->
                    statement.bindLong(1, soid)
                    // The id placeholder takes the availability field, so for this opType that
                    // field carries the report id; for example, availability 42 deletes report 42
                    // of the given soid.
                    statement.bindLong(2, availability.toLong())
                    // As in the other delete, one step runs the statement and its Boolean result
                    // is ignored; the Unit below keeps the return type Unit.
                    statement.step()
                    Unit
                }
            }
        }
    }
}
