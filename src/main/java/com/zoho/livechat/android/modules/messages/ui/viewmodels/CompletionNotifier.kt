/*
 * Passes the stored result's success flag to an optional callback, and skips the call when the
 * callback is null.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

private class CompletionNotifier(
    private val onComplete: ((Boolean) -> Unit)?,
    private val result: unnamed.SalesIQResult
) {
    suspend operator fun invoke() {
        onComplete?.invoke(result.isSuccess())
    }
}
