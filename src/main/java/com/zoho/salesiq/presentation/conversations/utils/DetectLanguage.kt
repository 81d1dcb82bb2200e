/*
 * Fetches a chat's detected language for the current portal, falling back to an empty string when
 * none comes back.
 */
package com.zoho.salesiq.presentation.conversations.utils

import com.zoho.salesiq.util.SalesIQUtil

internal suspend fun runGetDetectedLanguage(chatId: String, fromRemote: Boolean): String {
    return TranslationUtil.translationUtil.getLanguage(
        SalesIQUtil.getCurrentPortal(), chatId, fromRemote
    ).getOrNull()?:""

}
