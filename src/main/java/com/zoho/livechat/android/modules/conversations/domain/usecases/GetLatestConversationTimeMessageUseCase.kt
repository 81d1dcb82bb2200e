/*
 * Returns the repository's latest conversation time for one chat as a Long, read synchronously
 * without suspending.
 */
package com.zoho.livechat.android.modules.conversations.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.conversations.data.repository.BaseConversationsRepository

internal class GetLatestConversationTimeMessageUseCase constructor(private val conversationsRepository: BaseConversationsRepository) {

    /**
     * The chat id is non-null here, and any failure arrives inside the SalesIQResult rather than
     * as a thrown value.
     */
    operator fun invoke(chatId: String): SalesIQResult<Long> {
        return conversationsRepository.getLatestConversationTime(chatId)
    }
}
