/*
 * Maps each list of stored open-conversation entities to domain conversations and forwards it,
 * giving one downstream emission for every upstream list.
 */
package com.zoho.salesiq.data.conversations.repository

import com.zoho.salesiq.data.conversations.datasources.local.entities.OpenConversationEntity
import com.zoho.salesiq.data.conversations.repository.mapper.toDomainEntity
import com.zoho.salesiq.domain.conversations.entities.Conversation
import kotlinx.coroutines.flow.FlowCollector

class OpenConversationsFlow3Collector(private val downstream: FlowCollector<List<Conversation>>, private val repository: ConversationsRepository) : FlowCollector<List<OpenConversationEntity>> {
    override suspend fun emit(value: List<OpenConversationEntity>) {
        // Conversion needs the repository's Gson and its daggerApplication's application context.
        // An empty list still produces one downstream emit.
        downstream.emit(value.toDomainEntity(repository.gson, repository.daggerApplication.applicationContext))
    }
}
