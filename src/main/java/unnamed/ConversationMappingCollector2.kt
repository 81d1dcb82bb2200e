/*
 * Receives stored conversation entities and forwards each one, mapped to a Conversation, to the
 * wrapped collector; a null entity is forwarded as null.
 */
package unnamed

import com.zoho.salesiq.data.conversations.datasources.local.entities.ConversationEntity
import com.zoho.salesiq.domain.conversations.entities.Conversation

internal class ConversationMappingCollector2(
    private val upstream: FlowCollector3<Conversation?>,
    private val repository: ConversationRepository2
) : FlowCollector3<ConversationEntity?> {

    override suspend fun emit(value: ConversationEntity?) {
        upstream.emit(
            value?.let {
                // Mapping draws its gson and context from the repository and includes the
                // conversation's string data.
                ConversationMapper2.toConversation(
                    conversationEntity = it,
                    gson = repository.gson,
                    includeConversationStringData = true,
                    context = repository.application.applicationContext,
                    null,
                    false
                )
            }
        )
    }
}
