/*
 * Converts each emitted list of stored conversation entities into domain conversations and
 * forwards the result, giving one downstream emission per upstream list.
 */
package com.zoho.salesiq.data.conversations.repository

import com.zoho.salesiq.data.conversations.datasources.local.entities.ConversationEntity
import com.zoho.salesiq.data.conversations.repository.mapper.toDomainEntity
import com.zoho.salesiq.domain.conversations.entities.Conversation
import kotlinx.coroutines.flow.FlowCollector

class ConversationsFlow6Collector(private val downstream: FlowCollector<List<Conversation>>, private val repository: ConversationsRepository) : FlowCollector<List<ConversationEntity>> {
    override suspend fun emit(value: List<ConversationEntity>) {
        // Mapping uses the repository's Gson and the application context of its daggerApplication.
        // Every input, including an empty list, leads to exactly one downstream emit.
        downstream.emit(value.toDomainEntity(repository.gson, repository.daggerApplication.applicationContext))
    }
}
