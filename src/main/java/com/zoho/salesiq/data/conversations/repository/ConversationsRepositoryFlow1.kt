/*
 * Adapts a flow of stored conversation lists into a flow of domain Conversation lists. Each
 * collect starts a new collection of the wrapped flow through a Collector, which maps every list
 * and emits exactly one result per input, in order.
 */
package com.zoho.salesiq.data.conversations.repository

import com.zoho.salesiq.data.conversations.datasources.local.entities.ConversationEntity
import com.zoho.salesiq.data.conversations.repository.mapper.toDomainEntity
import com.zoho.salesiq.domain.conversations.entities.Conversation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConversationsRepositoryFlow1(
    private val flow: Flow<List<ConversationEntity>>,
    private val repository: ConversationsRepository
) : Flow<List<Conversation>> {

    override suspend fun collect(collector: FlowCollector<List<Conversation>>) {
        flow.collect(Collector(collector, repository))
    }

    class Collector(
        private val collector: FlowCollector<List<Conversation>>,
        private val repository: ConversationsRepository
    ) : FlowCollector<List<ConversationEntity>> {

        override suspend fun emit(value: List<ConversationEntity>) {
            // Gson and context are fetched from the repository on every emission rather than held
            // by the Collector.
            val gson = repository.gson
            val context = repository.daggerApplication.applicationContext
            collector.emit(value.toDomainEntity(gson, context))
        }

    }

}
