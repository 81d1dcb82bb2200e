package com.zoho.salesiq.presentation.conversations.composables

import com.zoho.salesiq.domain.conversations.entities.Conversation
import com.zoho.salesiq.presentation.conversations.viewmodels.TranscriptViewModel

/**
 * Starts language detection for the conversation; a missing chat id is
 * passed as an empty string.
 */
private class TranslationBannerDetectLanguageAction(
    private val conversation: Conversation,
    private val transcriptViewModel: TranscriptViewModel,
) : () -> Unit {
    override fun invoke() {
        // Uses the conversation captured at construction; a null chatId is sent as an empty string
        // rather than skipping detection.
        transcriptViewModel.detectLanguageAsync(
            conversation.conversationId,
            conversation.chatId ?: "",
        )
    }
}
