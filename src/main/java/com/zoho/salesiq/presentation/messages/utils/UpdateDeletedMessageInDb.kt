/*
 * Marks a message, found by chat id and UID, as deleted for the current portal, passing
 * deletedTime as operatorId.
 */
package com.zoho.salesiq.presentation.messages.utils

import unnamed.AppUtils

suspend fun updateDeletedMessageInDb(
    chatId: String, messageUID: String, deletedTime: Long
) {
    val portal = AppUtils.getCurrentPortal()

    MessagesUtil.messagesUtil.updateDeletedMessageInDb(
        operatorId = deletedTime,
        portal = portal,
        chatId = chatId,
        messageUID = messageUID
    )
}
