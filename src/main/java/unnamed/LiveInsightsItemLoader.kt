/*
 * Packs four unrelated actions into one function object, chosen by kind from the two untyped
 * values and the index. Kind 0 stores a converted width into widths at index. Kind 1 fills the
 * JSON object it receives with upload details. Kind 2 switches a selected value between index and
 * a fallback value. Any other kind, which the secondary constructor sets to 3, reads one
 * live_insights_items row from the connection passed in, or null when there is none.
 */
package unnamed

import com.zoho.salesiq.data.reports.datasources.local.entities.LiveInsightsItemEntity
import java.io.File
import org.json.JSONObject

class LiveInsightsItemLoader(
    val first: Any?,
    val index: Int,
    val second: Any?,
    val kind: Int,
) : Function1<Any?, Any?> {

    /**
     * The index comes first here, and kind is fixed at 3, so the SQL lookup branch is the one that
     * runs.
     */
    constructor(index: Int, first: String, second: String) : this(first, index, second, 3)

    override fun invoke(p1: Any?): Any? {
        return when (this.kind) {
            0 -> {
                val widths = this.first as wce
                val density = this.second as uo4
                val layout = p1 as tcf
                // width is kept in the upper 32 bits of the packed size
                val f = density.S((layout.c shr 32).toInt()) + 20f
                widths.set(this.index, yz4(f))
                Unit
            }
            1 -> {
                val file = this.first as File
                val json = p1 as JSONObject
                // The received object is changed and returned, and put replaces any existing value
                // under these keys. With org.json, putting a null second removes "response"
                // instead of storing it.
                json.put("type", "debug_log_upload")
                json.put("file_name", file.name)
                json.put("status_code", this.index)
                json.put("response", this.second)
                json
            }
            2 -> {
                val selected = this.first as ika<Int>
                val fallbackValue: qje<Int> = this.second as ika<Int>
                val current = selected.value
                val target = this.index
                // selecting the current value again resets it to the fallback value
                selected.value = if (current == target) fallbackValue.value else target
                Unit
            }
            else -> {
                val reportId = this.index
                val itemType = this.first as String
                val referenceId = this.second as String
                val connection = p1 as z6d
                // LIMIT 1 means only the first matching row is read, even if the three keys match
                // several rows.
                val stmt = connection.F0("SELECT * FROM live_insights_items WHERE reportId = ? AND itemType = ? AND referenceId = ? LIMIT 1")
                try {
                    // Bind positions start at 1 and follow the order of the placeholders. reportId
                    // is widened to Long for binding.
                    stmt.g(1, reportId.toLong())
                    stmt.A(2, itemType)
                    stmt.A(3, referenceId)
                    // Column positions are obtained from xxb.r by name, not hard-coded, because
                    // SELECT * fixes no column order.
                    val idIndex = xxb.r(stmt, "id")
                    val reportIdIndex = xxb.r(stmt, "reportId")
                    val soidIndex = xxb.r(stmt, "soid")
                    val itemTypeIndex = xxb.r(stmt, "itemType")
                    val visitorNameIndex = xxb.r(stmt, "visitorName")
                    val visitorEmailIndex = xxb.r(stmt, "visitorEmail")
                    val timeSpentIndex = xxb.r(stmt, "timeSpent")
                    val chatOwnerNameIndex = xxb.r(stmt, "chatOwnerName")
                    val chatOwnerImgUrlIndex = xxb.r(stmt, "chatOwnerImgUrl")
                    val isBotIndex = xxb.r(stmt, "isBot")
                    val departmentNameIndex = xxb.r(stmt, "departmentName")
                    val chatIdIndex = xxb.r(stmt, "chatId")
                    val departmentImgUrlIndex = xxb.r(stmt, "departmentImgUrl")
                    val referenceIdIndex = xxb.r(stmt, "referenceId")
                    val operatorIdIndex = xxb.r(stmt, "operatorId")
                    val operatorNameIndex = xxb.r(stmt, "operatorName")
                    val operatorImgUrlIndex = xxb.r(stmt, "operatorImgUrl")
                    val statusIndex = xxb.r(stmt, "status")
                    val totalChatsIndex = xxb.r(stmt, "totalChats")
                    val closedChatsIndex = xxb.r(stmt, "closedChats")
                    val ratingIndex = xxb.r(stmt, "rating")
                    val durationIndex = xxb.r(stmt, "duration")
                    val visitorImgUrlIndex = xxb.r(stmt, "visitorImgUrl")
                    val feedBackIndex = xxb.r(stmt, "feedBack")
                    // When stmt.C0() returns false, no row matched and the method returns null.
                    if (stmt.C0()) {
                        // id and reportId are read as Long and narrowed with toInt, which
                        // truncates values beyond the Int range. soid and itemType are read
                        // without a null check.
                        val id = stmt.getLong(idIndex).toInt()
                        val rowReportId = stmt.getLong(reportIdIndex).toInt()
                        val soid = stmt.getLong(soidIndex)
                        val rowItemType = stmt.v0(itemTypeIndex)
                        val visitorName = if (stmt.isNull(visitorNameIndex)) null else stmt.v0(visitorNameIndex)
                        val visitorEmail = if (stmt.isNull(visitorEmailIndex)) null else stmt.v0(visitorEmailIndex)
                        val timeSpent = if (stmt.isNull(timeSpentIndex)) null else stmt.getLong(timeSpentIndex)
                        val chatOwnerName = if (stmt.isNull(chatOwnerNameIndex)) null else stmt.v0(chatOwnerNameIndex)
                        val chatOwnerImgUrl = if (stmt.isNull(chatOwnerImgUrlIndex)) null else stmt.v0(chatOwnerImgUrlIndex)
                        // isBot is stored as an integer. Any nonzero value becomes true, and SQL
                        // NULL stays null.
                        val isBot = if (stmt.isNull(isBotIndex)) null else stmt.getLong(isBotIndex).toInt() != 0
                        val departmentName = if (stmt.isNull(departmentNameIndex)) null else stmt.v0(departmentNameIndex)
                        val chatId = if (stmt.isNull(chatIdIndex)) null else stmt.getLong(chatIdIndex)
                        val departmentImgUrl = if (stmt.isNull(departmentImgUrlIndex)) null else stmt.v0(departmentImgUrlIndex)
                        val rowReferenceId = if (stmt.isNull(referenceIdIndex)) null else stmt.v0(referenceIdIndex)
                        val operatorId = if (stmt.isNull(operatorIdIndex)) null else stmt.v0(operatorIdIndex)
                        val operatorName = if (stmt.isNull(operatorNameIndex)) null else stmt.v0(operatorNameIndex)
                        val operatorImgUrl = if (stmt.isNull(operatorImgUrlIndex)) null else stmt.v0(operatorImgUrlIndex)
                        val status = if (stmt.isNull(statusIndex)) null else stmt.v0(statusIndex)
                        val totalChats = if (stmt.isNull(totalChatsIndex)) null else stmt.getLong(totalChatsIndex)
                        val closedChats = if (stmt.isNull(closedChatsIndex)) null else stmt.getLong(closedChatsIndex)
                        val rating = if (stmt.isNull(ratingIndex)) null else stmt.v0(ratingIndex)
                        val duration = if (stmt.isNull(durationIndex)) null else stmt.getLong(durationIndex)
                        val visitorImgUrl = if (stmt.isNull(visitorImgUrlIndex)) null else stmt.v0(visitorImgUrlIndex)
                        // The constructor arguments are positional, so their order must match
                        // LiveInsightsItemEntity's parameter list. feedBack is read inline as the
                        // last argument.
                        return LiveInsightsItemEntity(id, rowReportId, soid, rowItemType, visitorName, visitorEmail, timeSpent, chatOwnerName, chatOwnerImgUrl, isBot, departmentName, chatId, departmentImgUrl, rowReferenceId, operatorId, operatorName, operatorImgUrl, status, totalChats, closedChats, rating, duration, visitorImgUrl, if (stmt.isNull(feedBackIndex)) null else stmt.v0(feedBackIndex))
                    }
                    return null
                } finally {
                    // The statement is closed on both return paths and when binding or reading
                    // throws.
                    stmt.close()
                }
            }
        }
    }
}
