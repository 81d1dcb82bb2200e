package com.zoho.salesiq.presentation.messages.utils

import unnamed.ChatUtils

suspend fun updateDeletedMessageInDb(
    chatId: String, messageUID: String, deletedTime: Long
) {
    val portal = ChatUtils.getPortal()

    // deletedTime is passed through the operatorId parameter.
    MessagesUtil.messagesUtil.updateDeletedMessageInDb.fetchMessages(
        operatorId = deletedTime,
        portal = portal,
        chatId = chatId,
        messageUID = messageUID
    )
}
