package unnamed

import com.zoho.salesiq.domain.common.entities.Portal

/** Passes message requests through to the [messageRepository]. */
class MessageLoader2(
    val messageRepository: MessageRepository2,
) {
    /** Delegates to [MessageRepository2.syncChatMessage]. */
    suspend fun loadMessages(
        endTime: Long,
        portal: Portal,
        chatId: String,
        conversationId: String,
    ): Any? = messageRepository.syncChatMessage(endTime, portal, chatId, conversationId)
}
