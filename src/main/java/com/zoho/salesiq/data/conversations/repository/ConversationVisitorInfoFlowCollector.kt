/*
 * Maps each stored visitor-info entity to its domain form as it arrives and forwards it to the
 * downstream collector, inside the caller's collection and in emission order.
 */
package com.zoho.salesiq.data.conversations.repository

import com.zoho.salesiq.data.conversations.datasources.local.entities.ConversationVisitorInfoEntity
import com.zoho.salesiq.data.conversations.repository.mapper.toDomainEntity
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.conversations.entities.ConversationVisitorInfo
import kotlinx.coroutines.flow.FlowCollector

class ConversationVisitorInfoFlowCollector(private val downstream: FlowCollector<ConversationVisitorInfo?>, private val portal: Portal, private val conversationId: Long, private val repository: ConversationsRepository) : FlowCollector<ConversationVisitorInfoEntity?> {
    override suspend fun emit(value: ConversationVisitorInfoEntity?) {
        // A null entity is passed on as null rather than dropped. Otherwise the mapper gets the
        // portal's soid, the conversation id and the repository's Gson.
        downstream.emit(value?.let { value.toDomainEntity(portal.soid, conversationId, repository.gson) })
    }
}
