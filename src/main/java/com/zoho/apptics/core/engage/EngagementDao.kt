/*
 * Room DAO for stored engagement rows, used through the AppticsDB extensions in EngagementDbCalls.
 * Cleanup calls deleteOlderData, then deleteWithSyncFailedThreshold, then deleteAttemptsExceed.
 * After a send, a successful row is deleted and a failed row gets updateSyncFailedCounter.
 */
package com.zoho.apptics.core.engage

import androidx.room.Dao

/**
 * @suppress
 * Rows of EngagementStats; the SQL of each call is in EngagementDao_Impl.
 */
@Dao
internal interface EngagementDao {
    suspend fun insert(engagementStats: EngagementStats)

    suspend fun update(engagementStats: EngagementStats)

    suspend fun deleteEngagement(rowId: Int)

    /**
     * getNextEngagementStats passes the rowId of the row just handled.
     */
    suspend fun fetchEngagement(rowId: Int): EngagementStats?

    suspend fun fetchEngagement(): EngagementStats?

    suspend fun getEngagement(rowId: Int): EngagementStats?

    suspend fun updatePreviousSyncTime(rowId: Int, lastAttemptTime: Long)

    suspend fun resetAttempt(rowId: Int, lastAttemptTime: Long)

    suspend fun updateSyncFailedCounter(rowId: Int)

    suspend fun deleteWithSyncFailedThreshold(threshold: Int)

    suspend fun deleteAttemptsExceed()

    suspend fun deleteOlderData(timeInMillisBefore: Long)

    suspend fun count(): Int
}
