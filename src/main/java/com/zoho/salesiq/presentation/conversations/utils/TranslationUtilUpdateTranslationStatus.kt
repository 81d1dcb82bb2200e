/*
 * Forwards one chat's translation status to the shared translation utility for the current portal.
 */
package com.zoho.salesiq.presentation.conversations.utils

import com.zoho.salesiq.util.SalesIQUtil

internal suspend fun runUpdateTranslationStatus(conversationId: Long, chatId: String, status: TranslationUtil.Status) {
    // Sends the status as its ordinal, which depends on Status declaration order.
    TranslationUtil.translationUtil.updateStatus(SalesIQUtil.getCurrentPortal(), conversationId, chatId, status.ordinal)
}
