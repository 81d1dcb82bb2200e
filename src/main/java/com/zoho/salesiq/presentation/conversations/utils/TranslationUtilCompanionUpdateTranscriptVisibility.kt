/*
 * Saves whether a conversation on the current portal shows original messages in its transcript.
 */
package com.zoho.salesiq.presentation.conversations.utils

import com.zoho.salesiq.util.SalesIQUtil

internal suspend fun runUpdateTranscriptVisibility(conversationId: Long, isShowOriginal: Boolean){
    TranslationUtil.translationUtil.updateTranscriptVisibility(SalesIQUtil.getCurrentPortal(),conversationId,isShowOriginal)
}
