/*
 * Deletes stored messages from a chat in the current portal through MessagesUtil.messagesUtil,
 * either by client message id or by message type.
 */
package com.zoho.salesiq.presentation.messages.utils

import com.zoho.salesiq.domain.messages.entities.MessageType
import unnamed.AppUtils

suspend fun deleteMessage(chatId: String, clientMessageId: String) {
    MessagesUtil.messagesUtil.deleteMessageFromDb(
        AppUtils.getCurrentPortal(),
        chatId,
        clientMessageId
    )
}

/**
 * Matches on type.value rather than on the enum itself.
 */
suspend fun deleteMessage(chatId: String, type: MessageType) {
    MessagesUtil.messagesUtil.deleteMessageFromDbByType(
        AppUtils.getCurrentPortal(),
        chatId,
        type.value
    )
}
