/*
 * Delivers a batch of messages. With no delay given, each message is sent straight away. Otherwise
 * all messages are saved first, and then each in turn shows a typing indicator that is held for
 * that message's typingDelay, or the common delay, and then cleared.
 */
package unnamed

import com.zoho.livechat.android.modules.messages.domain.entities.Message
import kotlinx.coroutines.delay

internal suspend fun collectChatTypingDelay(typingDelayInSeconds: Long?, messages: List<Message>) {
    if (typingDelayInSeconds == null) {
        messages.forEach {
            ChatMessageUtils.msgSender.sendMessage(it, false)
        }
        return
    } else {
        ChatMessageUtils.saveMessagesUseCase.repository.saveMessages(messages, true)
    }

    // Shows the typing indicator for each message for its own delay, or the common one.
    messages.forEach {
        ChatMessageUtils.typingUseCase.repository.messageEventsHandler.updateTyping(it.chatId, it.id, true)
        val timeToWait = it.meta?.typingDelay ?: typingDelayInSeconds
        // The delay is in seconds, so 3 waits 3000 ms, and messages are paced one after another.
        delay(timeToWait * 1000)
        ChatMessageUtils.typingUseCase.repository.messageEventsHandler.updateTyping(it.chatId, it.id, null)
    }
}
