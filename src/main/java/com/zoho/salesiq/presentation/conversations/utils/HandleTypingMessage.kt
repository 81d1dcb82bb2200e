/*
 * Shows a typing preview for a chat, translating it into the user's locale when translation is
 * active for the chat's conversation.
 */
package com.zoho.salesiq.presentation.conversations.utils

import com.zoho.salesiq.util.SalesIQUtil

internal suspend fun runHandleTypingMessage(
    chatId: String,
    message: String,
    sender: String,
    displayName: String
) {
    val conversationId = TranslationUtil.translationUtil.getConversationIdForChatId(
        SalesIQUtil.getCurrentPortal(), chatId
    ).getOrNull()?:0L
    // A failed or null conversation lookup maps to 0, and then nothing is inserted.
    if (conversationId == 0L) {
        return
    }
    val isTranslating = TranslationUtil.isTranslationActive(chatId, conversationId)
    if (!isTranslating) {
        TranslationUtil.insertTypingMessage(message, chatId, sender, displayName, System.currentTimeMillis())
        return
    }
    val result = TranslationUtil.translationUtil.getTranslatedMessage(
        SalesIQUtil.getCurrentPortal(), conversationId, message
    )
    // On failure nothing is inserted; on success a missing locale entry falls back to the
    // untranslated text.
    if (result.isSuccess) {
        val typingMessage = result.getOrNull()?.get(SalesIQUtil.getUserLocale())?.asString ?: message
        TranslationUtil.insertTypingMessage(typingMessage, chatId, sender, displayName, System.currentTimeMillis())
    }
}
