/*
 * Room DAO over ANRStats rows. getANRGroups gives device, user and first-attempt keys, and getANR
 * takes one key plus a fromRowId so a sender can step through that group one row at a time. The
 * calls that take an id list act on one sent batch, and insert returns the Room row id.
 */
package com.zoho.apptics.core.exceptions

import androidx.room.Dao

/**
 * @suppress
 * Rows of ANRStats; the SQL of each call is in ANRDao_Impl.
 */
@Dao
internal interface ANRDao {
    suspend fun insert(anrStats: ANRStats): Long

    suspend fun updateAll(anrStats: List<ANRStats>)

    suspend fun deleteANR(idList: List<Int>)

    suspend fun deleteANRWithSyncFailedThreshold(threshold: Int)

    suspend fun deleteOldANR(timeInMillisBefore: Long)

    suspend fun deleteAttemptsExceed()

    suspend fun updateSyncFailedCounter(idList: List<Int>)

    suspend fun resetAttempt(idList: List<Int>, lastAttemptTime: Long)

    suspend fun updatePreviousSyncTime(idList: List<Int>, lastAttemptTime: Long)

    suspend fun getANRGroups(): List<ANRGroups>

    suspend fun getANR(deviceRowId: Int, userRowId: Int, fromRowId: Int, firstAttemptTimestamp: Long): ANRStats?

    suspend fun getANRs(idsList: List<Int>): List<ANRStats>

    suspend fun count(): Int
}
