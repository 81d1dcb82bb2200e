/*
 * Mirrors one portal's remote departments into the local SIQ_DEPTS table. syncDepartments requests
 * pages of 100 from fetchDepartments, upserting each department through insertOrUpdateDepartment
 * and recording its id; a failed page returns that failure at once, leaving earlier pages written.
 * It then reads the stored ids for the portal's SOID and deletes each one not fetched, together
 * with its conversations. Every query and write is keyed by the portal's SOID, so rows of other
 * portals are left alone.
 */
package unnamed

import android.content.ContentValues
import android.database.Cursor
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.data.departments.datasources.remote.responses.DepartmentsResponse
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.provider.CursorUtility
import com.zoho.salesiq.provider.SalesIQContentProvider
import com.zoho.salesiq.provider.SalesIQContract

class PortalDepartmentSync(
    private val fetcher: PortalFetcher3,
    private val portal: Portal
) {
    suspend fun syncDepartments(): SiqResult<Unit> {
        val pageSize = 100
        val fetchedIds = mutableSetOf<String>()
        var page = 0
        var hasMore = true

        while (hasMore) {
            val remResult = fetcher.portalSource.fetchDepartments(
                portal.screenName,
                page,
                pageSize
            )
            if (remResult.isSuccess) {
                val data = remResult.getOrNull()
                val departmentList = data?.departmentList
                departmentList?.forEach { dept ->
                    insertOrUpdateDepartment(dept)
                    fetchedIds.add(dept.id)
                }
                // A null body or a missing hasMore flag ends paging; hasMore true on pages 0 and
                // 1, then false, makes three requests.
                hasMore = data?.hasMore == true
                if (hasMore) {
                    page++
                }
            } else {
                return SiqResult.failureOf(remResult)
            }
        }

        val cursorQuery = "SELECT DEPTARTMENTID FROM SIQ_DEPTS WHERE SOID = '" + portal.soid + "'"
        val localDeptIds = mutableSetOf<String>()
        var cursor: Cursor? = null
        try {
            cursor = SalesIQContentProvider.dbHelper.readableDatabase.rawQuery(cursorQuery, null)
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    localDeptIds.add(cursor.getString(cursor.getColumnIndex("DEPTARTMENTID")))
                }
            }
        } catch (e: Exception) {
            // A failed read keeps the ids collected so far
        } finally {
            cursor?.close()
        }

        // Local ids not fetched in this run: local {1,2,3} minus fetched {1,3} leaves 2 to delete.
        val toDelete = localDeptIds.toMutableSet()
        toDelete.removeAll(fetchedIds)
        for (id in toDelete) {
            val uri = SalesIQContract.DeptsImpl.CONTENT_URI
            val selection = "SOID =? AND DEPTARTMENTID = ?"
            val args = arrayOf(portal.soid.toString(), id)
            CursorUtility.delete(SalesIQApplication.getAppContentResolver(), uri, selection, args)
            // The department's conversations go too; the stored id must parse as a Long.
            fetcher.sessionStore.conversationsDao.deleteConversationByDepartment(portal.soid, id.toLong())
        }

        return SiqResult.success(Unit)
    }

    private fun insertOrUpdateDepartment(dept: DepartmentsResponse.Department) {
        val uri = SalesIQContract.DeptsImpl.CONTENT_URI
        val db = SalesIQContentProvider.dbHelper.writableDatabase
        val countCursor = db.rawQuery(
            "SELECT * FROM SIQ_DEPTS WHERE SOID = '" + portal.soid + "' AND DEPTARTMENTID = ?",
            arrayOf<String>(dept.id)
        )
        var exists = false
        try {
            // Any matching row selects update over insert.
            if (countCursor.count > 0) {
                exists = true
            }
        } finally {
            countCursor.close()
        }

        val values = ContentValues()
        values.put("SOID", portal.soid)
        values.put("DEPTARTMENTID", dept.id)
        values.put("NAME", dept.name)
        // A null public flag counts as private; STATUS is 1 only when enabled is exactly true.
        values.put("ISPRIVATE", if (dept.public != true) 1 else 0)
        values.put("STATUS", if (dept.enabled == true) 1 else 0)
        val operators = dept.operators
        // Operators are stored comma-joined, or as SQL NULL when the list is null.
        values.put("OPERATORS", if (operators != null) operators.joinToString(",") else null)

        if (exists) {
            val contentResolver = SalesIQApplication.getAppContentResolver()
            val selection = "SOID=? AND DEPTARTMENTID=?"
            val args = arrayOf(portal.soid.toString(), dept.id)
            contentResolver.update(uri, values, selection, args)
        } else {
            // The !! throws if insert returns null; only the insert path posts a change
            // notification here.
            SalesIQApplication.getAppContentResolver().insert(uri, values)!!
            SalesIQApplication.getAppContentResolver().notifyChange(uri, null)
        }
    }
}
