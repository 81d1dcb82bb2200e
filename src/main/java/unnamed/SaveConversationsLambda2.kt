/*
 * Saves a list of conversation entities through a suspend extension on ConversationsDaoImpl. It
 * hands the DAO, the entities, the gson argument and the canSaveTags flag to
 * ConversationsDaoHelper.saveConversations.
 */
package unnamed

import com.zoho.salesiq.data.conversations.datasources.local.doa.ConversationsDaoHelper
import com.zoho.salesiq.data.conversations.datasources.local.entities.ConversationEntity

internal suspend fun ConversationsDaoImpl.saveConversations(
    conversationsEntities: List<ConversationEntity>,
    gson: com.google.gson.a,
    canSaveTags: Boolean,
) {
    ConversationsDaoHelper.saveConversations(this, conversationsEntities, gson, canSaveTags)
}
