package com.zoho.salesiq.domain.messages.entities

/**
 * States a message can report, from upload and read to failure and retry.
 */
enum class MessageStatus {
    Success,
    Failure,
    Progress,
    StatusUploading,
    StatusRead,
    Deleted,
    ReopenFailure,
    Retry,
}
