/*
 * Stores the last sync attempt time on crash rows or non-fatal rows, chosen by exception type.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsDB

internal suspend fun updatePreviousTimestamp(
    db: AppticsDB,
    crashType: ExceptionManagerImpl.ExceptionType,
    rowIds: ArrayList<Int>,
    lastAttemptTime: Long
) {
    if (crashType == ExceptionManagerImpl.ExceptionType.CRASH) {
        db.getCrashDao().updatePreviousSyncTime(rowIds, lastAttemptTime)
    } else if (crashType == ExceptionManagerImpl.ExceptionType.NONFATAL) {
        db.getNonFatalDao().updatePreviousSyncTime(rowIds, lastAttemptTime)
    } else {
        // Any other exception type writes nothing and skips the log line below.
        return
    }
    DebugLogger.debug("AppticsCrashTracker - Updated the last attempt time for rows: $rowIds")
}
