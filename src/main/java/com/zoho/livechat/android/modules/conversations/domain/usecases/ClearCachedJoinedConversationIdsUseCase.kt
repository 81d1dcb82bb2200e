/*
 * Exposes one synchronous call that asks the conversations repository to clear its cached joined
 * conversation ids and returns the repository's result unchanged.
 */
package com.zoho.livechat.android.modules.conversations.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.conversations.data.repository.BaseConversationsRepository

internal class ClearCachedJoinedConversationIdsUseCase constructor(private val conversationsRepository: BaseConversationsRepository) {
    operator fun invoke(): SalesIQResult<Unit> {
        return conversationsRepository.clearCachedJoinedConversationIds()
    }
}
