package com.zoho.livechat.android.modules.messages.ui.viewmodels

import com.zoho.livechat.android.modules.messages.domain.entities.Message

// Shows a typing indicator for each message over its delay, or syncs the messages right away when no delay is given.
suspend fun messageTypingDelay(typingDelayInSeconds: Long?, model: ChatViewModel, messages: List<Message>) {
    if (typingDelayInSeconds != null) {
        model.addMessages.repository.saveMessages(messages, true)
        messages.forEach {
            model.updateMessageTypingStatus.repository.typingStatusApi().updateTypingStatus(
                it.chatId,
                it.id,
                true
            )
            // Each message's meta typingDelay overrides the shared value; seconds times 1,000
            // gives milliseconds, so 2 waits 2000 ms. Waits run back to back.
            kotlinx.coroutines.delay((it.meta?.typingDelay ?: typingDelayInSeconds) * 1_000)
            // Null clears the indicator for this message.
            model.updateMessageTypingStatus.repository.typingStatusApi().updateTypingStatus(
                it.chatId,
                it.id,
                null
            )
        }
    } else {
        messages.forEach { model.syncMessage.sendMessage(it, false) }
    }
}
