/*
 * Resets the attempt state of the given crash rows using previousSyncCrashTimestamp, logs the row
 * ids, and returns the crash DAO.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsDB

internal suspend fun ExceptionManagerImpl.resetAttemptsCrashes(
    db: AppticsDB,
    rowIds: ArrayList<Int>
): CrashDao = db.getCrashDao().apply {
    resetAttempt(rowIds, previousSyncCrashTimestamp)
    DebugLogger.debug("AppticsCrashTracker - Reset attempts for rows: $rowIds")
}
