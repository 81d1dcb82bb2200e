/*
 * Tracks a retry count and the first and last attempt timestamps; any of them may be null.
 */
package com.zoho.apptics.core.exceptions

data class RetryInfo(var retryCount: Int?, var firstAttemptTimestamp: Long?, var lastAttemptTimestamp: Long?)
