/*
 * Builds department filter items for a portal by querying the SIQ_DEPTS rows that match its SOID.
 * Each row is mapped to an item with the department icon type, and items are returned in cursor
 * order.
 */
package unnamed

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.reports.entities.FilterIconType
import com.zoho.salesiq.domain.reports.entities.FilterItemModel
import com.zoho.salesiq.provider.CursorUtility
import java.io.IOException
import kotlin.io.use

/**
 * Loads the list of departments stored for the given portal.
 */
class GetDepartmentFilterItemsUseCase(
    repository: ReportsRepository2
) {
    /**
     * Returns an empty list when the query gives no cursor or no rows. The use block closes the
     * cursor even if reading throws.
     */
    @Throws(IOException::class)
    fun loadDepartments(portal: Portal): ArrayList<FilterItemModel> {
        val departments = ArrayList<FilterItemModel>()
        // Quotes are doubled so the portal id stays inside the SQL string literal
        val rawCursor = CursorUtility.executeRawQuery(
            "SELECT * FROM SIQ_DEPTS WHERE SOID = '" + portal.soid.toString().replace("'", "''") + "'"
        )
        if (rawCursor != null) {
            rawCursor.use { cursor ->
                if (cursor.moveToFirst()) {
                    do {
                        try {
                            // A missing column makes getColumnIndexOrThrow throw; the catch then
                            // skips only that row. A null name gets a placeholder label, while a
                            // null id becomes empty.
                            val department = FilterItemModel(
                                id = cursor.getString(cursor.getColumnIndexOrThrow("DEPTARTMENTID")) ?: "",
                                displayName = cursor.getString(cursor.getColumnIndexOrThrow("NAME")) ?: "Unknown Department",
                                iconType = FilterIconType.DEPT
                            )
                            // Empty ids, including former nulls, are dropped, so every returned
                            // item has a non-empty id.
                            if (department.id.isNotEmpty()) {
                                departments.add(department)
                            }
                        } catch (e: Exception) {
                            // Skip rows that cannot be read
                        }
                    } while (cursor.moveToNext())
                }
            }
        }
        return departments
    }
}
