/*
 * Runs one of several fixed SQL operations, or a bit-packing step, chosen by classId each time the
 * object is invoked with a scope. Branches 0 and 3 select operator_report_items rows that match
 * reportId and itemType and map each row to an OperatorReportItemEntity. Branches 4 and 5 do the
 * same for live_insights_items into LiveInsightsItemEntity, and branch 5 hands the work to
 * loadLiveInsightsItems. Branches 1 and 2 delete the matching rows from those two tables and
 * return Unit. Any other classId, including the 6 set by the second constructor, combines a value
 * from itemType with the negated reportId into one Long.
 */
package unnamed

import com.zoho.salesiq.data.reports.datasources.local.entities.LiveInsightsItemEntity
import com.zoho.salesiq.data.reports.datasources.local.entities.OperatorReportItemEntity

/**
 * Called as a plain function from Any? to Any?, so the result type depends on classId: a
 * MutableList of entities, Unit, or whatever iq7 produces. Callers must cast the result
 * themselves. They must also pass a scope of the type the chosen branch casts to, or a
 * ClassCastException is thrown.
 */
class ReportItemsFunction : (Any?) -> Any? {
    /**
     * Branch selector read by invoke and fixed at construction. The values 0 through 5 each pick a
     * SQL operation. Every other value, negative ones included, goes to the packing branch.
     */
    val classId: Int
    /**
     * Bound to the reportId placeholder in every SQL branch. In the packing branch it is the
     * amount that gets negated and stored in the low 32 bits.
     */
    val reportId: Int
    /**
     * Typed Any because it holds a String for the SQL branches and a tia for the packing branch.
     * Each branch casts it, so a constructor that does not match classId only fails when invoke
     * runs, not when the object is built.
     */
    val itemType: Any

    /**
     * Query constructor, where the caller picks classId. The parameters come in the order
     * reportId, classId, itemType, which differs from the order of the fields above. A classId
     * outside 0 to 5 sends this String itemType to the packing branch, whose cast to tia then
     * throws.
     */
    constructor(reportId: Int, classId: Int, itemType: String) {
        this.classId = classId
        this.reportId = reportId
        this.itemType = itemType
    }

    // Offset variant: itemType holds the size state and reportId the offset amount.
    constructor(itemType: tia, reportId: Int) {
        // Fixed at 6, so invoke always takes the else branch for objects built this way and no SQL
        // branch can be reached.
        this.classId = 6
        this.itemType = itemType
        this.reportId = reportId
    }

