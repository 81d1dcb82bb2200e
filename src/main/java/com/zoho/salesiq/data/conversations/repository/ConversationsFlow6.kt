/*
 * Adapts a flow of stored conversation-entity lists into a flow of domain conversation lists. Each
 * collect call subscribes upstream through a new ConversationsFlow6Collector, which converts every
 * list before handing it downstream.
 */
package com.zoho.salesiq.data.conversations.repository

import com.zoho.salesiq.data.conversations.datasources.local.entities.ConversationEntity
import com.zoho.salesiq.domain.conversations.entities.Conversation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConversationsFlow6(private val upstream: Flow<List<ConversationEntity>>, private val repository: ConversationsRepository) : Flow<List<Conversation>> {
    override suspend fun collect(collector: FlowCollector<List<Conversation>>) {
        upstream.collect(ConversationsFlow6Collector(collector, repository))
    }
}
