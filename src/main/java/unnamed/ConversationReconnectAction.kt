/*
 * Sends a reconnection message for a conversation, waiting first when the existing chat is both
 * bot-attended and triggered. In that case it pauses three seconds, then for a further delay. That
 * delay is read from local storage for the acknowledgement key and chat id. The message then goes
 * to the repository's sender.
 */
package unnamed

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.conversations.data.remote.entities.ConversationResponse
import kotlinx.coroutines.delay

internal class ConversationReconnectAction(
    private val existingConversation: SalesIQChat,
    private val repository: ConversationsRepository,
    private val acknowledgementKey: String,
    private val thisWith: ConversationResponse,
) {

    suspend operator fun invoke() {
        if (existingConversation.isBotAttender() && existingConversation.isTriggeredChat()) {
            delay(3000)
            val ackDelayConfig = repository.localDataSource().fetchAckDelay(acknowledgementKey, thisWith.chatId)
            val ackDelaySeconds = StringUtils.parseDelay(ackDelayConfig.value)
            // Parsed seconds become milliseconds; for example, 2 gives 2000 ms.
            delay(ackDelaySeconds * 1000L)
        }
        repository.messageSender.value.sendReconnectionMessage(
            acknowledgementKey,
            thisWith.id,
            thisWith.chatId,
            thisWith.wmsChatId,
            null,
            null,
            null,
            false,
            MessageAlignment.Reconnection,
            true,
            false,
        )
    }
}