    /**
     * Dispatches on classId. The SQL branches need scope to be a z6d and the packing branch needs
     * a uo4. Every SELECT branch builds and returns a new list, which is empty when no row
     * matches.
     */
    override fun invoke(scope: Any?): Any? {
        // Both fields are read once into locals, which the inline branches use.
        // loadLiveInsightsItems reads the fields directly, and since both are val it sees the same
        // values.
        val reportId = reportId
        val itemType = itemType
        return when (classId) {
            0 -> {
                // If scope is not a z6d this cast throws before any statement exists, so there is
                // nothing to close in that case.
                val connection = scope as z6d
                // The two ? placeholders are filled from the fields below, so reportId and
                // itemType never become part of the SQL text.
                val _stmt = connection.F0("SELECT * FROM operator_report_items WHERE reportId = ? AND itemType = ?")
                // Binding and row mapping both run inside try. The finally close therefore also
                // runs when the itemType cast fails or a column read throws partway through the
                // rows.
                try {
                    var _argIndex = 1
                    // _argIndex 1 receives reportId widened to Long and _argIndex 2 receives
                    // itemType. The String cast on the next binding throws if this object was
                    // built with the tia constructor.
                    _stmt.g(_argIndex, reportId.toLong())
                    _argIndex = 2
                    _stmt.A(_argIndex, itemType as String)
                    // Column positions are looked up once by name before the loop and reused for
                    // every row. So only the column names matter here, not their order in the
                    // table.
                    val _columnIndexOfId = xxb.r(_stmt, "id")
                    val _columnIndexOfReportId = xxb.r(_stmt, "reportId")
                    val _columnIndexOfSoid = xxb.r(_stmt, "soid")
                    val _columnIndexOfItemType = xxb.r(_stmt, "itemType")
                    val _columnIndexOfName = xxb.r(_stmt, "name")
                    val _columnIndexOfType = xxb.r(_stmt, "type")
                    val _columnIndexOfImageUrl = xxb.r(_stmt, "imageUrl")
                    val _columnIndexOfTotal = xxb.r(_stmt, "total")
                    val _columnIndexOfAvailable = xxb.r(_stmt, "available")
                    val _columnIndexOfIdle = xxb.r(_stmt, "idle")
                    val _columnIndexOfBusy = xxb.r(_stmt, "busy")
                    val _columnIndexOfEngaged = xxb.r(_stmt, "engaged")
                    val _columnIndexOfBreakTime = xxb.r(_stmt, "breakTime")
                    val _columnIndexOfAcceptance = xxb.r(_stmt, "acceptance")
                    val _columnIndexOfTotalAcceptance = xxb.r(_stmt, "totalAcceptance")
                    val _columnIndexOfTotalCloser = xxb.r(_stmt, "totalCloser")
                    val _columnIndexOfCloser = xxb.r(_stmt, "closer")
                    val _columnIndexOfTotalHours = xxb.r(_stmt, "totalHours")
                    val _columnIndexOfHours = xxb.r(_stmt, "hours")
                    val _columnIndexOfChats = xxb.r(_stmt, "chats")
                    val _columnIndexOfAverageRating = xxb.r(_stmt, "averageRating")
                    val _columnIndexOfHour = xxb.r(_stmt, "hour")
                    val _columnIndexOfValue = xxb.r(_stmt, "value")
                    // Entities are appended in the order the rows come back. Nothing is sorted or
                    // de-duplicated here, so two equal rows give two equal entities.
                    val _result = mutableListOf<OperatorReportItemEntity>()
                    // One entity is added each time C0 yields true. If the first call yields
                    // false, the empty list is returned.
                    while (_stmt.C0()) {
                        val _item: OperatorReportItemEntity
                        val _tmpId: Int
                        // id, reportId, soid and itemType are read without an isNull check and
                        // stored in non-null types. The Int fields go through toInt, which keeps
                        // only the low 32 bits: a stored 4294967297 becomes 1.
                        _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                        val _tmpReportId: Int
                        _tmpReportId = _stmt.getLong(_columnIndexOfReportId).toInt()
                        val _tmpSoid: Long
                        _tmpSoid = _stmt.getLong(_columnIndexOfSoid)
                        val _tmpItemType: String
                        _tmpItemType = _stmt.v0(_columnIndexOfItemType)
                        val _tmpName: String?
                        if (_stmt.isNull(_columnIndexOfName)) {
                            _tmpName = null
                        } else {
                            _tmpName = _stmt.v0(_columnIndexOfName)
                        }
                        val _tmpType: String?
                        if (_stmt.isNull(_columnIndexOfType)) {
                            _tmpType = null
                        } else {
                            _tmpType = _stmt.v0(_columnIndexOfType)
                        }
                        val _tmpImageUrl: String?
                        if (_stmt.isNull(_columnIndexOfImageUrl)) {
                            _tmpImageUrl = null
                        } else {
                            _tmpImageUrl = _stmt.v0(_columnIndexOfImageUrl)
                        }
                        // The counters from total through chats are all read as Long. A NULL in
                        // any of them stays null and is never turned into 0.
                        val _tmpTotal: Long?
                        if (_stmt.isNull(_columnIndexOfTotal)) {
                            _tmpTotal = null
                        } else {
                            _tmpTotal = _stmt.getLong(_columnIndexOfTotal)
                        }
                        val _tmpAvailable: Long?
                        if (_stmt.isNull(_columnIndexOfAvailable)) {
                            _tmpAvailable = null
                        } else {
                            _tmpAvailable = _stmt.getLong(_columnIndexOfAvailable)
                        }
                        val _tmpIdle: Long?
                        if (_stmt.isNull(_columnIndexOfIdle)) {
                            _tmpIdle = null
                        } else {
                            _tmpIdle = _stmt.getLong(_columnIndexOfIdle)
                        }
                        val _tmpBusy: Long?
                        if (_stmt.isNull(_columnIndexOfBusy)) {
                            _tmpBusy = null
                        } else {
                            _tmpBusy = _stmt.getLong(_columnIndexOfBusy)
                        }
                        val _tmpEngaged: Long?
                        if (_stmt.isNull(_columnIndexOfEngaged)) {
                            _tmpEngaged = null
                        } else {
                            _tmpEngaged = _stmt.getLong(_columnIndexOfEngaged)
                        }
                        val _tmpBreakTime: Long?
                        if (_stmt.isNull(_columnIndexOfBreakTime)) {
                            _tmpBreakTime = null
                        } else {
                            _tmpBreakTime = _stmt.getLong(_columnIndexOfBreakTime)
                        }
                        val _tmpAcceptance: Long?
                        if (_stmt.isNull(_columnIndexOfAcceptance)) {
                            _tmpAcceptance = null
                        } else {
                            _tmpAcceptance = _stmt.getLong(_columnIndexOfAcceptance)
                        }
                        val _tmpTotalAcceptance: Long?
                        if (_stmt.isNull(_columnIndexOfTotalAcceptance)) {
                            _tmpTotalAcceptance = null
                        } else {
                            _tmpTotalAcceptance = _stmt.getLong(_columnIndexOfTotalAcceptance)
                        }
                        val _tmpTotalCloser: Long?
                        if (_stmt.isNull(_columnIndexOfTotalCloser)) {
                            _tmpTotalCloser = null
                        } else {
                            _tmpTotalCloser = _stmt.getLong(_columnIndexOfTotalCloser)
                        }
                        val _tmpCloser: Long?
                        if (_stmt.isNull(_columnIndexOfCloser)) {
                            _tmpCloser = null
                        } else {
                            _tmpCloser = _stmt.getLong(_columnIndexOfCloser)
                        }
                        val _tmpTotalHours: Long?
                        if (_stmt.isNull(_columnIndexOfTotalHours)) {
                            _tmpTotalHours = null
                        } else {
                            _tmpTotalHours = _stmt.getLong(_columnIndexOfTotalHours)
                        }
                        val _tmpHours: Long?
                        if (_stmt.isNull(_columnIndexOfHours)) {
                            _tmpHours = null
                        } else {
                            _tmpHours = _stmt.getLong(_columnIndexOfHours)
                        }
                        val _tmpChats: Long?
                        if (_stmt.isNull(_columnIndexOfChats)) {
                            _tmpChats = null
                        } else {
                            _tmpChats = _stmt.getLong(_columnIndexOfChats)
                        }
                        // averageRating is the only column in this table that is read with
                        // getDouble, so fractional values survive.
                        val _tmpAverageRating: Double?
                        if (_stmt.isNull(_columnIndexOfAverageRating)) {
                            _tmpAverageRating = null
                        } else {
                            _tmpAverageRating = _stmt.getDouble(_columnIndexOfAverageRating)
                        }
                        // hour is read as Long and then narrowed with toInt, the same as id and
                        // reportId, so only its low 32 bits are kept.
                        val _tmpHour: Int?
                        if (_stmt.isNull(_columnIndexOfHour)) {
                            _tmpHour = null
                        } else {
                            _tmpHour = _stmt.getLong(_columnIndexOfHour).toInt()
                        }
                        val _tmpValue: Long?
                        if (_stmt.isNull(_columnIndexOfValue)) {
                            _tmpValue = null
                        } else {
                            _tmpValue = _stmt.getLong(_columnIndexOfValue)
                        }
                        // The 23 arguments follow the entity constructor's positional order.
                        // Adding or moving a column means changing the name lookups above, the
                        // reads in this loop and this call, all in the same order.
                        _item = OperatorReportItemEntity(_tmpId, _tmpReportId, _tmpSoid, _tmpItemType, _tmpName, _tmpType, _tmpImageUrl, _tmpTotal, _tmpAvailable, _tmpIdle, _tmpBusy, _tmpEngaged, _tmpBreakTime, _tmpAcceptance, _tmpTotalAcceptance, _tmpTotalCloser, _tmpCloser, _tmpTotalHours, _tmpHours, _tmpChats, _tmpAverageRating, _tmpHour, _tmpValue)
                        _result.add(_item)
                    }
                    // The list is the value of the try expression and so of this branch. The
                    // statement is closed in finally before the list reaches the caller.
                    _result
                } finally {
                    _stmt.close()
                }
            }
            // Delete branch. It binds the same two values as the select but does no column
            // lookups, and it returns Unit however many rows were removed.
            1 -> {
                val connection_1 = scope as z6d
                val _stmt_1 = connection_1.F0("DELETE FROM operator_report_items WHERE reportId = ? AND itemType = ?")
                try {
                    var _argIndex_1 = 1
                    _stmt_1.g(_argIndex_1, reportId.toLong())
                    _argIndex_1 = 2
                    _stmt_1.A(_argIndex_1, itemType as String)
                    // Called once to run the DELETE, and its Boolean result is ignored. A call
                    // that matches zero rows therefore looks the same to the caller as one that
                    // removes many.
                    _stmt_1.C0()
                } finally {
                    _stmt_1.close()
                }
                Unit
            }
            // Same as branch 1 but aimed at live_insights_items; operator_report_items is not
            // touched.
            2 -> {
                val connection_2 = scope as z6d
                val _stmt_2 = connection_2.F0("DELETE FROM live_insights_items WHERE reportId = ? AND itemType = ?")
                try {
                    var _argIndex_2 = 1
                    _stmt_2.g(_argIndex_2, reportId.toLong())
                    _argIndex_2 = 2
                    _stmt_2.A(_argIndex_2, itemType as String)
                    _stmt_2.C0()
                } finally {
                    _stmt_2.close()
                }
                Unit
            }
            // Same query, bindings and row mapping as branch 0. For the same inputs and table
            // contents, classId 0 and 3 return equal lists.
            3 -> {
                val connection_4 = scope as z6d
                val _stmt_4 = connection_4.F0("SELECT * FROM operator_report_items WHERE reportId = ? AND itemType = ?")
                try {
                    var _argIndex_4 = 1
                    _stmt_4.g(_argIndex_4, reportId.toLong())
                    _argIndex_4 = 2
                    _stmt_4.A(_argIndex_4, itemType as String)
                    val _columnIndexOfId_1 = xxb.r(_stmt_4, "id")
                    val _columnIndexOfReportId_1 = xxb.r(_stmt_4, "reportId")
                    val _columnIndexOfSoid_1 = xxb.r(_stmt_4, "soid")
                    val _columnIndexOfItemType_1 = xxb.r(_stmt_4, "itemType")
                    val _columnIndexOfName_1 = xxb.r(_stmt_4, "name")
                    val _columnIndexOfType_1 = xxb.r(_stmt_4, "type")
                    val _columnIndexOfImageUrl_1 = xxb.r(_stmt_4, "imageUrl")
                    val _columnIndexOfTotal_1 = xxb.r(_stmt_4, "total")
                    val _columnIndexOfAvailable_1 = xxb.r(_stmt_4, "available")
                    val _columnIndexOfIdle_1 = xxb.r(_stmt_4, "idle")
                    val _columnIndexOfBusy_1 = xxb.r(_stmt_4, "busy")
                    val _columnIndexOfEngaged_1 = xxb.r(_stmt_4, "engaged")
                    val _columnIndexOfBreakTime_1 = xxb.r(_stmt_4, "breakTime")
                    val _columnIndexOfAcceptance_1 = xxb.r(_stmt_4, "acceptance")
                    val _columnIndexOfTotalAcceptance_1 = xxb.r(_stmt_4, "totalAcceptance")
                    val _columnIndexOfTotalCloser_1 = xxb.r(_stmt_4, "totalCloser")
                    val _columnIndexOfCloser_1 = xxb.r(_stmt_4, "closer")
                    val _columnIndexOfTotalHours_1 = xxb.r(_stmt_4, "totalHours")
                    val _columnIndexOfHours_1 = xxb.r(_stmt_4, "hours")
                    val _columnIndexOfChats_1 = xxb.r(_stmt_4, "chats")
                    val _columnIndexOfAverageRating_1 = xxb.r(_stmt_4, "averageRating")
                    val _columnIndexOfHour_1 = xxb.r(_stmt_4, "hour")
                    val _columnIndexOfValue_1 = xxb.r(_stmt_4, "value")
                    val _result_1 = mutableListOf<OperatorReportItemEntity>()
                    // Collects one entity per row while C0 yields true, exactly as in branch 0.
                    while (_stmt_4.C0()) {
                        val _item_1: OperatorReportItemEntity
                        val _tmpId_1: Int
                        // The same narrowing as branch 0 applies: id and reportId keep only their
                        // low 32 bits.
                        _tmpId_1 = _stmt_4.getLong(_columnIndexOfId_1).toInt()
                        val _tmpReportId_1: Int
                        _tmpReportId_1 = _stmt_4.getLong(_columnIndexOfReportId_1).toInt()
                        val _tmpSoid_1: Long
                        _tmpSoid_1 = _stmt_4.getLong(_columnIndexOfSoid_1)
                        val _tmpItemType_1: String
                        _tmpItemType_1 = _stmt_4.v0(_columnIndexOfItemType_1)
                        val _tmpName_1: String?
                        if (_stmt_4.isNull(_columnIndexOfName_1)) {
                            _tmpName_1 = null
                        } else {
                            _tmpName_1 = _stmt_4.v0(_columnIndexOfName_1)
                        }
                        val _tmpType_1: String?
                        if (_stmt_4.isNull(_columnIndexOfType_1)) {
                            _tmpType_1 = null
                        } else {
                            _tmpType_1 = _stmt_4.v0(_columnIndexOfType_1)
                        }
                        val _tmpImageUrl_1: String?
                        if (_stmt_4.isNull(_columnIndexOfImageUrl_1)) {
                            _tmpImageUrl_1 = null
                        } else {
                            _tmpImageUrl_1 = _stmt_4.v0(_columnIndexOfImageUrl_1)
                        }
                        val _tmpTotal_1: Long?
                        if (_stmt_4.isNull(_columnIndexOfTotal_1)) {
                            _tmpTotal_1 = null
                        } else {
                            _tmpTotal_1 = _stmt_4.getLong(_columnIndexOfTotal_1)
                        }
                        val _tmpAvailable_1: Long?
                        if (_stmt_4.isNull(_columnIndexOfAvailable_1)) {
                            _tmpAvailable_1 = null
                        } else {
                            _tmpAvailable_1 = _stmt_4.getLong(_columnIndexOfAvailable_1)
                        }
                        val _tmpIdle_1: Long?
                        if (_stmt_4.isNull(_columnIndexOfIdle_1)) {
                            _tmpIdle_1 = null
                        } else {
                            _tmpIdle_1 = _stmt_4.getLong(_columnIndexOfIdle_1)
                        }
                        val _tmpBusy_1: Long?
                        if (_stmt_4.isNull(_columnIndexOfBusy_1)) {
                            _tmpBusy_1 = null
                        } else {
                            _tmpBusy_1 = _stmt_4.getLong(_columnIndexOfBusy_1)
                        }
                        val _tmpEngaged_1: Long?
                        if (_stmt_4.isNull(_columnIndexOfEngaged_1)) {
                            _tmpEngaged_1 = null
                        } else {
                            _tmpEngaged_1 = _stmt_4.getLong(_columnIndexOfEngaged_1)
                        }
                        val _tmpBreakTime_1: Long?
                        if (_stmt_4.isNull(_columnIndexOfBreakTime_1)) {
                            _tmpBreakTime_1 = null
                        } else {
                            _tmpBreakTime_1 = _stmt_4.getLong(_columnIndexOfBreakTime_1)
                        }
                        val _tmpAcceptance_1: Long?
                        if (_stmt_4.isNull(_columnIndexOfAcceptance_1)) {
                            _tmpAcceptance_1 = null
                        } else {
                            _tmpAcceptance_1 = _stmt_4.getLong(_columnIndexOfAcceptance_1)
                        }
                        val _tmpTotalAcceptance_1: Long?
                        if (_stmt_4.isNull(_columnIndexOfTotalAcceptance_1)) {
                            _tmpTotalAcceptance_1 = null
                        } else {
                            _tmpTotalAcceptance_1 = _stmt_4.getLong(_columnIndexOfTotalAcceptance_1)
                        }
                        val _tmpTotalCloser_1: Long?
                        if (_stmt_4.isNull(_columnIndexOfTotalCloser_1)) {
                            _tmpTotalCloser_1 = null
                        } else {
                            _tmpTotalCloser_1 = _stmt_4.getLong(_columnIndexOfTotalCloser_1)
                        }
                        val _tmpCloser_1: Long?
                        if (_stmt_4.isNull(_columnIndexOfCloser_1)) {
                            _tmpCloser_1 = null
                        } else {
                            _tmpCloser_1 = _stmt_4.getLong(_columnIndexOfCloser_1)
                        }
                        val _tmpTotalHours_1: Long?
                        if (_stmt_4.isNull(_columnIndexOfTotalHours_1)) {
                            _tmpTotalHours_1 = null
                        } else {
                            _tmpTotalHours_1 = _stmt_4.getLong(_columnIndexOfTotalHours_1)
                        }
                        val _tmpHours_1: Long?
                        if (_stmt_4.isNull(_columnIndexOfHours_1)) {
                            _tmpHours_1 = null
                        } else {
                            _tmpHours_1 = _stmt_4.getLong(_columnIndexOfHours_1)
                        }
                        val _tmpChats_1: Long?
                        if (_stmt_4.isNull(_columnIndexOfChats_1)) {
                            _tmpChats_1 = null
                        } else {
                            _tmpChats_1 = _stmt_4.getLong(_columnIndexOfChats_1)
                        }
                        val _tmpAverageRating_1: Double?
                        if (_stmt_4.isNull(_columnIndexOfAverageRating_1)) {
                            _tmpAverageRating_1 = null
                        } else {
                            _tmpAverageRating_1 = _stmt_4.getDouble(_columnIndexOfAverageRating_1)
                        }
                        val _tmpHour_1: Int?
                        if (_stmt_4.isNull(_columnIndexOfHour_1)) {
                            _tmpHour_1 = null
                        } else {
                            _tmpHour_1 = _stmt_4.getLong(_columnIndexOfHour_1).toInt()
                        }
                        val _tmpValue_1: Long?
                        if (_stmt_4.isNull(_columnIndexOfValue_1)) {
                            _tmpValue_1 = null
                        } else {
                            _tmpValue_1 = _stmt_4.getLong(_columnIndexOfValue_1)
                        }
                        // The constructor argument order matches branch 0. A schema change has to
                        // be applied to both branches to keep them returning equal lists.
                        _item_1 = OperatorReportItemEntity(_tmpId_1, _tmpReportId_1, _tmpSoid_1, _tmpItemType_1, _tmpName_1, _tmpType_1, _tmpImageUrl_1, _tmpTotal_1, _tmpAvailable_1, _tmpIdle_1, _tmpBusy_1, _tmpEngaged_1, _tmpBreakTime_1, _tmpAcceptance_1, _tmpTotalAcceptance_1, _tmpTotalCloser_1, _tmpCloser_1, _tmpTotalHours_1, _tmpHours_1, _tmpChats_1, _tmpAverageRating_1, _tmpHour_1, _tmpValue_1)
                        _result_1.add(_item_1)
                    }
                    _result_1
                } finally {
                    _stmt_4.close()
                }
            }
            // Runs the same query and mapping as loadLiveInsightsItems, written out in place, so
            // classId 4 and 5 give equal lists for the same data.
            4 -> {
                val connection_5 = scope as z6d
                val _stmt_5 = connection_5.F0("SELECT * FROM live_insights_items WHERE reportId = ? AND itemType = ?")
                try {
                    var _argIndex_5 = 1
                    _stmt_5.g(_argIndex_5, reportId.toLong())
                    _argIndex_5 = 2
                    _stmt_5.A(_argIndex_5, itemType as String)
                    // This table shares id, reportId, soid and itemType with
                    // operator_report_items. Its other twenty columns, visitorName through
                    // feedBack, belong to it alone.
                    val _columnIndexOfId_2 = xxb.r(_stmt_5, "id")
                    val _columnIndexOfReportId_2 = xxb.r(_stmt_5, "reportId")
                    val _columnIndexOfSoid_2 = xxb.r(_stmt_5, "soid")
                    val _columnIndexOfItemType_2 = xxb.r(_stmt_5, "itemType")
                    val _columnIndexOfVisitorName = xxb.r(_stmt_5, "visitorName")
                    val _columnIndexOfVisitorEmail = xxb.r(_stmt_5, "visitorEmail")
                    val _columnIndexOfTimeSpent = xxb.r(_stmt_5, "timeSpent")
                    val _columnIndexOfChatOwnerName = xxb.r(_stmt_5, "chatOwnerName")
                    val _columnIndexOfChatOwnerImgUrl = xxb.r(_stmt_5, "chatOwnerImgUrl")
                    val _columnIndexOfIsBot = xxb.r(_stmt_5, "isBot")
                    val _columnIndexOfDepartmentName = xxb.r(_stmt_5, "departmentName")
                    val _columnIndexOfChatId = xxb.r(_stmt_5, "chatId")
                    val _columnIndexOfDepartmentImgUrl = xxb.r(_stmt_5, "departmentImgUrl")
                    val _columnIndexOfReferenceId = xxb.r(_stmt_5, "referenceId")
                    val _columnIndexOfOperatorId = xxb.r(_stmt_5, "operatorId")
                    val _columnIndexOfOperatorName = xxb.r(_stmt_5, "operatorName")
                    val _columnIndexOfOperatorImgUrl = xxb.r(_stmt_5, "operatorImgUrl")
                    val _columnIndexOfStatus = xxb.r(_stmt_5, "status")
                    val _columnIndexOfTotalChats = xxb.r(_stmt_5, "totalChats")
                    val _columnIndexOfClosedChats = xxb.r(_stmt_5, "closedChats")
                    val _columnIndexOfRating = xxb.r(_stmt_5, "rating")
                    val _columnIndexOfDuration = xxb.r(_stmt_5, "duration")
                    val _columnIndexOfVisitorImgUrl = xxb.r(_stmt_5, "visitorImgUrl")
                    val _columnIndexOfFeedBack = xxb.r(_stmt_5, "feedBack")
                    val _result_2 = mutableListOf<LiveInsightsItemEntity>()
                    while (_stmt_5.C0()) {
                        val _item_2: LiveInsightsItemEntity
                        val _tmpId_2: Int
                        _tmpId_2 = _stmt_5.getLong(_columnIndexOfId_2).toInt()
                        val _tmpReportId_2: Int
                        _tmpReportId_2 = _stmt_5.getLong(_columnIndexOfReportId_2).toInt()
                        val _tmpSoid_2: Long
                        _tmpSoid_2 = _stmt_5.getLong(_columnIndexOfSoid_2)
                        val _tmpItemType_2: String
                        _tmpItemType_2 = _stmt_5.v0(_columnIndexOfItemType_2)
                        val _tmpVisitorName: String?
                        if (_stmt_5.isNull(_columnIndexOfVisitorName)) {
                            _tmpVisitorName = null
                        } else {
                            _tmpVisitorName = _stmt_5.v0(_columnIndexOfVisitorName)
                        }
                        val _tmpVisitorEmail: String?
                        if (_stmt_5.isNull(_columnIndexOfVisitorEmail)) {
                            _tmpVisitorEmail = null
                        } else {
                            _tmpVisitorEmail = _stmt_5.v0(_columnIndexOfVisitorEmail)
                        }
                        val _tmpTimeSpent: Long?
                        if (_stmt_5.isNull(_columnIndexOfTimeSpent)) {
                            _tmpTimeSpent = null
                        } else {
                            _tmpTimeSpent = _stmt_5.getLong(_columnIndexOfTimeSpent)
                        }
                        val _tmpChatOwnerName: String?
                        if (_stmt_5.isNull(_columnIndexOfChatOwnerName)) {
                            _tmpChatOwnerName = null
                        } else {
                            _tmpChatOwnerName = _stmt_5.v0(_columnIndexOfChatOwnerName)
                        }
                        val _tmpChatOwnerImgUrl: String?
                        if (_stmt_5.isNull(_columnIndexOfChatOwnerImgUrl)) {
                            _tmpChatOwnerImgUrl = null
                        } else {
                            _tmpChatOwnerImgUrl = _stmt_5.v0(_columnIndexOfChatOwnerImgUrl)
                        }
                        // isBot is stored as an integer and narrowed with toInt before the zero
                        // test. NULL stays null, 0 gives false, and 1 or 2 give true. A stored
                        // 4294967296 narrows to 0 and so gives false.
                        val _tmpIsBotValue: Int?
                        if (_stmt_5.isNull(_columnIndexOfIsBot)) {
                            _tmpIsBotValue = null
                        } else {
                            _tmpIsBotValue = _stmt_5.getLong(_columnIndexOfIsBot).toInt()
                        }
                        val _tmpIsBot: Boolean?
                        if (_tmpIsBotValue != null) {
                            _tmpIsBot = _tmpIsBotValue != 0
                        } else {
                            _tmpIsBot = null
                        }
                        val _tmpDepartmentName: String?
                        if (_stmt_5.isNull(_columnIndexOfDepartmentName)) {
                            _tmpDepartmentName = null
                        } else {
                            _tmpDepartmentName = _stmt_5.v0(_columnIndexOfDepartmentName)
                        }
                        // chatId is read as a Long, while referenceId and operatorId are read as
                        // strings with v0.
                        val _tmpChatId: Long?
                        if (_stmt_5.isNull(_columnIndexOfChatId)) {
                            _tmpChatId = null
                        } else {
                            _tmpChatId = _stmt_5.getLong(_columnIndexOfChatId)
                        }
                        val _tmpDepartmentImgUrl: String?
                        if (_stmt_5.isNull(_columnIndexOfDepartmentImgUrl)) {
                            _tmpDepartmentImgUrl = null
                        } else {
                            _tmpDepartmentImgUrl = _stmt_5.v0(_columnIndexOfDepartmentImgUrl)
                        }
                        val _tmpReferenceId: String?
                        if (_stmt_5.isNull(_columnIndexOfReferenceId)) {
                            _tmpReferenceId = null
                        } else {
                            _tmpReferenceId = _stmt_5.v0(_columnIndexOfReferenceId)
                        }
                        val _tmpOperatorId: String?
                        if (_stmt_5.isNull(_columnIndexOfOperatorId)) {
                            _tmpOperatorId = null
                        } else {
                            _tmpOperatorId = _stmt_5.v0(_columnIndexOfOperatorId)
                        }
                        val _tmpOperatorName: String?
                        if (_stmt_5.isNull(_columnIndexOfOperatorName)) {
                            _tmpOperatorName = null
                        } else {
                            _tmpOperatorName = _stmt_5.v0(_columnIndexOfOperatorName)
                        }
                        val _tmpOperatorImgUrl: String?
                        if (_stmt_5.isNull(_columnIndexOfOperatorImgUrl)) {
                            _tmpOperatorImgUrl = null
                        } else {
                            _tmpOperatorImgUrl = _stmt_5.v0(_columnIndexOfOperatorImgUrl)
                        }
                        val _tmpStatus: String?
                        if (_stmt_5.isNull(_columnIndexOfStatus)) {
                            _tmpStatus = null
                        } else {
                            _tmpStatus = _stmt_5.v0(_columnIndexOfStatus)
                        }
                        val _tmpTotalChats: Long?
                        if (_stmt_5.isNull(_columnIndexOfTotalChats)) {
                            _tmpTotalChats = null
                        } else {
                            _tmpTotalChats = _stmt_5.getLong(_columnIndexOfTotalChats)
                        }
                        val _tmpClosedChats: Long?
                        if (_stmt_5.isNull(_columnIndexOfClosedChats)) {
                            _tmpClosedChats = null
                        } else {
                            _tmpClosedChats = _stmt_5.getLong(_columnIndexOfClosedChats)
                        }
                        // rating is read as a String in this table, unlike averageRating, which is
                        // a Double in operator_report_items.
                        val _tmpRating: String?
                        if (_stmt_5.isNull(_columnIndexOfRating)) {
                            _tmpRating = null
                        } else {
                            _tmpRating = _stmt_5.v0(_columnIndexOfRating)
                        }
                        val _tmpDuration: Long?
                        if (_stmt_5.isNull(_columnIndexOfDuration)) {
                            _tmpDuration = null
                        } else {
                            _tmpDuration = _stmt_5.getLong(_columnIndexOfDuration)
                        }
                        val _tmpVisitorImgUrl: String?
                        if (_stmt_5.isNull(_columnIndexOfVisitorImgUrl)) {
                            _tmpVisitorImgUrl = null
                        } else {
                            _tmpVisitorImgUrl = _stmt_5.v0(_columnIndexOfVisitorImgUrl)
                        }
                        val _tmpFeedBack: String?
                        if (_stmt_5.isNull(_columnIndexOfFeedBack)) {
                            _tmpFeedBack = null
                        } else {
                            _tmpFeedBack = _stmt_5.v0(_columnIndexOfFeedBack)
                        }
                        // The 24 arguments follow column order, and the LiveInsightsItemEntity
                        // constructor must accept them in exactly this sequence.
                        _item_2 = LiveInsightsItemEntity(_tmpId_2, _tmpReportId_2, _tmpSoid_2, _tmpItemType_2, _tmpVisitorName, _tmpVisitorEmail, _tmpTimeSpent, _tmpChatOwnerName, _tmpChatOwnerImgUrl, _tmpIsBot, _tmpDepartmentName, _tmpChatId, _tmpDepartmentImgUrl, _tmpReferenceId, _tmpOperatorId, _tmpOperatorName, _tmpOperatorImgUrl, _tmpStatus, _tmpTotalChats, _tmpClosedChats, _tmpRating, _tmpDuration, _tmpVisitorImgUrl, _tmpFeedBack)
                        _result_2.add(_item_2)
                    }
                    _result_2
                } finally {
                    _stmt_5.close()
                }
            }
            // Hands the work to the private method instead of doing it inline; the result has the
            // same shape as branch 4's.
            5 -> {
                this.loadLiveInsightsItems(scope as z6d)
            }
            else -> {
                // Packs the state value into the high 32 bits and the negated amount into the low 32 bits.
                val layoutSize = itemType as tia
                // The cast's result is unused. It only makes the branch throw when scope is not a
                // uo4, and scope plays no other part in the result.
                scope as uo4
                // The negation happens in Int before widening, so Int.MIN_VALUE stays
                // Int.MIN_VALUE. The mask below then keeps only the low 32 bits of the
                // sign-extended Long.
                val value = (-reportId).toLong()
                // The tia must also be an ece, or this cast throws. Worked example with B()
                // returning 3 and reportId 8: value is -8, which is masked to 0xFFFFFFF8. 3 shl 32
                // is 0x300000000, and the or gives 0x3FFFFFFF8, which is passed to iq7.
                iq7(((layoutSize as ece).B().toLong() shl 32) or (value and 0xFFFFFFFFL))
            }
        }
    }

