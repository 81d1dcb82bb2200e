/*
 * Deletes stale crash rows with three queries and returns the crash DAO it pruned.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsDB
import java.util.Calendar

internal suspend fun ExceptionManagerImpl.syncCrashesByBatches(
    db: AppticsDB,
    cal: Calendar
): CrashDao {
    val crashDao = db.crashDao
    crashDao.deleteCrashesWithSyncFailedThresold(syncFailedThreshold = syncFailedThreshold)
    // The cutoff comes from the caller's cal, so the age named in the log below is fixed there.
    crashDao.deleteOlderCrash(time = cal.timeInMillis)
    crashDao.deleteAttemptsExceed()
    DebugLogger.debug("AppticsCrashTracker - Removed the old crashes that are either greater than $syncFailedThreshold or older than 7 days.")
    return crashDao
}
