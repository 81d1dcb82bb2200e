/*
 * Lists known conversation-transfer failures, each pairing a numeric server code with a readable
 * message.
 */
package com.zoho.salesiq.data.conversations.datasources.remote.responses

/**
 * No lookup from a code to an entry is defined here.
 */
enum class TransferResponseError(val code: Int, val message: String) {

    AlreadyAccepted(6025, "Conversation Transfer already accepted or not initiated transfer"),

    NotificationNotAvailable(
        6029,
        "Transfer Notification not available for this conversation"
    ),

    OperatorNotPresent(6016, "Operator not present in the department")

}
