/*
 * Sends the captured message through the shared message sender with false as its flag and returns
 * the sender's result.
 */
package unnamed

import com.zoho.livechat.android.modules.messages.domain.entities.Message
import kotlinx.coroutines.CoroutineScope

class MessageSendLambda(
    private val message: Message
) {
    
    suspend operator fun invoke(scope: CoroutineScope): SalesIQResult<*> {
        return ChatMessageUtils.messageSender.value.send(message, false)
    }
}