    /**
     * Reads the live_insights_items rows for this object's reportId and itemType, with the same
     * column mapping as branch 4. It returns a new MutableList and closes the statement in finally
     * before the list leaves.
     */
    private fun loadLiveInsightsItems(scope: z6d): MutableList<LiveInsightsItemEntity> {
        // Here the statement is typed f7d explicitly; the inline branches leave the same call's
        // type to inference.
        val _stmt: f7d = scope.F0("SELECT * FROM live_insights_items WHERE reportId = ? AND itemType = ?")
        try {
            var _argIndex: Int = 1
            _stmt.g(_argIndex, reportId.toLong())
            _argIndex = 2
            // Throws ClassCastException when itemType is a tia. Because the throw happens inside
            // try, the statement is still closed.
            _stmt.A(_argIndex, itemType as String)
            val _columnIndexOfId: Int = xxb.r(_stmt, "id")
            val _columnIndexOfReportId: Int = xxb.r(_stmt, "reportId")
            val _columnIndexOfSoid: Int = xxb.r(_stmt, "soid")
            val _columnIndexOfItemType: Int = xxb.r(_stmt, "itemType")
            val _columnIndexOfVisitorName: Int = xxb.r(_stmt, "visitorName")
            val _columnIndexOfVisitorEmail: Int = xxb.r(_stmt, "visitorEmail")
            val _columnIndexOfTimeSpent: Int = xxb.r(_stmt, "timeSpent")
            val _columnIndexOfChatOwnerName: Int = xxb.r(_stmt, "chatOwnerName")
            val _columnIndexOfChatOwnerImgUrl: Int = xxb.r(_stmt, "chatOwnerImgUrl")
            val _columnIndexOfIsBot: Int = xxb.r(_stmt, "isBot")
            val _columnIndexOfDepartmentName: Int = xxb.r(_stmt, "departmentName")
            val _columnIndexOfChatId: Int = xxb.r(_stmt, "chatId")
            val _columnIndexOfDepartmentImgUrl: Int = xxb.r(_stmt, "departmentImgUrl")
            val _columnIndexOfReferenceId: Int = xxb.r(_stmt, "referenceId")
            val _columnIndexOfOperatorId: Int = xxb.r(_stmt, "operatorId")
            val _columnIndexOfOperatorName: Int = xxb.r(_stmt, "operatorName")
            val _columnIndexOfOperatorImgUrl: Int = xxb.r(_stmt, "operatorImgUrl")
            val _columnIndexOfStatus: Int = xxb.r(_stmt, "status")
            val _columnIndexOfTotalChats: Int = xxb.r(_stmt, "totalChats")
            val _columnIndexOfClosedChats: Int = xxb.r(_stmt, "closedChats")
            val _columnIndexOfRating: Int = xxb.r(_stmt, "rating")
            val _columnIndexOfDuration: Int = xxb.r(_stmt, "duration")
            val _columnIndexOfVisitorImgUrl: Int = xxb.r(_stmt, "visitorImgUrl")
            val _columnIndexOfFeedBack: Int = xxb.r(_stmt, "feedBack")
            val _result: MutableList<LiveInsightsItemEntity> = mutableListOf<LiveInsightsItemEntity>()
            // Rows accumulate in query order. An empty result gives an empty list that is still
            // mutable.
            while (_stmt.C0()) {
                val _item: LiveInsightsItemEntity
                val _tmpId: Int
                _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                val _tmpReportId: Int
                _tmpReportId = _stmt.getLong(_columnIndexOfReportId).toInt()
                val _tmpSoid: Long
                _tmpSoid = _stmt.getLong(_columnIndexOfSoid)
                val _tmpItemType: String
                _tmpItemType = _stmt.v0(_columnIndexOfItemType)
                val _tmpVisitorName: String?
                if (_stmt.isNull(_columnIndexOfVisitorName)) {
                    _tmpVisitorName = null
                } else {
                    _tmpVisitorName = _stmt.v0(_columnIndexOfVisitorName)
                }
                val _tmpVisitorEmail: String?
                if (_stmt.isNull(_columnIndexOfVisitorEmail)) {
                    _tmpVisitorEmail = null
                } else {
                    _tmpVisitorEmail = _stmt.v0(_columnIndexOfVisitorEmail)
                }
                val _tmpTimeSpent: Long?
                if (_stmt.isNull(_columnIndexOfTimeSpent)) {
                    _tmpTimeSpent = null
                } else {
                    _tmpTimeSpent = _stmt.getLong(_columnIndexOfTimeSpent)
                }
                val _tmpChatOwnerName: String?
                if (_stmt.isNull(_columnIndexOfChatOwnerName)) {
                    _tmpChatOwnerName = null
                } else {
                    _tmpChatOwnerName = _stmt.v0(_columnIndexOfChatOwnerName)
                }
                val _tmpChatOwnerImgUrl: String?
                if (_stmt.isNull(_columnIndexOfChatOwnerImgUrl)) {
                    _tmpChatOwnerImgUrl = null
                } else {
                    _tmpChatOwnerImgUrl = _stmt.v0(_columnIndexOfChatOwnerImgUrl)
                }
                // Holds the raw isBot integer, already narrowed to Int, so only its low 32 bits
                // decide the Boolean below.
                val _tmp: Int?
                if (_stmt.isNull(_columnIndexOfIsBot)) {
                    _tmp = null
                } else {
                    _tmp = _stmt.getLong(_columnIndexOfIsBot).toInt()
                }
                val _tmpIsBot: Boolean?
                if (_tmp != null) {
                    _tmpIsBot = _tmp != 0
                } else {
                    _tmpIsBot = null
                }
                val _tmpDepartmentName: String?
                if (_stmt.isNull(_columnIndexOfDepartmentName)) {
                    _tmpDepartmentName = null
                } else {
                    _tmpDepartmentName = _stmt.v0(_columnIndexOfDepartmentName)
                }
                val _tmpChatId: Long?
                if (_stmt.isNull(_columnIndexOfChatId)) {
                    _tmpChatId = null
                } else {
                    _tmpChatId = _stmt.getLong(_columnIndexOfChatId)
                }
                val _tmpDepartmentImgUrl: String?
                if (_stmt.isNull(_columnIndexOfDepartmentImgUrl)) {
                    _tmpDepartmentImgUrl = null
                } else {
                    _tmpDepartmentImgUrl = _stmt.v0(_columnIndexOfDepartmentImgUrl)
                }
                val _tmpReferenceId: String?
                if (_stmt.isNull(_columnIndexOfReferenceId)) {
                    _tmpReferenceId = null
                } else {
                    _tmpReferenceId = _stmt.v0(_columnIndexOfReferenceId)
                }
                val _tmpOperatorId: String?
                if (_stmt.isNull(_columnIndexOfOperatorId)) {
                    _tmpOperatorId = null
                } else {
                    _tmpOperatorId = _stmt.v0(_columnIndexOfOperatorId)
                }
                val _tmpOperatorName: String?
                if (_stmt.isNull(_columnIndexOfOperatorName)) {
                    _tmpOperatorName = null
                } else {
                    _tmpOperatorName = _stmt.v0(_columnIndexOfOperatorName)
                }
                val _tmpOperatorImgUrl: String?
                if (_stmt.isNull(_columnIndexOfOperatorImgUrl)) {
                    _tmpOperatorImgUrl = null
                } else {
                    _tmpOperatorImgUrl = _stmt.v0(_columnIndexOfOperatorImgUrl)
                }
                val _tmpStatus: String?
                if (_stmt.isNull(_columnIndexOfStatus)) {
                    _tmpStatus = null
                } else {
                    _tmpStatus = _stmt.v0(_columnIndexOfStatus)
                }
                val _tmpTotalChats: Long?
                if (_stmt.isNull(_columnIndexOfTotalChats)) {
                    _tmpTotalChats = null
                } else {
                    _tmpTotalChats = _stmt.getLong(_columnIndexOfTotalChats)
                }
                val _tmpClosedChats: Long?
                if (_stmt.isNull(_columnIndexOfClosedChats)) {
                    _tmpClosedChats = null
                } else {
                    _tmpClosedChats = _stmt.getLong(_columnIndexOfClosedChats)
                }
                val _tmpRating: String?
                if (_stmt.isNull(_columnIndexOfRating)) {
                    _tmpRating = null
                } else {
                    _tmpRating = _stmt.v0(_columnIndexOfRating)
                }
                val _tmpDuration: Long?
                if (_stmt.isNull(_columnIndexOfDuration)) {
                    _tmpDuration = null
                } else {
                    _tmpDuration = _stmt.getLong(_columnIndexOfDuration)
                }
                val _tmpVisitorImgUrl: String?
                if (_stmt.isNull(_columnIndexOfVisitorImgUrl)) {
                    _tmpVisitorImgUrl = null
                } else {
                    _tmpVisitorImgUrl = _stmt.v0(_columnIndexOfVisitorImgUrl)
                }
                val _tmpFeedBack: String?
                if (_stmt.isNull(_columnIndexOfFeedBack)) {
                    _tmpFeedBack = null
                } else {
                    _tmpFeedBack = _stmt.v0(_columnIndexOfFeedBack)
                }
                // The argument order must match branch 4's constructor call, since both read the
                // same 24 columns.
                _item = LiveInsightsItemEntity(_tmpId, _tmpReportId, _tmpSoid, _tmpItemType, _tmpVisitorName, _tmpVisitorEmail, _tmpTimeSpent, _tmpChatOwnerName, _tmpChatOwnerImgUrl, _tmpIsBot, _tmpDepartmentName, _tmpChatId, _tmpDepartmentImgUrl, _tmpReferenceId, _tmpOperatorId, _tmpOperatorName, _tmpOperatorImgUrl, _tmpStatus, _tmpTotalChats, _tmpClosedChats, _tmpRating, _tmpDuration, _tmpVisitorImgUrl, _tmpFeedBack)
                _result.add(_item)
            }
            // Returned from inside try, so finally runs close before control leaves the method.
            return _result
        } finally {
            _stmt.close()
        }
    }
}
