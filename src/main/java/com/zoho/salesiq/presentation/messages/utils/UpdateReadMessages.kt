/*
 * Marks a chat's messages read for the current portal, passing a null conversation id through
 * unchanged and time as operatorId.
 */
package com.zoho.salesiq.presentation.messages.utils

import unnamed.AppUtils

suspend fun updateReadMessages(conversationId: Long?, chatId: String, time: Long) {
    val portal = AppUtils.getCurrentPortal()

    MessagesUtil.messagesUtil.updateReadMessages(
        operatorId = time,
        portal = portal,
        conversationId = conversationId,
        chatId = chatId
    )

}
