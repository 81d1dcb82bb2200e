package com.zoho.apptics.core.feedback

/**
 * Result of one send by the foreground service: done, to be retried, or given up.
 */
enum class FeedbackServiceStatus {
    SUCCESS,
    RETRY,
    FAILURE
}
