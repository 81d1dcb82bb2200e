/*
 * Forwards a message to an operator conversation using the current portal and session id, with
 * time reused as the client message id; the returned result is not checked.
 */
package com.zoho.salesiq.presentation.messages.utils

import com.zoho.salesiq.util.SalesIQUtil
import unnamed.AppUtils

suspend fun sendMessageToOperatorConversation(
    chatId: String,
    time: Long,
    conversationId: Long,
    message: String,
) {
    val portal = AppUtils.getCurrentPortal()
    val portalSid = SalesIQUtil.getCurrentSID()
    MessagesUtil.messagesUtil.sendMessageToOperatorConversation(
        time = time,
        conversationId = conversationId,
        portal = portal,
        chatId = chatId,
        sessionId = portalSid,
        clientMessageId = time.toString(),
        message = message
    )
}
