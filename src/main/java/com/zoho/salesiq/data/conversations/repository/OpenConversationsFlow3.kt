/*
 * Wraps a flow of stored open-conversation entity lists as a flow of domain conversation lists.
 * Each collect call runs the upstream through a fresh OpenConversationsFlow3Collector that maps
 * every list on the way.
 */
package com.zoho.salesiq.data.conversations.repository

import com.zoho.salesiq.data.conversations.datasources.local.entities.OpenConversationEntity
import com.zoho.salesiq.domain.conversations.entities.Conversation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OpenConversationsFlow3(private val upstream: Flow<List<OpenConversationEntity>>, private val repository: ConversationsRepository) : Flow<List<Conversation>> {
    override suspend fun collect(collector: FlowCollector<List<Conversation>>) {
        upstream.collect(OpenConversationsFlow3Collector(collector, repository))
    }
}
