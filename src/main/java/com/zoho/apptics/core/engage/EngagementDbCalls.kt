package com.zoho.apptics.core.engage

import com.zoho.apptics.core.AppticsDB
import com.zoho.apptics.core.device.AppticsDeviceManager
import com.zoho.apptics.core.network.AppticsResponse
import com.zoho.apptics.core.user.AppticsUserManager
import java.util.Calendar

/**
 * The data type reported for each custom event property.
 */
internal enum class EventPropertyTypes(val dataType: String) {
    NUMBER("number"),
    BOOLEAN("boolean"),
    STRING("string"),
    OTHER("other")
}

/**
 * The device row the engagement is stored under.
 */
internal suspend fun AppticsDeviceManager.getDeviceRowId(trackingState: Int): Int =
    currentDeviceRowId.takeIf { it != -1 } ?: getCurrentDeviceInfo()?.rowId ?: -1

/**
 * The user row the engagement is stored under; anonymous tracking (states 4, 5, 6) stores none.
 */
internal suspend fun AppticsUserManager.getUserRowId(trackingState: Int): Int {
    if (trackingState == 4 || trackingState == 5 || trackingState == 6) return -1
    return currentUserRowId.get().takeIf { it != -1 } ?: getCurrentUser()?.rowId ?: -1
}

internal suspend fun AppticsDB.insertEngagement(engagementStats: EngagementStats) =
    engagementDao.insert(engagementStats)

internal suspend fun AppticsDB.deleteEngagementByTimeOrFailureCount(olderThan: Calendar, failureThreshold: Int) {
    engagementDao.deleteOlderData(olderThan.timeInMillis)
    engagementDao.deleteWithSyncFailedThreshold(failureThreshold)
    engagementDao.deleteAttemptsExceed()
}

internal suspend fun AppticsDB.getEngagementStats() = engagementDao.fetchEngagement()

internal suspend fun AppticsDB.getNextEngagementStats(engagementStats: EngagementStats) =
    engagementDao.fetchEngagement(engagementStats.rowId)

internal suspend fun AppticsDB.getEngagementData(rowId: Int) = engagementDao.getEngagement(rowId)

internal suspend fun AppticsDB.updateEngagementStats(engagementStats: EngagementStats) =
    engagementDao.update(engagementStats)

internal suspend fun AppticsDB.resetEngagementStats(rowId: Int, lastAttemptTime: Long) =
    engagementDao.resetAttempt(rowId, lastAttemptTime)

internal suspend fun AppticsDB.updatePreviousSyncEngagementStatsTimestamp(rowId: Int, lastAttemptTime: Long) =
    engagementDao.updatePreviousSyncTime(rowId, lastAttemptTime)

/**
 * A sent row is deleted; a failed one counts one more failure.
 */
internal suspend fun AppticsDB.updateEngagementStatsByResponse(response: AppticsResponse, rowId: Int) {
    if (response.isSuccess) {
        engagementDao.deleteEngagement(rowId)
    } else {
        engagementDao.updateSyncFailedCounter(rowId)
    }
}
