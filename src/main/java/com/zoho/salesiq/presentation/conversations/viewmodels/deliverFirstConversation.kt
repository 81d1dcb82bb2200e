package com.zoho.salesiq.presentation.conversations.viewmodels

import com.zoho.salesiq.domain.conversations.entities.Conversation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull

/**
 * Collects the first emitted conversation from [flow] and hands it to [onSuccess].
 */
internal suspend fun deliverFirstConversation(
    onSuccess: ((Conversation?) -> Unit)?,
    flow: Flow<Conversation>,
) {
    // With a null callback the flow is never collected. An empty flow delivers null, and otherwise
    // collection stops after one item.
    onSuccess?.invoke(flow.firstOrNull())
}
