package com.zoho.salesiq.presentation.conversations.utils

import com.zoho.salesiq.util.SalesIQUtil

internal suspend fun runHandleReceivedTranslatedMessage(
    chatId: String, clientMessageId: String, translatedMessage: String
) {
    // Saves the translated text against the message with this client message id in the given chat,
    // scoped to the current portal.
    TranslationUtil.translationUtil.updateTranslatedMessage(
        SalesIQUtil.getCurrentPortal(), chatId, clientMessageId, translatedMessage
    )
}
