/*
 * Passes delayTimeInMillis to om4.b, then clears the typing state of the entity's chatId and
 * messageId in the handler's repository.
 */
package unnamed

import com.zoho.livechat.android.modules.messages.data.local.entities.MessageEntity

class TypingMessageRemovalLambda(
    private val delayTimeInMillis: Long,
    private val handler: ChatMessagesManager,
    private val messageEntity: MessageEntity
) : suspend (qv3) -> Unit {

    override suspend fun invoke(scope: qv3) {
        om4.b(delayTimeInMillis)
        handler.messagesRepository.clearTypingState(messageEntity.chatId, messageEntity.messageId, null)
    }
}
