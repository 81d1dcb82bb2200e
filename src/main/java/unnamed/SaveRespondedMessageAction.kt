/*
 * Serializes a responded message to JSON and stores it on the message identified by chatId and
 * messageId, through the chat repository.
 */
package unnamed

import com.zoho.livechat.android.modules.messages.domain.entities.Message

suspend fun saveRespondedMessage(
    chatId: String,
    messageId: String,
    respondedMessage: Message.RespondedMessage
) {
    ChatMessageUtils.messagesRepository.dataSource.chatRepository().updateRespondedMessage(
        chatId,
        messageId,
        jsonSerializer.toJson(respondedMessage)
    )
}
