/*
 * One stored engagement row. As a data class, its equality and copy cover only deviceRowId and
 * userRowId.
 */
package com.zoho.apptics.core.engage

internal data class EngagementStats(val deviceRowId: Int, val userRowId: Int) {
    var rowId = 0
    var sessionStartTime = 0L
    var statsJson = ""
    var syncFailedCounter = 0
    var retryCount = 0
    var firstAttemptTimestamp = 0L
    var lastAttemptTimestamp = 0L
}
