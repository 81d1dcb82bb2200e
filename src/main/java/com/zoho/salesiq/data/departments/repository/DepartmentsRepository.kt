/*
 * Keeps the stored departments of one portal in step with the server. syncAllDepartments pages
 * through the remote list and upserts each department through the ContentResolver. It then deletes
 * stored departments that no page returned, along with their conversations. Reads go straight to
 * the database helper, while writes go through the content provider. The private helpers resume
 * their continuation before returning, so they run on the caller's IO thread.
 */
package com.zoho.salesiq.data.departments.repository

import android.content.ContentResolver
import android.content.ContentValues
import android.database.Cursor

import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.data.conversations.datasources.local.ConversationsLocalDataSource
import com.zoho.salesiq.data.departments.datasources.remote.DepartmentsRemoteDataSource
import com.zoho.salesiq.data.departments.datasources.remote.responses.DepartmentsResponse
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.departments.repositories.BaseDepartmentsRepository
import com.zoho.salesiq.provider.CursorUtility
import com.zoho.salesiq.provider.SalesIQContentProvider
import com.zoho.salesiq.provider.SalesIQContract

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DepartmentsRepository(
    private val remoteDataSource: DepartmentsRemoteDataSource,
    private val conversationsLocalDataSource: ConversationsLocalDataSource
) : BaseDepartmentsRepository {

    /**
     * Returns every stored department id for the portal, so the sync can compare it with the ids
     * the server returned.
     */
    private suspend fun getAllDepartmentIdsFromDb(soid: Long): Set<String> =
        suspendCoroutine { continuation ->
            val deptIds = mutableSetOf<String>()
            val query =
                "SELECT DEPTARTMENTID FROM SIQ_DEPTS WHERE SOID = '$soid'"
            var cursor: Cursor? = null
            // Any exception while reading is swallowed, so the result may be partial or empty
            // rather than a failure.
            try {
                cursor =
                    SalesIQContentProvider.dbHelper.readableDatabase.rawQuery(query, null)
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        deptIds.add(cursor.getString(cursor.getColumnIndex("DEPTARTMENTID")))
                    }
                }
            } catch (e: Exception) {
                // Read failures yield the ids collected so far
            } finally {
                cursor?.close()
            }
            continuation.resume(deptIds)
        }

    private suspend fun insertDepartment(
        contentResolver: ContentResolver,
        soid: Long,
        department: DepartmentsResponse.Department
    ) = suspendCoroutine<Unit> { continuation ->
        val deptUri = SalesIQContract.DeptsImpl.CONTENT_URI
        // The existence check runs inside apply and has no catch, so a failing query throws out of
        // this helper to the sync caller.
        val deptValues = ContentValues().apply {
            val query =
                "SELECT * FROM SIQ_DEPTS WHERE SOID = ? AND DEPTARTMENTID = ?"
            var cursor: Cursor? = null
            val deptExists: Boolean
            try {
                cursor =
                    SalesIQContentProvider.dbHelper.writableDatabase.rawQuery(
                        query,
                        arrayOf(soid.toString(), department.id)
                    )
                // Any matching row, even a duplicate, turns this write into an update instead of
                // an insert.
                deptExists = cursor.count > 0
            } finally {
                cursor?.close()
            }
            put("SOID", soid)
            put(
                "DEPTARTMENTID",
                department.id
            )
            put("NAME", department.name)

            // A null or false public flag both count as private: public == true gives 0, and
            // anything else gives 1.
            put(
                "ISPRIVATE",
                if (department.public == true) 0 else 1
            )
            // STATUS is 1 only when enabled is exactly true; null counts as disabled.
            put("STATUS", if (department.enabled == true) 1 else 0)

            // A list such as ["7","9"] is stored as "7,9"; a null list stores a null column value.
            put(
                "OPERATORS",
                department.operators?.joinToString(separator = ",")
            )
            if (deptExists) {
                contentResolver.update(
                    deptUri,
                    this,
                    "SOID=? AND DEPTARTMENTID=?",
                    arrayOf(
                        soid.toString(),
                        department.id.toString()
                    )
                )
            } else {
                // A null insert result throws here, so a rejected insert fails the sync.
                contentResolver.insert(deptUri, this)!!
                // Observers are notified explicitly only on insert; updates rely on whatever the
                // provider does itself.
                contentResolver.notifyChange(
                    deptUri, null
                )
            }

        }
        continuation.resume(Unit)
    }

    /**
     * The portal must be non-null, because the !! on the first request throws otherwise.
     */
    override suspend fun syncAllDepartments(portal: Portal?): SiqResult<Unit> =
        withContext(Dispatchers.IO) {
            val fetchedDepartmentIds = mutableSetOf<String>()
            // offset counts pages, not rows: the first request uses 0 and the next uses 1, each
            // asking for up to 100 departments.
            var offset = 0
            var hasMoreDepartments = true
            while (hasMoreDepartments) {
                val result = remoteDataSource.getDepartments(portal!!.screenName, offset, 100, null)
                // A failed page returns at once, before the deletion pass, so stored data is
                // removed only after every page succeeds.
                if (!result.isSuccess) {
                    return@withContext SiqResult.failure(result.errorOrNull()!!)
                } else {
                    val departmentResult = result.getOrNull()
                    departmentResult?.departmentList?.forEach {
                        fetchedDepartmentIds.add(it.id)
                        insertDepartment(SalesIQApplication.getAppContentResolver(), portal.soid, it)
                    }
                    // A missing body or a missing hasMore flag ends the loop.
                    hasMoreDepartments = departmentResult?.hasMore ?: false
                    if (hasMoreDepartments) {
                        offset++
                    }
                }
            }

            // Remove departments stored locally that the server no longer returns
            getAllDepartmentIdsFromDb(portal!!.soid)
                .toMutableSet()
                .apply {
                    // What remains are ids stored locally that no page returned; with an empty
                    // server list, every stored department is removed.
                    removeAll(fetchedDepartmentIds)
                }.forEach {
                    CursorUtility.delete(
                        SalesIQApplication.getAppContentResolver(),
                        SalesIQContract.DeptsImpl.CONTENT_URI,
                        "SOID =? AND DEPTARTMENTID = ?",
                        arrayOf(
                            portal.soid.toString(),
                            it
                        )
                    )
                    // The id is parsed as a Long here, so a non-numeric department id throws
                    // NumberFormatException.
                    conversationsLocalDataSource.deleteConversationByDepartment(
                        portal.soid,
                        it.toLong()
                    )
                }

            return@withContext SiqResult.success(Unit)
        }
}
