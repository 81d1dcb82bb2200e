/*
 * Queries the local SIQ_USERS table for one portal's operators and maps each row to an avatar
 * FilterItemModel, keeping the query's display-name order. Each item's status color comes from the
 * row's status code, and its message from the optional custom status. Rows that yield no id, or
 * that throw while being read, are left out of the result.
 */
package unnamed

import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.reports.entities.FilterIconType
import com.zoho.salesiq.domain.reports.entities.FilterItemModel
import com.zoho.salesiq.provider.CursorUtility

class GetOperatorFilterItemsUseCase(
    repository: ReportsRepository2
) {
    fun loadOperators(portal: Portal): ArrayList<FilterItemModel> {
        val operators = ArrayList<FilterItemModel>()
        // Quotes in the id are doubled so the value stays inside the SQL string literal.
        val soid = portal.soid.toString().replace("'", "''")
        // Only rows with STATUS 1 and a non-empty EMAIL qualify.
        val sql = "SELECT * FROM SIQ_USERS WHERE SOID = '$soid' AND (EMAIL IS NOT NULL AND EMAIL != '') AND STATUS = 1 ORDER BY DISPLAYNAME ASC"
        
        // A null cursor leaves the list empty, and use closes the cursor once the loop ends.
        CursorUtility.executeRawQuery(sql)?.use { cursor ->
            if (cursor.moveToFirst()) {
                do {
                    // An exception in one row skips only that row, and the loop moves on to the
                    // next.
                    try {
                        val scode = cursor.getInt(cursor.getColumnIndexOrThrow("SCODE"))
                        val isEngaged = cursor.getInt(cursor.getColumnIndexOrThrow("ISENGAGED")) == 1
                        // Engaged overrides the stored code, so SCODE 3 with ISENGAGED 1 yields 6.
                        val finalScode = if (isEngaged) 6 else scode
                        
                        val statusColor = AppUtils.getStatusColor(finalScode)
                        // The column may be absent, so a missing CUSTOM_STATUS falls back to 0
                        // instead of throwing.
                        val customStatusCode = if (cursor.getColumnIndex("CUSTOM_STATUS") >= 0) {
                            cursor.getInt(cursor.getColumnIndex("CUSTOM_STATUS"))
                        } else {
                            0
                        }
                        
                        val context = SalesIQApplication.getAppContext()
                        val statusMessage = AgentStatus.getCrossAppStatusMessage(context, customStatusCode)
                        
                        // A null LSUID becomes an empty id, which the check below drops.
                        val lsuid = cursor.getString(cursor.getColumnIndexOrThrow("LSUID")) ?: ""
                        val displayname = cursor.getString(cursor.getColumnIndexOrThrow("DISPLAYNAME")) ?: "Unknown Operator"
                        val email = cursor.getString(cursor.getColumnIndexOrThrow("EMAIL"))
                        val fileUrl = cursor.getString(cursor.getColumnIndexOrThrow("IMAGEFKEY"))
                        
                        val operatorModel = FilterItemModel(
                            lsuid,
                            displayname,
                            email,
                            FilterIconType.AVATAR,
                            fileUrl,
                            statusColor,
                            statusMessage
                        )
                        
                        if (operatorModel.id.isNotEmpty()) {
                            operators.add(operatorModel)
                        }
                    } catch (e: Exception) {}
                } while (cursor.moveToNext())
            }
        }
        return operators
    }
}
