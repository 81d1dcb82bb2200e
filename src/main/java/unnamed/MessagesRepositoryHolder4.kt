/*
 * Holds a MessageRepositoryImpl but exposes it only as MessageRepository, through a Java field.
 */
package unnamed

import com.zoho.salesiq.data.messages.repository.MessageRepository

class MessagesRepositoryHolder4(messagesRepository: MessageRepositoryImpl) {
    @JvmField
    val messagesRepository: MessageRepository = messagesRepository
}
