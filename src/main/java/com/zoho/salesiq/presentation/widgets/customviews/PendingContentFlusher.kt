package com.zoho.salesiq.presentation.widgets.customviews

import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Moves any pending compose content into [contentState] and clears it.
 */
internal fun WidgetsView.flushPendingContent() {
    composeContent?.let { content ->
        contentState.value = composableLambdaInstance(1708164066, true, content)
        // Cleared after handing over, so a second flush does nothing.
        composeContent = null
    }
}
