/*
 * Clears out stale non-fatals with three DAO deletions in a fixed order and then returns the same
 * DAO, so the caller can keep querying it.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsDB
import java.util.Calendar

internal suspend fun AppticsDB.deleteStaleNonFatals(
    exceptionManager: ExceptionManagerImpl,
    lastWeek: Calendar
): NonFatalDao {
    nonFatalDao.apply {
        deleteNonFatalsWithSyncFailedThresold(exceptionManager.syncFailedThreshold)
        // The cutoff is the caller's calendar, turned into epoch milliseconds.
        deleteOlderNonFatals(lastWeek.timeInMillis)
        deleteAttemptsExceed()
        DebugLogger.debug("AppticsCrashTracker - Removed the old non fatal that are either greater than ${exceptionManager.syncFailedThreshold} or older than 7 days.")
        return this
    }

}
