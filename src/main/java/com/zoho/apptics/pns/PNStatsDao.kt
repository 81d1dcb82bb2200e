package com.zoho.apptics.pns

import androidx.room.Dao

/**
 * @suppress
 * Rows of PNStats; the SQL of each call is in PNStatsDao_Impl.
 */
@Dao
interface PNStatsDao {
    suspend fun insert(pnStat: PNStats)

    suspend fun fetchStats(rowId: Int): List<PNStats>

    suspend fun updateSyncFailedCounter(rows: List<Int>)

    suspend fun deleteStats(rows: List<Int>)

    suspend fun deleteWithSyncFailedThreshold(threshold: Int)

    suspend fun deleteOlderData(olderThan: Long)
}
