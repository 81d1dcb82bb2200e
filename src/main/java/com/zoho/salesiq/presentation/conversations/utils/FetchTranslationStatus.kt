/*
 * Passes a conversation's translation status lookup for the current portal through, leaving the
 * SiqResult for the caller to unwrap.
 */
package com.zoho.salesiq.presentation.conversations.utils

import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.util.SalesIQUtil

internal suspend fun runGetTranslationStatus(conversationId: Long): SiqResult<Int> {
    return TranslationUtil.translationUtil.getStatus(
        SalesIQUtil.getCurrentPortal(), conversationId
    )
}
