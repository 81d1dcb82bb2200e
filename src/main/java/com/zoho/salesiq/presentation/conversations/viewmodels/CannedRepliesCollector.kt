package com.zoho.salesiq.presentation.conversations.viewmodels

import com.zoho.salesiq.domain.resources.entities.CannedReply

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the canned replies flow and updates the view model's canned replies store.
 */
internal class CannedRepliesCollector(
    private val viewModel: TranscriptViewModel,
) : FlowCollector<List<CannedReply>> {

    /**
     * Each emission replaces the whole stored list instead of merging into it.
     */
    override suspend fun emit(value: List<CannedReply>) {
        // The replies are stored before the flag is set, so anything reacting to the flag sees the
        // new list.
        viewModel.cannedReplies = value
        viewModel.getCannedRepliesCompleted.value = true
    }
}
