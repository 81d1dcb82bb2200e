/*
 * Turns every emitted list of stored open-conversation entities into domain conversations and
 * sends it downstream, one output per input list.
 */
package com.zoho.salesiq.data.conversations.repository

import com.zoho.salesiq.data.conversations.datasources.local.entities.OpenConversationEntity
import com.zoho.salesiq.data.conversations.repository.mapper.toDomainEntity
import com.zoho.salesiq.domain.conversations.entities.Conversation
import kotlinx.coroutines.flow.FlowCollector

class OpenConversationsFlow4Collector(private val downstream: FlowCollector<List<Conversation>>, private val repository: ConversationsRepository) : FlowCollector<List<OpenConversationEntity>> {
    override suspend fun emit(value: List<OpenConversationEntity>) {
        // The mapper is given the repository's Gson and the application context from
        // daggerApplication. Empty input lists are still forwarded through a single emit.
        downstream.emit(value.toDomainEntity(repository.gson, repository.daggerApplication.applicationContext))
    }
}
