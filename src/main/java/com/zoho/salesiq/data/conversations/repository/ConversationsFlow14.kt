/*
 * Presents an untyped upstream flow as a flow of conversation lists by collecting it through a
 * ConversationsFlow14Collector built from the downstream collector and the repository.
 */
package com.zoho.salesiq.data.conversations.repository

import com.zoho.salesiq.domain.conversations.entities.Conversation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConversationsFlow14(private val upstream: Flow<*>, private val repository: ConversationsRepository) : Flow<List<Conversation>> {
    override suspend fun collect(collector: FlowCollector<List<Conversation>>) {
        upstream.collect(ConversationsFlow14Collector(collector, repository))
    }
}
