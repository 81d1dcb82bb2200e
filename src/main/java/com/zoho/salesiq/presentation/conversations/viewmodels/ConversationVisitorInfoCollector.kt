/*
 * Collects visitor info for a chat. Each non-null value becomes a visitor-info header that is
 * inserted through the view model with the current time. Every value, null included, is then
 * published to the view model's conversationVisitorInfo.
 */
package com.zoho.salesiq.presentation.conversations.viewmodels

import com.zoho.salesiq.domain.conversations.entities.ConversationVisitorInfo
import com.zoho.salesiq.domain.messages.entities.TranscriptMessage
import com.zoho.salesiq.util.SalesIQUtil
import kotlinx.coroutines.flow.FlowCollector

internal class ConversationVisitorInfoCollector(
    private val chatId: String,
    private val viewModel: TranscriptViewModel,
    private val uvid: String
) : FlowCollector<ConversationVisitorInfo?> {
    override suspend fun emit(value: ConversationVisitorInfo?) {
        value?.run {
            // Location, browser and tracking details may each be null, which leaves those header
            // fields null. The last argument is always null.
            val header = TranscriptMessage.VisitorInfoHeader(
                name,
                locationDetails?.city,
                locationDetails?.country,
                email,
                browserDetails?.currentPage,
                trackingDetails?.currentPageInTrack,
                chatId,
                null
            )
            viewModel.insertVisitorHeader(chatId, header, uvid, SalesIQUtil.getCurrentTime())
        }
        // This runs after the insert, so observers see null when no info exists and no header is
        // added.
        viewModel.conversationVisitorInfo.value = value
    }
}
