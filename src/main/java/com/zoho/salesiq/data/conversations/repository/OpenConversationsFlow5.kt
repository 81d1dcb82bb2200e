/*
 * Adapts a flow of stored open-conversation entity lists into domain conversation lists. Every
 * collect call drives the upstream through a new OpenConversationsFlow5Collector, which maps each
 * list as it arrives.
 */
package com.zoho.salesiq.data.conversations.repository

import com.zoho.salesiq.data.conversations.datasources.local.entities.OpenConversationEntity
import com.zoho.salesiq.domain.conversations.entities.Conversation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OpenConversationsFlow5(private val upstream: Flow<List<OpenConversationEntity>>, private val repository: ConversationsRepository) : Flow<List<Conversation>> {
    override suspend fun collect(collector: FlowCollector<List<Conversation>>) {
        upstream.collect(OpenConversationsFlow5Collector(collector, repository))
    }
}
