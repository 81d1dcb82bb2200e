/*
 * Looks up the conversation id for a chat on the current portal, returning the INACTIVE status
 * ordinal when none is found.
 */
package com.zoho.salesiq.presentation.conversations.utils

import com.zoho.salesiq.util.SalesIQUtil

internal suspend fun runIsTranslationActive(chatId: String): Long {
    val result =
        TranslationUtil.translationUtil.getConversationIdForChatId(SalesIQUtil.getCurrentPortal(), chatId)
    return result.getOrNull() ?: TranslationUtil.Status.INACTIVE.ordinal.toLong()
}
