/*
 * Room DAO over CrashStats rows, walked the same way as ANRs. getCrashGroups gives ExceptionGroups
 * keys of device, user and first-attempt time, and getCrash takes one key plus a fromRowId to step
 * through that group. The calls that take an id list act on one sent batch, and insert returns the
 * Room row id.
 */
package com.zoho.apptics.core.exceptions

import androidx.room.Dao

/**
 * @suppress
 * Rows of CrashStats; the SQL of each call is in CrashDao_Impl.
 */
@Dao
internal interface CrashDao {
    suspend fun insert(crash: CrashStats): Long

    suspend fun updateAll(crashes: List<CrashStats>)

    suspend fun deleteCrashes(ids: List<Int>)

    suspend fun deleteCrashesWithSyncFailedThresold(syncFailedThreshold: Int)

    suspend fun deleteOlderCrash(time: Long)

    suspend fun deleteAttemptsExceed()

    suspend fun updateSyncFailedCounter(ids: List<Int>)

    suspend fun updatePreviousSyncTime(rowIds: List<Int>, lastAttemptTime: Long)

    suspend fun resetAttempt(rowIds: List<Int>, lastAttemptTime: Long)

    suspend fun count(): Int

    suspend fun getCrashGroups(): List<ExceptionGroups>

    suspend fun getCrash(deviceRowId: Int, userRowId: Int, fromRowId: Int, firstAttemptTimestamp: Long): CrashStats?

    suspend fun getCrashes(rowIds: List<Int>): List<CrashStats>
}
