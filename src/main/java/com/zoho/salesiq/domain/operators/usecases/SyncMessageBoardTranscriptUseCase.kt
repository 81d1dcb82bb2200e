/*
 * Injectable use case that forwards a message-board transcript sync for one chat, with optional
 * time bounds and from marker, to the repository and returns its SiqResult<Pair<Int, Boolean>>.
 */
package com.zoho.salesiq.domain.operators.usecases

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.operators.repositories.BaseOperatorConversationsRepository
import javax.inject.Inject

class SyncMessageBoardTranscriptUseCase @Inject constructor(
    private val repository: BaseOperatorConversationsRepository
) {
    suspend operator fun invoke(portal:Portal, chatId: String, fromTime: Long?, toTime: Long?, from: String?) =
        repository.syncMessageBoardTranscript(portal, chatId, fromTime, toTime, from)
}
