/*
 * Applies a conversation's translation settings on the current portal as three separate updates,
 * in order: transcript visibility, then language, then status.
 */
package com.zoho.salesiq.presentation.conversations.utils

import com.zoho.salesiq.util.SalesIQUtil

internal suspend fun runUpdateTranslationDetails(
    conversationId: Long,
    isShowOriginal: Boolean,
    languageCode: String,
    translationStatus: TranslationUtil.Status
) {
    TranslationUtil.translationUtil.updateTranscriptVisibility(
        SalesIQUtil.getCurrentPortal(),
        conversationId,
        isShowOriginal
    )

    TranslationUtil.translationUtil.updateLanguage(
        SalesIQUtil.getCurrentPortal(),
        conversationId,
        languageCode
    )

    // The status is stored as its enum ordinal and is passed with an empty string as the third
    // argument.
    TranslationUtil.translationUtil.updateStatus(
        SalesIQUtil.getCurrentPortal(),
        conversationId,
        "",
        translationStatus.ordinal
    )
}
