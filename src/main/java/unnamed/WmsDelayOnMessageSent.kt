/*
 * After a message is reported sent, waits a configurable time, then checks under the conversation
 * lock whether the stored copy reached Sent, and marks it WmsFailure if not. The lock serialises
 * this check-and-update with other message operations, and it is released in finally.
 */
package unnamed

import com.zoho.livechat.android.modules.messages.data.local.entities.MessageEntity
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class WmsDelayOnMessageSent(
    private val messageRepository: MessageRepository,
    private val encryptedConversationId: String,
    private val chatId: String,
    private val clientMessageId: String
) {
    suspend operator fun CoroutineScope.invoke() {
        LiveChatUtil.log("WmsDelay, onMessageSent Success")
        // A missing property defaults to 10000 ms; a non-numeric value yields null from
        // toLongOrNull and skips the wait entirely.
        System.getProperty("wms_message_waiting_threshold_duration", "10000")?.toLongOrNull()?.let { delay(it) }
        LiveChatUtil.log("WmsDelay, onMessageSent released")
        val conversationRepository = ConversationRepository.newMessageAndMessageOperations
        // The lock is taken only after the delay, so waiting never holds it.
        conversationRepository.lock()
        try {
            LiveChatUtil.log("WmsDelay, onMessageSent inside Lock")
            val messageLocalDataSource: MessageLocalDataSource
            with(MessageRepository.Companion) {
                messageLocalDataSource = messageRepository.localDataSource()
            }
            val local: MessageEntity? = messageLocalDataSource.getMessage(
                conversationId = encryptedConversationId,
                recipient = chatId,
                sid = null,
                referenceId = null,
                clientId = clientMessageId
            ).data

            val status = local?.status
            // A message missing from local storage gives a null status, which also counts as not
            // Sent and is marked WmsFailure.
            if (status != Message.e.Sent.ordinal) {
                LiveChatUtil.log("WmsDelay, onMessageSent Status updated to WmsFailure")
                with(MessageRepository.Companion) {
                    messageRepository.localDataSource()
                }.updateMessageStatus(chatId, clientMessageId, Message.e.WmsFailure)
            }
        } finally {
            // Runs even if the lookup or update throws, so the lock is never left held.
            conversationRepository.unlock(null)
        }
    }
}
