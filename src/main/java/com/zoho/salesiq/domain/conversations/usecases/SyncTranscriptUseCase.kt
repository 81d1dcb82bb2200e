/*
 * Syncs the transcript of one conversation, found by conversation ID and chat ID, through the
 * conversations repository.
 */
package com.zoho.salesiq.domain.conversations.usecases

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.conversations.repositories.BaseConversationsRepository
import javax.inject.Inject

class SyncTranscriptUseCase @Inject constructor(private val conversationsRepository: BaseConversationsRepository) {
    /**
     * limit, fromTime and toTime are optional and null by default. All six values are passed by
     * position, and fromTime and toTime are both Long, so they must stay in this order.
     */
    suspend operator fun invoke(portal: Portal, conversationId: Long, chatId: String, limit: Int? = null, fromTime: Long? = null, toTime: Long? = null): SiqResult<Pair<Int, Boolean>> {
        return conversationsRepository.syncTranscript(portal, conversationId, chatId, limit, fromTime, toTime)

    }
}
