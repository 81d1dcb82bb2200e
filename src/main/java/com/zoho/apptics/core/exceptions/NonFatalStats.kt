/*
 * Holds one stored non-fatal record; only the three constructor fields take part in equals,
 * hashCode and copy.
 */
package com.zoho.apptics.core.exceptions

data class NonFatalStats(
    val deviceRowId: Int,
    val userRowId: Int,
    val sessionId: Long
) {
    var rowId = 0
    var nonFatalJson = ""
    var syncFailedCounter = 0
    var sessionStartTime: Long = 0
    var retryCount = 0
    var firstAttemptTimestamp: Long = 0
    var lastAttemptTimestamp: Long = 0
}
