/*
 * Clears the typing state of the stored message through the handler's messages repository, using
 * its chatId and messageId, with no delay.
 */
package unnamed

import com.zoho.livechat.android.modules.messages.data.local.entities.MessageEntity

class TypingMessageCancelRemovalLambda(
    private val handler: ChatMessagesManager,
    private val messageEntity: MessageEntity
) : suspend (qv3) -> Unit {

    override suspend fun invoke(scope: qv3) {
        handler.messagesRepository.clearTypingState(messageEntity.chatId, messageEntity.messageId, null)
    }
}
