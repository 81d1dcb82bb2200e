/*
 * Collects conversation updates for the transcript view model, storing each non-null value and
 * syncing that conversation from the current portal when needed. Sync failures reach onFailure on
 * the main dispatcher.
 */
package com.zoho.salesiq.presentation.conversations.viewmodels

import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.conversations.entities.Conversation
import com.zoho.salesiq.util.SalesIQUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

internal class ConversationFlowCollector(
    private val viewModel: TranscriptViewModel,
    private val conversationId: Long,
    private val onFailure: (() -> Unit)?
) : FlowCollector<Conversation?> {
    override suspend fun emit(value: Conversation?) {
        value?.run { viewModel.mutableConversation.value = this }
        // A null value syncs on every emission. Status code 3 syncs only until a sync succeeds,
        // because the flag is set only on success, so failed syncs are retried on later emissions.
        if ((value?.statusCode == 3 && !viewModel.syncConversationCompleted) || value == null) {
            viewModel.syncSingleConversation(SalesIQUtil.getCurrentPortal(), conversationId)
                .onSuccess { message ->
                    viewModel.syncConversationCompleted = true
                }.onFailure {
                    // Failures while offline are dropped without calling onFailure.
                    if (SalesIQUtil.isNetworkAvailable()) {
                        withContext(Dispatchers.Main) {
                            onFailure?.invoke()
                        }
                    }
                }
        }
    }
}
