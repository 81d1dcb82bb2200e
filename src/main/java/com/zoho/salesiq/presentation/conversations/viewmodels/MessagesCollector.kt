/*
 * Sends each emitted transcript message list straight into the view model's mutableDataMessages,
 * replacing the previous list instead of merging.
 */
package com.zoho.salesiq.presentation.conversations.viewmodels

import com.zoho.salesiq.domain.messages.entities.TranscriptMessage
import kotlinx.coroutines.flow.FlowCollector

internal class MessagesCollector(private val viewModel: TranscriptViewModel) :
    FlowCollector<List<TranscriptMessage>> {
    override suspend fun emit(value: List<TranscriptMessage>) {
        viewModel.mutableDataMessages.value = value
    }
}
