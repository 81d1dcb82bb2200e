/*
 * Holds a message together with its callback, and delivers that message when invoked from
 * suspending code.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

import com.zoho.livechat.android.modules.messages.domain.entities.Message

private class MessageCompletionAction(
    private val onComplete: (Message) -> Unit,
    private val message: Message
) {
    suspend operator fun invoke() {
        onComplete.invoke(message)
    }
}
