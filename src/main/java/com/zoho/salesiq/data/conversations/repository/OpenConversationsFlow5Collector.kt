/*
 * Converts each incoming list of stored open-conversation entities into domain conversations and
 * emits it downstream, keeping a one-to-one match between input and output lists.
 */
package com.zoho.salesiq.data.conversations.repository

import com.zoho.salesiq.data.conversations.datasources.local.entities.OpenConversationEntity
import com.zoho.salesiq.data.conversations.repository.mapper.toDomainEntity
import com.zoho.salesiq.domain.conversations.entities.Conversation
import kotlinx.coroutines.flow.FlowCollector

class OpenConversationsFlow5Collector(private val downstream: FlowCollector<List<Conversation>>, private val repository: ConversationsRepository) : FlowCollector<List<OpenConversationEntity>> {
    override suspend fun emit(value: List<OpenConversationEntity>) {
        // Mapping takes the repository's Gson and the application context of its
        // daggerApplication. Each upstream list, empty or not, results in exactly one downstream
        // emit.
        downstream.emit(value.toDomainEntity(repository.gson, repository.daggerApplication.applicationContext))
    }
}
