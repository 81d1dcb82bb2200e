package com.zoho.salesiq.domain.messages.usecase

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.messages.repositories.BaseMessageRepository
import javax.inject.Inject

/**
 * A Use Case that syncs proactive messages of a proactive chat.
 */
class SyncProactiveMessagesUseCase @Inject constructor(
    private val messageRepository: BaseMessageRepository
) {
    /**
     * @param chatId The chat ID.
     * @param limit Optional parameter for controlling the amount of messages being fetched.
     * @param fromTime Optional parameter for syncing messages from a particular timestamp.
     * @param toTime Optional parameter for syncing messages to a particular timestamp.
     */
    suspend operator fun invoke(
        portal: Portal,
        uvid: String,
        chatId: String,
        limit: Int? = 50,
        fromTime: Long? = null,
        toTime: Long? = null,
    ): SiqResult<Pair<Int, Boolean>> =
        messageRepository.syncProactiveMessages(portal, uvid, chatId, limit, fromTime, toTime)
}
