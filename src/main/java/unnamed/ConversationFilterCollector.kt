/*
 * Wraps a downstream flow collector and passes each emitted conversation list on with bot-attended
 * conversations removed.
 */
package unnamed

import com.zoho.salesiq.domain.conversations.entities.Conversation
import kotlinx.coroutines.flow.FlowCollector

internal class ConversationFilterCollector(
    private val collector: FlowCollector<List<Conversation>>,
) : FlowCollector<List<Conversation>> {
    override suspend fun emit(value: List<Conversation>) {
        val filteredConversations = mutableListOf<Conversation>()

        value.forEach { conversation ->
            if (conversation.attender?.isBot == true) {
                // Skip bot conversations
            } else {
                filteredConversations.add(conversation)
            }
        }
        // An empty list is still forwarded, so each upstream emission gives exactly one downstream
        // emission.
        collector.emit(filteredConversations)
    }

}
