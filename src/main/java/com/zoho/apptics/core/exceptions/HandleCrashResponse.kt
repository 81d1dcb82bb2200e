/*
 * Settles an uploaded crash batch from its server response: on success the sent rows are deleted,
 * and on failure their sync-failed counter is raised.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsDB
import com.zoho.apptics.core.network.AppticsResponse

internal suspend fun handleCrashResponse(
    db: AppticsDB,
    response: AppticsResponse,
    processedRows: ArrayList<Int>,
    impl: ExceptionManagerImpl
) {
    if (response.isSuccess) {
        db.getCrashDao().deleteCrashes(processedRows)
        DebugLogger.debug("AppticsCrashTracker - Sent crashes have been cleared.")
        return
    }
    // Every failure raises the counter, including unknown host, before any reset runs.
    db.getCrashDao().updateSyncFailedCounter(processedRows)
    if (response.statusCode == AppticsResponse.StatusCodes.UNKNOWN_HOST) {
        // An unknown-host failure also has the manager reset attempts for these rows.
        impl.resetAttemptsCrashes(processedRows)
    }
    DebugLogger.debug("AppticsCrashTracker - Sync failed counter called. Crash process rows: $processedRows")
}
