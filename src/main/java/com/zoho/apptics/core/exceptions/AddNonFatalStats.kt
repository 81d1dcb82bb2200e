/*
 * Stores non-fatal stats through the non-fatal DAO and logs a debug line after the insert
 * completes.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsDB

internal suspend fun addNonFatalStats(
    db: AppticsDB,
    stats: NonFatalStats
) {
    db.getNonFatalDao().insert(stats)
    DebugLogger.debug("AppticsCrashTracker - The non fatal stats have been inserted into the database.")
}
