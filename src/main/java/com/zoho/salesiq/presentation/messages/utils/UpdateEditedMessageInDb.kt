/*
 * Stores an edited message and its translation, either of which may be null, for the current
 * portal, keyed by chat id and UID, with editedTime passed as operatorId.
 */
package com.zoho.salesiq.presentation.messages.utils

import unnamed.AppUtils

suspend fun updateEditedMessageInDb(
    chatId: String,
    uid: String,
    message: String?,
    translatedMessage: String?,
    editedTime: Long
) {
    val portal = AppUtils.getCurrentPortal()

    MessagesUtil.messagesUtil.updateEditedMessageInDb(
        operatorId = editedTime,
        portal = portal,
        chatId = chatId,
        messageUID = uid,
        message = message,
        translatedMessage = translatedMessage
    )
}
