/*
 * Holds the arguments for one message insert and, when run, hands them unchanged to the shared
 * MessagesUtil instance together with the current portal.
 */
package com.zoho.salesiq.presentation.messages.utils

import com.zoho.salesiq.domain.messages.entities.MessageStatus
import com.zoho.salesiq.domain.messages.entities.MessageType
import com.zoho.salesiq.domain.messages.entities.TranscriptMessage
import unnamed.AppUtils

class InsertMessageSendAction(
    private val message: TranscriptMessage.Message?,
    private val replyMessageUid: String?,
    private val chatId: String?,
    private val status: MessageStatus?,
    private val type: MessageType?,
) {
    suspend fun run() {
        // No checks happen here, so null values reach insertMessage as given.
        MessagesUtil.messagesUtil.insertMessage(
            AppUtils.getCurrentPortal(),
            message,
            replyMessageUid,
            chatId,
            status,
            type
        )
    }
}
