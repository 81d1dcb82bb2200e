/*
 * Acts as a flow collector that turns each emitted list of ConversationEntity into Conversation
 * objects and emits exactly one list downstream per incoming list. Mapping goes through
 * ConversationMapper2.toConversation, using the repository's gson and application context plus the
 * collector's userId. For the ACTIVE chat status, conversations are bucketed by category and the
 * buckets are concatenated in ConversationCategory declaration order. For any other status,
 * entities are mapped one to one and keep their input order. The final flag to toConversation is
 * true only on the active path.
 */
package unnamed

import com.zoho.salesiq.data.conversations.datasources.local.entities.ConversationEntity
import com.zoho.salesiq.domain.conversations.entities.Conversation
import com.zoho.salesiq.domain.conversations.entities.ConversationCategory
import com.zoho.salesiq.presentation.conversations.fragments.ConversationsFragment

class ConversationMappingCollector(
    val downstream: FlowCollector3,
    val repository: ConversationRepository2,
    val userId: Long?,
    val chatStatus: ConversationsFragment.ChatStatus,
) : FlowCollector3 {
    override suspend fun emit(value: Any?) {
        // Unchecked cast: a value that is not a List throws ClassCastException here, while element
        // types are only checked when each entity is read.
        val value2 = value as List<ConversationEntity>
        val gson = repository.gson
        val context = repository.application.applicationContext
        val isActiveChats = chatStatus == ConversationsFragment.ChatStatus.ACTIVE
        val userId = this.userId
        val result = if (isActiveChats) {
            val currentUserChats = ArrayList<Conversation>()
            val otherOperatorsChats = ArrayList<Conversation>()
            val botChats = ArrayList<Conversation>()
            val waitingChats = ArrayList<Conversation>()
            val otherChats = ArrayList<Conversation>()
            val finalSorted = ArrayList<Conversation>()

            for (entity in value2) {
                // Every entity is mapped before grouping, so its category comes from the mapped
                // Conversation rather than from the entity.
                val conversation = ConversationMapper2.toConversation(
                    entity, gson, true, context, userId, true
                )
                when (conversation.category) {
                    ConversationCategory.CurrentUserChats -> ConversationMapper2.addConversation(currentUserChats, conversation)
                    ConversationCategory.OtherOperatorsChats -> ConversationMapper2.addConversation(otherOperatorsChats, conversation)
                    ConversationCategory.BotChats -> ConversationMapper2.addConversation(botChats, conversation)
                    ConversationCategory.WaitingChats -> ConversationMapper2.addConversation(waitingChats, conversation)
                    ConversationCategory.OtherChats -> ConversationMapper2.addConversation(otherChats, conversation)
                }
            }

            // Active chats are grouped in the declaration order of the categories
            for (category in ConversationCategory.entries) {
                when (category) {
                    ConversationCategory.CurrentUserChats -> finalSorted.addAll(currentUserChats)
                    ConversationCategory.OtherOperatorsChats -> finalSorted.addAll(otherOperatorsChats)
                    ConversationCategory.BotChats -> finalSorted.addAll(botChats)
                    ConversationCategory.WaitingChats -> finalSorted.addAll(waitingChats)
                    ConversationCategory.OtherChats -> finalSorted.addAll(otherChats)
                }
            }
            // An empty input list yields an empty result, which is still emitted downstream.
            finalSorted
        } else {
            // The non-active path skips categorisation, so the output order matches the entity
            // order from the source list.
            value2.map { entity ->
                ConversationMapper2.toConversation(
                    entity, gson, true, context, userId, false
                )
            }
        }
        // Suspends until the downstream collector has handled the list, so the next upstream value
        // is not processed before then.
        downstream.emit(result)
    }
}
