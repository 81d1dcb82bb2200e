/*
 * Turns a flow of nullable stored visitor-info entities into a flow of domain visitor info; each
 * collect call runs the upstream once through a new ConversationVisitorInfoFlowCollector, which
 * carries this flow's portal, conversation id and repository.
 */
package com.zoho.salesiq.data.conversations.repository

import com.zoho.salesiq.data.conversations.datasources.local.entities.ConversationVisitorInfoEntity
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.conversations.entities.ConversationVisitorInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConversationVisitorInfoFlow(private val upstream: Flow<ConversationVisitorInfoEntity?>, private val portal: Portal, private val conversationId: Long, private val repository: ConversationsRepository) : Flow<ConversationVisitorInfo?> {
    override suspend fun collect(collector: FlowCollector<ConversationVisitorInfo?>) {
        // Nothing is read until collect is called, and each call starts its own upstream
        // collection.
        upstream.collect(ConversationVisitorInfoFlowCollector(collector, portal, conversationId, repository))
    }
}
