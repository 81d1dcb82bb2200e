/*
 * Exposes a flow of stored open-conversation entity lists as a flow of domain conversation lists.
 * Each collect call subscribes upstream via a new OpenConversationsFlow4Collector, which converts
 * every list before passing it on.
 */
package com.zoho.salesiq.data.conversations.repository

import com.zoho.salesiq.data.conversations.datasources.local.entities.OpenConversationEntity
import com.zoho.salesiq.domain.conversations.entities.Conversation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OpenConversationsFlow4(private val upstream: Flow<List<OpenConversationEntity>>, private val repository: ConversationsRepository) : Flow<List<Conversation>> {
    override suspend fun collect(collector: FlowCollector<List<Conversation>>) {
        upstream.collect(OpenConversationsFlow4Collector(collector, repository))
    }
}
