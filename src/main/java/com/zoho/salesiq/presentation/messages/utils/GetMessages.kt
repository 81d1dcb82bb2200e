/*
 * Reads chat transcript messages for the current portal through MessagesUtil.messagesUtil, always
 * with TranslationUtil.Status.INACTIVE.
 */
package com.zoho.salesiq.presentation.messages.utils

import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.messages.entities.MessageType
import com.zoho.salesiq.domain.messages.entities.TranscriptMessage
import unnamed.AppUtils
import com.zoho.salesiq.presentation.conversations.utils.TranslationUtil

suspend fun getMessage(
    chatId: String,
    messageUid: String?,
    clientMessageId: String?,
    time: String?,
    currentUserWmsId: String?
) : SiqResult<TranscriptMessage.Message?> {
    // Null ids and a null user id become empty strings. The time must parse as a Long, so "12x" is
    // passed as null.
    return (MessagesUtil.messagesUtil.getMessage(
        AppUtils.getCurrentPortal(),
        chatId,
        messageUid.orEmpty(),
        clientMessageId.orEmpty(),
        time?.toLongOrNull(),
        currentUserWmsId.orEmpty(),
        TranslationUtil.Status.INACTIVE
    ))
}

/**
 * Looks up messages by type.value and returns getOrNull, hiding the failure that getMessage hands
 * back to its caller.
 */
suspend fun getMessages(chatId: String, type: MessageType, currentUserWmsId: String?) : List<TranscriptMessage.Message>? {
    val result = MessagesUtil.messagesUtil.getMessage(
        AppUtils.getCurrentPortal(),
        chatId,
        type.value,
        currentUserWmsId.orEmpty(),
        TranslationUtil.Status.INACTIVE
    )

    return result.getOrNull()
}
