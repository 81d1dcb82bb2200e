/*
 * Asks the repository to load a draft for one chat from the input data it currently holds,
 * synchronously; the use case keeps no state.
 */
package com.zoho.livechat.android.modules.conversations.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.conversations.data.repository.BaseConversationsRepository

internal class LoadDraftMessageIntoConversationFromFormsUseCase constructor(private val conversationsRepository: BaseConversationsRepository) {
    operator fun invoke(chatId: String): SalesIQResult<Unit> {
        return conversationsRepository.loadDraftWithAvailableInputData(chatId)
    }
}
