/*
 * Holds one crash report's row ids, JSON payload and sync retry counters.
 */
package com.zoho.apptics.core.exceptions

internal data class CrashStats(val deviceRowId: Int, val userRowId: Int) {

    /**
     * Equality compares only the two constructor ids, not these body fields.
     */
    var sessionStartTime = 0L

    var rowId = 0

    var crashJson = ""

    var retryCount = 0

    var firstAttemptTimestamp = 0L

    var lastAttemptTimestamp = 0L

    var syncFailedCounter = 0
}
