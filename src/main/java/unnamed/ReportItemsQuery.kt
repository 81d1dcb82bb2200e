/*
 * Depending on kind, either reads the rows of one report from a SQLite connection or builds an
 * offset, and returns the result as Any through the Function1 interface. In each query branch the
 * connection passed to invoke is cast, and a statement filtered on reportId is prepared and bound.
 * Every column position is then looked up by name once, and each stepped row is copied field by
 * field into an entity appended to a mutable list. Nullable columns are checked with isNull before
 * reading, so a SQL NULL becomes a Kotlin null rather than a default value. The statement is
 * closed by use when its block ends, and callers must cast the returned Any back to the type the
 * chosen kind produces.
 */
package unnamed

import androidx.compose.ui.unit.IntOffset
import androidx.sqlite.SQLiteConnection
import com.zoho.salesiq.data.reports.datasources.local.entities.LiveInsightsItemEntity
import com.zoho.salesiq.data.reports.datasources.local.entities.OperatorReportItemEntity

// kind selects what invoke does: load operator report items (0, 3), load live insights
// items (1, 2), or otherwise build the offset (0, reportId).
class ReportItemsQuery(
    val reportId: Int,
    val kind: Int
) : Function1<Any?, Any> {
    /**
     * arg is cast to SQLiteConnection only inside the two query branches, so a non-connection arg
     * throws ClassCastException there, while the else branch never touches arg; for example kind 7
     * or -1 with any arg, even null, simply returns IntOffset(0, reportId).
     */
    override fun invoke(arg: Any?): Any  = when (kind) {
        // SELECT * returns every column of operator_report_items, but the reads below do not
        // depend on column order because each position is looked up by name first.
        0, 3 -> (arg as SQLiteConnection).prepare("SELECT * FROM operator_report_items WHERE reportId = ?").use { stmt ->
            stmt.bindLong(1, reportId.toLong())
            // Positions are resolved once before the row loop, so each row reads by fixed index; a
            // renamed column must be mirrored in the matching string here for its reads to keep
            // targeting the right data.
            val _columnIndexOfId = AppUtils2.getColumnIndexOrThrow(stmt, "id")
            val _columnIndexOfReportId = AppUtils2.getColumnIndexOrThrow(stmt, "reportId")
            val _columnIndexOfSoid = AppUtils2.getColumnIndexOrThrow(stmt, "soid")
            val _columnIndexOfItemType = AppUtils2.getColumnIndexOrThrow(stmt, "itemType")
            val _columnIndexOfName = AppUtils2.getColumnIndexOrThrow(stmt, "name")
            val _columnIndexOfType = AppUtils2.getColumnIndexOrThrow(stmt, "type")
            val _columnIndexOfImageUrl = AppUtils2.getColumnIndexOrThrow(stmt, "imageUrl")
            val _columnIndexOfTotal = AppUtils2.getColumnIndexOrThrow(stmt, "total")
            val _columnIndexOfAvailable = AppUtils2.getColumnIndexOrThrow(stmt, "available")
            val _columnIndexOfIdle = AppUtils2.getColumnIndexOrThrow(stmt, "idle")
            val _columnIndexOfBusy = AppUtils2.getColumnIndexOrThrow(stmt, "busy")
            val _columnIndexOfEngaged = AppUtils2.getColumnIndexOrThrow(stmt, "engaged")
            val _columnIndexOfBreakTime = AppUtils2.getColumnIndexOrThrow(stmt, "breakTime")
            val _columnIndexOfAcceptance = AppUtils2.getColumnIndexOrThrow(stmt, "acceptance")
            val _columnIndexOfTotalAcceptance = AppUtils2.getColumnIndexOrThrow(stmt, "totalAcceptance")
            val _columnIndexOfTotalCloser = AppUtils2.getColumnIndexOrThrow(stmt, "totalCloser")
            val _columnIndexOfCloser = AppUtils2.getColumnIndexOrThrow(stmt, "closer")
            val _columnIndexOfTotalHours = AppUtils2.getColumnIndexOrThrow(stmt, "totalHours")
            val _columnIndexOfHours = AppUtils2.getColumnIndexOrThrow(stmt, "hours")
            val _columnIndexOfChats = AppUtils2.getColumnIndexOrThrow(stmt, "chats")
            val _columnIndexOfAverageRating = AppUtils2.getColumnIndexOrThrow(stmt, "averageRating")
            val _columnIndexOfHour = AppUtils2.getColumnIndexOrThrow(stmt, "hour")
            val _columnIndexOfValue = AppUtils2.getColumnIndexOrThrow(stmt, "value")
            // Starts empty; if no row matches reportId the loop body never runs and an empty list,
            // not null, is returned.
            val _result = mutableListOf<OperatorReportItemEntity>()
            // step advances to the next result row and returns false after the last one; the query
            // has no ORDER BY, so list order follows whatever order SQLite yields.
            while (stmt.step()) {
                val _item: OperatorReportItemEntity
                val _tmpId: Int
                // Integer columns are read as Long and narrowed with toInt, which keeps the low 32
                // bits, so a stored 4294967297 would become 1; the same narrowing applies to
                // reportId and hour.
                _tmpId = stmt.getLong(_columnIndexOfId).toInt()
                val _tmpReportId: Int
                _tmpReportId = stmt.getLong(_columnIndexOfReportId).toInt()
                val _tmpSoid: Long
                // soid stays a full Long and, like id, reportId and itemType, is read without an
                // isNull check, so these four columns are treated as always present.
                _tmpSoid = stmt.getLong(_columnIndexOfSoid)
                val _tmpItemType: String
                _tmpItemType = stmt.getText(_columnIndexOfItemType)
                // Each nullable column follows the same pattern: isNull is tested first so a SQL
                // NULL maps to null instead of being read through getText or getLong.
                val _tmpName: String?
                if (stmt.isNull(_columnIndexOfName)) {
                    _tmpName = null
                } else {
                    _tmpName = stmt.getText(_columnIndexOfName)
                }
                val _tmpType: String?
                if (stmt.isNull(_columnIndexOfType)) {
                    _tmpType = null
                } else {
                    _tmpType = stmt.getText(_columnIndexOfType)
                }
                val _tmpImageUrl: String?
                if (stmt.isNull(_columnIndexOfImageUrl)) {
                    _tmpImageUrl = null
                } else {
                    _tmpImageUrl = stmt.getText(_columnIndexOfImageUrl)
                }
                // The counters from total down to chats are Long?, so a stored 0 stays 0 and
                // remains distinct from a NULL, which becomes null.
                val _tmpTotal: Long?
                if (stmt.isNull(_columnIndexOfTotal)) {
                    _tmpTotal = null
                } else {
                    _tmpTotal = stmt.getLong(_columnIndexOfTotal)
                }
                val _tmpAvailable: Long?
                if (stmt.isNull(_columnIndexOfAvailable)) {
                    _tmpAvailable = null
                } else {
                    _tmpAvailable = stmt.getLong(_columnIndexOfAvailable)
                }
                val _tmpIdle: Long?
                if (stmt.isNull(_columnIndexOfIdle)) {
                    _tmpIdle = null
                } else {
                    _tmpIdle = stmt.getLong(_columnIndexOfIdle)
                }
                val _tmpBusy: Long?
                if (stmt.isNull(_columnIndexOfBusy)) {
                    _tmpBusy = null
                } else {
                    _tmpBusy = stmt.getLong(_columnIndexOfBusy)
                }
                val _tmpEngaged: Long?
                if (stmt.isNull(_columnIndexOfEngaged)) {
                    _tmpEngaged = null
                } else {
                    _tmpEngaged = stmt.getLong(_columnIndexOfEngaged)
                }
                val _tmpBreakTime: Long?
                if (stmt.isNull(_columnIndexOfBreakTime)) {
                    _tmpBreakTime = null
                } else {
                    _tmpBreakTime = stmt.getLong(_columnIndexOfBreakTime)
                }
                val _tmpAcceptance: Long?
                if (stmt.isNull(_columnIndexOfAcceptance)) {
                    _tmpAcceptance = null
                } else {
                    _tmpAcceptance = stmt.getLong(_columnIndexOfAcceptance)
                }
                val _tmpTotalAcceptance: Long?
                if (stmt.isNull(_columnIndexOfTotalAcceptance)) {
                    _tmpTotalAcceptance = null
                } else {
                    _tmpTotalAcceptance = stmt.getLong(_columnIndexOfTotalAcceptance)
                }
                val _tmpTotalCloser: Long?
                if (stmt.isNull(_columnIndexOfTotalCloser)) {
                    _tmpTotalCloser = null
                } else {
                    _tmpTotalCloser = stmt.getLong(_columnIndexOfTotalCloser)
                }
                val _tmpCloser: Long?
                if (stmt.isNull(_columnIndexOfCloser)) {
                    _tmpCloser = null
                } else {
                    _tmpCloser = stmt.getLong(_columnIndexOfCloser)
                }
                val _tmpTotalHours: Long?
                if (stmt.isNull(_columnIndexOfTotalHours)) {
                    _tmpTotalHours = null
                } else {
                    _tmpTotalHours = stmt.getLong(_columnIndexOfTotalHours)
                }
                val _tmpHours: Long?
                if (stmt.isNull(_columnIndexOfHours)) {
                    _tmpHours = null
                } else {
                    _tmpHours = stmt.getLong(_columnIndexOfHours)
                }
                val _tmpChats: Long?
                if (stmt.isNull(_columnIndexOfChats)) {
                    _tmpChats = null
                } else {
                    _tmpChats = stmt.getLong(_columnIndexOfChats)
                }
                // averageRating is the only column in this branch read with getDouble, so a stored
                // 4.5 reaches the entity as 4.5 instead of being cut to 4 as a Long read would.
                val _tmpAverageRating: Double?
                if (stmt.isNull(_columnIndexOfAverageRating)) {
                    _tmpAverageRating = null
                } else {
                    _tmpAverageRating = stmt.getDouble(_columnIndexOfAverageRating)
                }
                // hour is narrowed to Int only after the null check, so NULL becomes null rather
                // than 0.
                val _tmpHour: Int?
                if (stmt.isNull(_columnIndexOfHour)) {
                    _tmpHour = null
                } else {
                    _tmpHour = stmt.getLong(_columnIndexOfHour).toInt()
                }
                val _tmpValue: Long?
                if (stmt.isNull(_columnIndexOfValue)) {
                    _tmpValue = null
                } else {
                    _tmpValue = stmt.getLong(_columnIndexOfValue)
                }
                // Arguments are passed by position, so their order must match the constructor
                // parameter order of OperatorReportItemEntity; swapping two neighbouring Long?
                // values here would still compile and store figures under the wrong fields.
                _item = OperatorReportItemEntity(_tmpId,_tmpReportId,_tmpSoid,_tmpItemType,_tmpName,_tmpType,_tmpImageUrl,_tmpTotal,_tmpAvailable,_tmpIdle,_tmpBusy,_tmpEngaged,_tmpBreakTime,_tmpAcceptance,_tmpTotalAcceptance,_tmpTotalCloser,_tmpCloser,_tmpTotalHours,_tmpHours,_tmpChats,_tmpAverageRating,_tmpHour,_tmpValue)
                _result.add(_item)
            }
            // The list is the value of the use block and therefore of invoke; use closes the
            // statement after this expression is evaluated.
            _result
        }
        // Same pattern as the operator branch but against live_insights_items, producing
        // LiveInsightsItemEntity rows for the same bound reportId.
        1, 2 -> (arg as SQLiteConnection).prepare("SELECT * FROM live_insights_items WHERE reportId = ?").use { stmt ->
            stmt.bindLong(1, reportId.toLong())
            // As in the operator branch, lookups happen once before stepping, and the names here
            // must stay in step with the columns read inside the loop.
            val _columnIndexOfId = AppUtils2.getColumnIndexOrThrow(stmt, "id")
            val _columnIndexOfReportId = AppUtils2.getColumnIndexOrThrow(stmt, "reportId")
            val _columnIndexOfSoid = AppUtils2.getColumnIndexOrThrow(stmt, "soid")
            val _columnIndexOfItemType = AppUtils2.getColumnIndexOrThrow(stmt, "itemType")
            val _columnIndexOfVisitorName = AppUtils2.getColumnIndexOrThrow(stmt, "visitorName")
            val _columnIndexOfVisitorEmail = AppUtils2.getColumnIndexOrThrow(stmt, "visitorEmail")
            val _columnIndexOfTimeSpent = AppUtils2.getColumnIndexOrThrow(stmt, "timeSpent")
            val _columnIndexOfChatOwnerName = AppUtils2.getColumnIndexOrThrow(stmt, "chatOwnerName")
            val _columnIndexOfChatOwnerImgUrl = AppUtils2.getColumnIndexOrThrow(stmt, "chatOwnerImgUrl")
            val _columnIndexOfIsBot = AppUtils2.getColumnIndexOrThrow(stmt, "isBot")
            val _columnIndexOfDepartmentName = AppUtils2.getColumnIndexOrThrow(stmt, "departmentName")
            val _columnIndexOfChatId = AppUtils2.getColumnIndexOrThrow(stmt, "chatId")
            val _columnIndexOfDepartmentImgUrl = AppUtils2.getColumnIndexOrThrow(stmt, "departmentImgUrl")
            val _columnIndexOfReferenceId = AppUtils2.getColumnIndexOrThrow(stmt, "referenceId")
            val _columnIndexOfOperatorId = AppUtils2.getColumnIndexOrThrow(stmt, "operatorId")
            val _columnIndexOfOperatorName = AppUtils2.getColumnIndexOrThrow(stmt, "operatorName")
            val _columnIndexOfOperatorImgUrl = AppUtils2.getColumnIndexOrThrow(stmt, "operatorImgUrl")
            val _columnIndexOfStatus = AppUtils2.getColumnIndexOrThrow(stmt, "status")
            val _columnIndexOfTotalChats = AppUtils2.getColumnIndexOrThrow(stmt, "totalChats")
            val _columnIndexOfClosedChats = AppUtils2.getColumnIndexOrThrow(stmt, "closedChats")
            val _columnIndexOfRating = AppUtils2.getColumnIndexOrThrow(stmt, "rating")
            val _columnIndexOfDuration = AppUtils2.getColumnIndexOrThrow(stmt, "duration")
            val _columnIndexOfVisitorImgUrl = AppUtils2.getColumnIndexOrThrow(stmt, "visitorImgUrl")
            val _columnIndexOfFeedBack = AppUtils2.getColumnIndexOrThrow(stmt, "feedBack")
            // Empty when no row has this reportId, in which case an empty list is returned.
            val _result = mutableListOf<LiveInsightsItemEntity>()
            while (stmt.step()) {
                val _item: LiveInsightsItemEntity
                val _tmpId: Int
                // id and reportId are narrowed from Long to Int exactly as in the operator branch,
                // while soid stays a Long.
                _tmpId = stmt.getLong(_columnIndexOfId).toInt()
                val _tmpReportId: Int
                _tmpReportId = stmt.getLong(_columnIndexOfReportId).toInt()
                val _tmpSoid: Long
                _tmpSoid = stmt.getLong(_columnIndexOfSoid)
                val _tmpItemType: String
                // itemType is read without an isNull check, so this branch, like the operator one,
                // treats it as always present.
                _tmpItemType = stmt.getText(_columnIndexOfItemType)
                val _tmpVisitorName: String?
                if (stmt.isNull(_columnIndexOfVisitorName)) {
                    _tmpVisitorName = null
                } else {
                    _tmpVisitorName = stmt.getText(_columnIndexOfVisitorName)
                }
                val _tmpVisitorEmail: String?
                if (stmt.isNull(_columnIndexOfVisitorEmail)) {
                    _tmpVisitorEmail = null
                } else {
                    _tmpVisitorEmail = stmt.getText(_columnIndexOfVisitorEmail)
                }
                // timeSpent is numeric and read as Long?, while the name, email and image columns
                // around it are text.
                val _tmpTimeSpent: Long?
                if (stmt.isNull(_columnIndexOfTimeSpent)) {
                    _tmpTimeSpent = null
                } else {
                    _tmpTimeSpent = stmt.getLong(_columnIndexOfTimeSpent)
                }
                val _tmpChatOwnerName: String?
                if (stmt.isNull(_columnIndexOfChatOwnerName)) {
                    _tmpChatOwnerName = null
                } else {
                    _tmpChatOwnerName = stmt.getText(_columnIndexOfChatOwnerName)
                }
                val _tmpChatOwnerImgUrl: String?
                if (stmt.isNull(_columnIndexOfChatOwnerImgUrl)) {
                    _tmpChatOwnerImgUrl = null
                } else {
                    _tmpChatOwnerImgUrl = stmt.getText(_columnIndexOfChatOwnerImgUrl)
                }
                // isBot is stored as an integer and decoded through the intermediate _tmp so that
                // NULL stays null instead of collapsing to false.
                val _tmpIsBot: Boolean?
                val _tmp: Int?
                if (stmt.isNull(_columnIndexOfIsBot)) {
                    _tmp = null
                } else {
                    _tmp = stmt.getLong(_columnIndexOfIsBot).toInt()
                }
                // Any nonzero value counts as true: 1 gives true, 0 gives false, 5 gives true, and
                // a NULL leaves _tmp null, so let is skipped and the result is null.
                _tmpIsBot = _tmp?.let { it != 0 }
                val _tmpDepartmentName: String?
                if (stmt.isNull(_columnIndexOfDepartmentName)) {
                    _tmpDepartmentName = null
                } else {
                    _tmpDepartmentName = stmt.getText(_columnIndexOfDepartmentName)
                }
                // chatId is kept as a full Long, whereas referenceId and operatorId below are read
                // as text with getText.
                val _tmpChatId: Long?
                if (stmt.isNull(_columnIndexOfChatId)) {
                    _tmpChatId = null
                } else {
                    _tmpChatId = stmt.getLong(_columnIndexOfChatId)
                }
                val _tmpDepartmentImgUrl: String?
                if (stmt.isNull(_columnIndexOfDepartmentImgUrl)) {
                    _tmpDepartmentImgUrl = null
                } else {
                    _tmpDepartmentImgUrl = stmt.getText(_columnIndexOfDepartmentImgUrl)
                }
                val _tmpReferenceId: String?
                if (stmt.isNull(_columnIndexOfReferenceId)) {
                    _tmpReferenceId = null
                } else {
                    _tmpReferenceId = stmt.getText(_columnIndexOfReferenceId)
                }
                val _tmpOperatorId: String?
                if (stmt.isNull(_columnIndexOfOperatorId)) {
                    _tmpOperatorId = null
                } else {
                    _tmpOperatorId = stmt.getText(_columnIndexOfOperatorId)
                }
                val _tmpOperatorName: String?
                if (stmt.isNull(_columnIndexOfOperatorName)) {
                    _tmpOperatorName = null
                } else {
                    _tmpOperatorName = stmt.getText(_columnIndexOfOperatorName)
                }
                val _tmpOperatorImgUrl: String?
                if (stmt.isNull(_columnIndexOfOperatorImgUrl)) {
                    _tmpOperatorImgUrl = null
                } else {
                    _tmpOperatorImgUrl = stmt.getText(_columnIndexOfOperatorImgUrl)
                }
                val _tmpStatus: String?
                if (stmt.isNull(_columnIndexOfStatus)) {
                    _tmpStatus = null
                } else {
                    _tmpStatus = stmt.getText(_columnIndexOfStatus)
                }
                val _tmpTotalChats: Long?
                if (stmt.isNull(_columnIndexOfTotalChats)) {
                    _tmpTotalChats = null
                } else {
                    _tmpTotalChats = stmt.getLong(_columnIndexOfTotalChats)
                }
                val _tmpClosedChats: Long?
                if (stmt.isNull(_columnIndexOfClosedChats)) {
                    _tmpClosedChats = null
                } else {
                    _tmpClosedChats = stmt.getLong(_columnIndexOfClosedChats)
                }
                // rating is read as text, unlike averageRating in the operator branch, so the
                // entity receives the string exactly as stored.
                val _tmpRating: String?
                if (stmt.isNull(_columnIndexOfRating)) {
                    _tmpRating = null
                } else {
                    _tmpRating = stmt.getText(_columnIndexOfRating)
                }
                val _tmpDuration: Long?
                if (stmt.isNull(_columnIndexOfDuration)) {
                    _tmpDuration = null
                } else {
                    _tmpDuration = stmt.getLong(_columnIndexOfDuration)
                }
                val _tmpVisitorImgUrl: String?
                if (stmt.isNull(_columnIndexOfVisitorImgUrl)) {
                    _tmpVisitorImgUrl = null
                } else {
                    _tmpVisitorImgUrl = stmt.getText(_columnIndexOfVisitorImgUrl)
                }
                val _tmpFeedBack: String?
                if (stmt.isNull(_columnIndexOfFeedBack)) {
                    _tmpFeedBack = null
                } else {
                    _tmpFeedBack = stmt.getText(_columnIndexOfFeedBack)
                }
                // Positional arguments must again follow the constructor order of
                // LiveInsightsItemEntity; many neighbouring String? values share a type, so a
                // reordering would not be caught by the compiler.
                _item = LiveInsightsItemEntity(_tmpId,_tmpReportId,_tmpSoid,_tmpItemType,_tmpVisitorName,_tmpVisitorEmail,_tmpTimeSpent,_tmpChatOwnerName,_tmpChatOwnerImgUrl,_tmpIsBot,_tmpDepartmentName,_tmpChatId,_tmpDepartmentImgUrl,_tmpReferenceId,_tmpOperatorId,_tmpOperatorName,_tmpOperatorImgUrl,_tmpStatus,_tmpTotalChats,_tmpClosedChats,_tmpRating,_tmpDuration,_tmpVisitorImgUrl,_tmpFeedBack)
                _result.add(_item)
            }
            // Returned through use, which closes the statement whether the loop finishes or a read
            // throws partway; in the throwing case no partial list reaches the caller.
            _result
        }
        // Offset lambda: x = 0, y = reportId.
        else -> IntOffset(0, reportId)
    }
}
