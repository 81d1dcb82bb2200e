/*
 * Sends a message to the message board for the current portal session, then marks the local
 * message as sent or failed by chat id and time.
 */
package com.zoho.salesiq.presentation.messages.utils

import com.zoho.salesiq.domain.messages.entities.MessageStatus
import com.zoho.salesiq.util.SalesIQUtil
import unnamed.AppUtils

suspend fun sendMessageToMessageBoardAndRecord(
    msgTime: Long,
    message: String,
    chatId: String
){
    val portal = AppUtils.getCurrentPortal()
    val portalSid = SalesIQUtil.getCurrentSID()

    // msgTime is both the client message id and the key of the status update, which ties the
    // request to its local row.
    MessagesUtil.messagesUtil.sendMessageToMessageBoard(
        portal = portal,
        sessionId = portalSid,
        clientMessageId = msgTime.toString(),
        message = message
    ).also { result ->
        result.onSuccess {
            MessagesUtil.updateMessageStatus(chatId,msgTime,null, MessageStatus.Success)
        }

        result.onFailure {
            MessagesUtil.updateMessageStatus(chatId,msgTime,null, MessageStatus.Failure,)
        }
    }

}
