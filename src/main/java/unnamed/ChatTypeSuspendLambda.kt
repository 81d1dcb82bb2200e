/*
 * Ignores its scope and sends the stored message type to the stored chat through the lazy sender.
 */
package unnamed

import com.zoho.livechat.android.modules.messages.domain.entities.Message

class ChatTypeSuspendLambda(private val chatId: String, private val type: Message.Type) : suspend (TaskScope) -> Unit {
    override suspend fun invoke(scope: TaskScope) {
        ChatMessageUtils.lazyMessageSender.value.sendMessage(chatId, type)
    }
}
