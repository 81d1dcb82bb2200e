/*
 * Loads one conversation by chat id and conversation id through the repository held by a shared
 * provider, cast to ConversationRepository, so a provider holding any other repository type throws
 * ClassCastException.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class ConversationLoadAction(
    private val chatId: String,
    private val conversationId: String
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val provider = ChatMessageUtils.conversationRepositoryProvider.value
        (provider.repository as ConversationRepository).loadConversation(chatId, conversationId)
    }
}
