/*
 * Resets attempts for the given non-fatal rows with previousSyncNonFatalStatsTimestamp, logs the
 * ids and returns the non-fatal DAO through apply.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsDB

internal suspend fun ExceptionManagerImpl.resetAttemptsNonFatals(
    db: AppticsDB, rowIds: ArrayList<Int>
): NonFatalDao = db.getNonFatalDao().apply {
    resetAttempt(rowIds, previousSyncNonFatalStatsTimestamp)
    DebugLogger.debug("AppticsCrashTracker - Reset attempts for rows: $rowIds")
}
