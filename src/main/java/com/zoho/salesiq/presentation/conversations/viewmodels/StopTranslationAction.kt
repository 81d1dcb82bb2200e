/*
 * Marks translation inactive by replacing the observed conversation with a copy. When no
 * conversation is loaded, the value stays null.
 */
package com.zoho.salesiq.presentation.conversations.viewmodels

import com.zoho.salesiq.presentation.conversations.utils.TranslationUtil

class StopTranslationAction (private val viewModel: TranscriptViewModel){
    fun execute() {
        viewModel.mutableConversation.value = viewModel.mutableConversation.value?.copy(
            translationStatus = TranslationUtil.Status.INACTIVE.ordinal
        )
    }
}
