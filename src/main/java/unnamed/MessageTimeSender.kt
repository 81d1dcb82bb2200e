package unnamed

import com.zoho.salesiq.presentation.conversations.ConversationsJavaHelper
import kotlinx.coroutines.CoroutineScope

class MessageTimeSender(
    private val message: String,
    private val owner: ConversationsJavaHelper,
    private val chatId: String,
    private val time: Long,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Hands the message to the helper, which stores it as the chat's last message info with its
     * time in the app scope, so the write is not tied to the caller's coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        owner.updateLastMessageInfo(chatId, message, time)
    }
}
