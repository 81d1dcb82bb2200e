/*
 * Settles an uploaded non-fatal batch the same way as the crash path: success deletes the sent
 * rows, and any failure raises their sync-failed counter first.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsDB
import com.zoho.apptics.core.network.AppticsResponse

internal suspend fun handleNonFatalResponse(
    db: AppticsDB,
    response: AppticsResponse,
    processedRows: ArrayList<Int>,
    impl: ExceptionManagerImpl
) {
    if (response.isSuccess) {
        db.getNonFatalDao().deleteNonFatals(processedRows)
        DebugLogger.debug("AppticsCrashTracker - Sent Non fatal have been cleared.")
        return
    }
    db.getNonFatalDao().updateSyncFailedCounter(processedRows)
    // The log line comes before the unknown-host check here, unlike the crash path; this does not
    // change what is stored.
    DebugLogger.debug("AppticsCrashTracker - Sync failed counter called. Non fatal process rows: $processedRows")
    // On unknown host, the manager also resets attempts for these rows.
    if (response.statusCode == AppticsResponse.StatusCodes.UNKNOWN_HOST) {
        impl.resetAttemptsNonFatals(processedRows)
    }
}
