/*
 * Syncs the transcript of a proactive chat, found by uvid and chatId, through the conversations
 * repository. The sync can be limited by a count and by a time window.
 */
package com.zoho.salesiq.domain.conversations.usecases

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.conversations.repositories.BaseConversationsRepository
import javax.inject.Inject

/**
 * Use case for syncing proactive conversation transcript.
 */
class SyncProactiveTranscriptUseCase @Inject constructor(
    private val conversationsRepository: BaseConversationsRepository
) {
    /**
     * limit, fromTime and toTime default to null and are passed on as null, so the repository
     * decides the range. The meaning of the returned Pair is defined by the repository.
     */
    suspend operator fun invoke(
        portal: Portal,
        uvid: String,
        chatId: String,
        limit: Int? = null,
        fromTime: Long? = null,
        toTime: Long? = null
    ): SiqResult<Pair<Int, Boolean>> {
        // Named arguments keep the two Strings and the three nullable bounds from being mixed up.
        return conversationsRepository.syncProactiveTranscript(
            portal = portal,
            uvid = uvid,
            chatId = chatId,
            limit = limit,
            fromTime = fromTime,
            toTime = toTime
        )
    }
}
