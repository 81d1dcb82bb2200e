/*
 * Room DAO over NonFatalStats rows, stepped through like crashes. getNonFatalGroups gives
 * ExceptionGroups keys, and getNonFatal takes one key plus lastSyncedRowId. The calls that take an
 * id list act on one sent batch.
 */
package com.zoho.apptics.core.exceptions

import androidx.room.Dao

/**
 * @suppress
 * Rows of NonFatalStats; the SQL of each call is in NonFatalDao_Impl.
 */
@Dao
internal interface NonFatalDao {
    suspend fun insert(nonFatalStats: NonFatalStats)

    suspend fun updateAll(nonFatalStats: List<NonFatalStats>)

    suspend fun deleteNonFatals(rowIds: List<Int>)

    suspend fun deleteNonFatalsWithSyncFailedThresold(thresold: Int)

    suspend fun deleteOlderNonFatal(rowIds: List<Int>)

    suspend fun deleteOlderNonFatals(previousSessionTime: Long)

    suspend fun deleteAttemptsExceed()

    suspend fun getNonFatal(deviceRowId: Int, userRowId: Int, lastSyncedRowId: Int, firstAttemptTimeStamp: Long): NonFatalStats?

    suspend fun getNonFatalGroups(): List<ExceptionGroups>

    /**
     * Unlike most calls here, this is not a suspend function, so it blocks the calling thread;
     * Room rejects that on the main thread unless main-thread queries are allowed.
     */
    fun getNonFatals(nonFatalRowIds: ArrayList<Int>): List<NonFatalStats>

    /**
     * This call also blocks, like getNonFatals.
     */
    fun resetAttempt(nonFatalRowIds: List<Int>, lastAttemptTime: Long)

    suspend fun updatePreviousSyncTime(nonFatalRowIds: List<Int>, lastAttemptTime: Long)

    suspend fun updateSyncFailedCounter(nonFatalRowIds: List<Int>)

    suspend fun getNonFatalRowIdsForSessionId(sessionId: Long): List<Int>
}
