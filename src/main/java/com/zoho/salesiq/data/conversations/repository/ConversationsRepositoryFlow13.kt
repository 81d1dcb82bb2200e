/*
 * Republishes a nullable ConversationEntity flow as a nullable Conversation flow. Each collect
 * subscribes to the upstream once through the nested Collector, which keeps absence as null and
 * maps present entities, so downstream sees exactly as many values as the upstream emits.
 */
package com.zoho.salesiq.data.conversations.repository

import com.zoho.salesiq.data.conversations.datasources.local.entities.ConversationEntity
import com.zoho.salesiq.data.conversations.repository.mapper.toDomainEntity
import com.zoho.salesiq.domain.conversations.entities.Conversation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConversationsRepositoryFlow13(
    private val flow: Flow<ConversationEntity?>,
    private val repository: ConversationsRepository
) : Flow<Conversation?> {

    override suspend fun collect(collector: FlowCollector<Conversation?>) {
        flow.collect(Collector(collector, repository))
    }

    class Collector(
        private val collector: FlowCollector<Conversation?>,
        private val repository: ConversationsRepository
    ) : FlowCollector<ConversationEntity?> {

        override suspend fun emit(value: ConversationEntity?) {
            collector.emit(value?.let {
                val gson = repository.gson
                val context = repository.daggerApplication.applicationContext
                // The single-entity overload takes a Boolean between gson and context; these
                // nullable flows pass true, while the list flows call a two-argument form.
                it.toDomainEntity(gson, true, context)
            })
        }

    }

}
