package com.zoho.salesiq.presentation.widgets.customviews

import com.zoho.salesiq.ChatTranscriptFragment
import com.zoho.salesiq.TranscriptCallbacks
import unnamed.WidgetContent

/**
 * Runs a widget search. When a widget comes back and the search context is
 * set, the transcript's compose view shows it; the callbacks are notified
 * on success and on failure.
 */
internal suspend fun WidgetsView.searchWidgets(searchQuery: String) {
    // The query goes in the widgetType slot. The three search fields must be set, or !! throws.
    val result = requestWidgetAction(
        searchQuery,
        searchWidgetId!!,
        searchResponseId!!,
        searchActionName!!
    )
    if (result.isSuccess) {
        val widget = result.getOrNull()
        // Rechecked after the suspend call. If any check fails, onSearchFinished is never called.
        if (widget != null && searchResponseId != null && searchActionName != null) {
            (searchCallbacks as TranscriptCallbacks?)?.onSearchFinished()
            (searchCallbacks as TranscriptCallbacks?)?.let { callbacks ->
                ChatTranscriptFragment.composeViewOf(callbacks.fragment)?.setContent {
                    WidgetContent(widget, this@searchWidgets)
                }
            }
        }
    }
    if (result.isFailure) {
        // Throws if a failed result carries no error.
        result.errorOrNull()!!
        (searchCallbacks as TranscriptCallbacks?)?.onSearchFinished()
    }
}
