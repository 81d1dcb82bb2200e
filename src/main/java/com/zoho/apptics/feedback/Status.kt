package com.zoho.apptics.feedback

/**
 * State of a send by the foreground service; RETRY and DELETE also name the failure
 * notification's actions, which FeedbackReceiver handles.
 */
enum class Status {
    INTITAL,
    SUCCESS,
    RETRY,
    FAILURE,
    DELETE
}
