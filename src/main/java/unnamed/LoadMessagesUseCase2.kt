/*
 * Use case that forwards its arguments to MessageRepository2.syncEditedMessage and returns that
 * suspending call's result.
 */
package unnamed

import com.zoho.salesiq.domain.common.entities.Portal

class LoadMessagesUseCase2(
    private val messageRepository: MessageRepository2
) {
    /**
     * chatId, portal and messageId pass through by name, while sender, text and extra go, in that
     * order, to the repository's text, extra and attachments parameters.
     */
    suspend fun loadMessages(
        chatId: Long,
        portal: Portal,
        messageId: String,
        sender: String,
        text: String,
        extra: String
    ) =
        messageRepository.syncEditedMessage(
            chatId = chatId,
            portal = portal,
            messageId = messageId,
            text = sender,
            extra = text,
            attachments = extra
        )
}
