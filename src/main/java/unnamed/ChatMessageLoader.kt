/*
 * Loads one chat's message by casting the shared message use case's source to MessagesRepository
 * and returning the fetched result's data.
 */
package unnamed

import com.zoho.livechat.android.modules.messages.domain.entities.Message
import kotlinx.coroutines.CoroutineScope

public class ChatMessageLoader(private val chatId: String) {
    public suspend fun CoroutineScope.load(): Message {
        return (ChatMessageUtils.messageUseCaseLazy.value.messageSource as MessagesRepository)
            .getMessage(null, chatId, true)
            .data
    }
}
