/*
 * Saves a chat message: the message is converted to a stored entity tagged with the current user
 * id and handed to the chat repository's insertMessage, with replace passed through unchanged.
 */
package unnamed

import com.zoho.livechat.android.modules.messages.domain.entities.Message

class MessageSender7(messagesRepository: MessageSender3) {
    @JvmField
    val repository: MessagesRepository = messagesRepository

    suspend fun sendMessage(message: Message, replace: Boolean): Any? {
        // The constructor stores a MessageSender3 as repository, so this cast returns that same
        // object.
        val messagesRepository = repository as MessageSender3
        val chatRepository = messagesRepository.chatRepository
        val serializer = MessageExtrasMapper.JsonSerializer
        // The preference store is obtained before the current user id is read
        messagesRepository.preferenceStore
        val currentUserId = PreferenceSetStore.Companion.currentUserId()
        // When no current user id is available, an empty string is used instead.
        return chatRepository.insertMessage(MessageEntityMapper2.toMessageEntity(message, serializer, currentUserId ?: ""), replace)
    }
}
