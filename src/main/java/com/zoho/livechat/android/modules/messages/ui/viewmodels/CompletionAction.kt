/*
 * Wraps a no-argument callback so suspending code can invoke it.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

private class CompletionAction(
    private val onComplete: () -> Unit
) {
    suspend operator fun invoke() {
        onComplete.invoke()
    }
}
