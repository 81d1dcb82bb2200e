/*
 * Adapts ChatRepository.findMessage into a function of chat id and message id, returning its
 * MessageEntity or null.
 */
package unnamed

import com.zoho.livechat.android.modules.messages.data.local.entities.MessageEntity

private class MessageEntityLookup(private val chatRepository: ChatRepository) :
    (String, Long) -> MessageEntity? {
    override fun invoke(_chatId: String, messageId: Long): MessageEntity? =
        chatRepository.findMessage(_chatId, messageId)
}
