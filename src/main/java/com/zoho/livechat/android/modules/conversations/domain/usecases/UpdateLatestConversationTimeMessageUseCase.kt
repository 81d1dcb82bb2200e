/*
 * Stores a new latest conversation time for one chat through the repository.
 */
package com.zoho.livechat.android.modules.conversations.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.conversations.data.repository.BaseConversationsRepository

internal class UpdateLatestConversationTimeMessageUseCase constructor(private val conversationsRepository: BaseConversationsRepository) {

    /**
     * The time is forwarded as given; the repository's result reports success or failure.
     */
    operator fun invoke(chatId: String, time: Long): SalesIQResult<Unit> {
        return conversationsRepository.updateLatestConversationTime(chatId, time)
    }
}
