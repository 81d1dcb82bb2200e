/*
 * Wraps an optional no-argument callback so that invoking it does nothing when the callback is
 * null.
 */
package com.zoho.salesiq.presentation.conversations.viewmodels

internal class ConversationDetailsFailureNotifier(
    private val onFailure: (() -> Unit)?
) {
    operator fun invoke() = onFailure?.invoke()
}
