/*
 * Holds one ANR report's row ids, JSON payload and sync retry counters, all set after
 * construction.
 */
package com.zoho.apptics.core.exceptions

internal data class ANRStats(val deviceRowId: Int, val userRowId: Int, val timeStamp: Long) {

    /**
     * Body properties are left out of the data-class equals, hashCode and copy.
     */
    var sessionStartTime = 0L

    var rowId = 0

    var anrJson = ""

    var retryCount = 0

    var firstAttemptTimestamp = 0L

    var lastAttemptTimestamp = 0L

    var syncFailedCounter = 0
}
