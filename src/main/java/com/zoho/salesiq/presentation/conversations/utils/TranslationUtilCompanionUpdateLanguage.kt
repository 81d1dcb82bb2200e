/*
 * Saves the chosen translation language for a conversation on the current portal.
 */
package com.zoho.salesiq.presentation.conversations.utils

import com.zoho.salesiq.util.SalesIQUtil

internal suspend fun runUpdateLanguage(conversationId: Long, languageCode: String) {
    TranslationUtil.translationUtil.updateLanguage(SalesIQUtil.getCurrentPortal(), conversationId, languageCode)
}
