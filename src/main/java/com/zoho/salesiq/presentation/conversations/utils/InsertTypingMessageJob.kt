/*
 * Stores a typing message for a chat in the current portal, attributed to a sender built from the
 * optional id and name.
 */
package com.zoho.salesiq.presentation.conversations.utils

import com.zoho.salesiq.domain.messages.entities.TranscriptMessage
import com.zoho.salesiq.util.SalesIQUtil

internal suspend fun runInsertTypingMessage(
    message: String,
    chatId: String,
    senderId: String?,
    senderName: String?,
    time: Long
) {
    val visitor = TranscriptMessage.Message.Sender(senderId, senderName)
    TranslationUtil.translationUtil.insertTypingMessage(
        SalesIQUtil.getCurrentPortal(), message, chatId, visitor, time
    )
}
