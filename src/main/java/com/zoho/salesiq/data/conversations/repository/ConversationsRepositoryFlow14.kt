package com.zoho.salesiq.data.conversations.repository

import com.zoho.salesiq.data.conversations.datasources.local.entities.OpenConversationEntity
import com.zoho.salesiq.data.conversations.repository.mapper.toDomainEntity
import com.zoho.salesiq.domain.conversations.entities.Conversation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConversationsRepositoryFlow14(
    private val flow: Flow<List<OpenConversationEntity>>,
    private val repository: ConversationsRepository
) : Flow<List<Conversation>> {

    override suspend fun collect(collector: FlowCollector<List<Conversation>>) {
        // Each call builds a new Collector, so separate collections share only the repository and
        // the upstream flow.
        flow.collect(Collector(collector, repository))
    }

    class Collector(
        private val collector: FlowCollector<List<Conversation>>,
        private val repository: ConversationsRepository
    ) : FlowCollector<List<OpenConversationEntity>> {

        // Uses the open-conversation mapper (OpenConversationRoomToDomain)
        override suspend fun emit(value: List<OpenConversationEntity>) {
            val gson = repository.gson
            val context = repository.daggerApplication.applicationContext
            collector.emit(value.toDomainEntity(gson, context))
        }

    }

}
