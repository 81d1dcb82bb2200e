/*
 * Maps a tap on the band's button to one view-model call, chosen by the status captured when the
 * action was built rather than any later status: INACTIVE applies the already detected language to
 * the conversation, and ACTIVE stops translation.
 */
package com.zoho.salesiq.presentation.conversations.composables

import com.zoho.salesiq.domain.conversations.entities.Conversation
import com.zoho.salesiq.presentation.conversations.utils.TranslationUtil.Status
import com.zoho.salesiq.presentation.conversations.viewmodels.TranscriptViewModel

/**
 * When translation is inactive and a detected language is known, applies that
 * language to the conversation. When translation is active, stops it.
 */
private class TranslationBannerToggleAction(
    private val translationStatus: Status,
    private val transcriptViewModel: TranscriptViewModel,
    private val conversation: Conversation,
) : () -> Unit {
    override fun invoke() {
        if (translationStatus == Status.INACTIVE) {
            val language = transcriptViewModel.detectedLanguageCode
            // A null or empty detected code sends nothing and falls through; since the status is
            // INACTIVE, the check below fails too, so the tap does nothing.
            if (!language.isNullOrEmpty()) {
                transcriptViewModel.updateDetectedTranslationLanguage(
                    conversation.conversationId,
                    language,
                )
                return
            }
        }

        // Any status other than INACTIVE or ACTIVE also leaves the tap without effect.
        if (translationStatus == Status.ACTIVE) {
            // This call needs a non-null chatId and throws NullPointerException when it is null.
            transcriptViewModel.stopTranslation(
                conversation.conversationId,
                conversation.chatId!!,
            )
        }
    }
}
