/*
 * Wraps the repository's bulk clearing of conversations and passes its Boolean result back as is.
 */
package com.zoho.livechat.android.modules.conversations.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.conversations.data.repository.BaseConversationsRepository

internal class ClearConversationsUseCases constructor(private val conversationsRepository: BaseConversationsRepository) {

    /**
     * The id list is nullable and forwarded untouched, so the repository decides how null or empty
     * lists are treated.
     */
    suspend fun except(ids: List<String>?): SalesIQResult<Boolean> {
        return conversationsRepository.clearConversationsExcept(ids)
    }
}
