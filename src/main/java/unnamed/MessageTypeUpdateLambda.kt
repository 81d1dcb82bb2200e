/*
 * Suspend task that changes one message's type: it casts the message-type repository to
 * MessagesRepository, takes its type updater and passes it chatId, messageId and the new type.
 */
package unnamed

import com.zoho.livechat.android.modules.messages.domain.entities.Message

internal class MessageTypeUpdateLambda(
    private val chatId: String,
    private val messageId: String,
    private val type: Message.f
) : suspend (TaskScope) -> Unit {
    override suspend fun invoke(scope: TaskScope) {
        (MessagesDependencies.messageTypeUtils.value.repository as MessagesRepository).typeUpdater()
            .updateMessageType(chatId, messageId, type)
    }
}
