package com.zoho.salesiq.presentation.conversations.composables

import com.zoho.salesiq.presentation.conversations.viewmodels.TranscriptViewModel

/** Closes the band and then notifies the visibility change listener, if any. */
private class TranslationBannerCloseAction(
    private val transcriptViewModel: TranscriptViewModel,
    private val visibilityChangeListener: (() -> Unit)?,
) : () -> Unit {
    override fun invoke() {
        // The band is closed first, then the listener runs; a null listener is skipped.
        transcriptViewModel.closeTranslationBand()
        visibilityChangeListener?.invoke()
    }
}
