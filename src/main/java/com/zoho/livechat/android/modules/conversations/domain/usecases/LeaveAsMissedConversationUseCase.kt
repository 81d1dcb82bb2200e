/*
 * Suspends while the repository records a conversation as missed with the visitor's message, and
 * returns the repository's LeaveMessageResponse.
 */
package com.zoho.livechat.android.modules.conversations.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.conversations.data.repository.BaseConversationsRepository
import com.zoho.livechat.android.modules.conversations.domain.entities.LeaveMessageResponse

internal class LeaveAsMissedConversationUseCase constructor(private val conversationsRepository: BaseConversationsRepository) {

    /**
     * All five nullable arguments are passed through in the same order as declared, with no
     * validation or defaults applied at this layer.
     */
    suspend operator fun invoke(chatId: String?, acknowledgementKey: String?, departmentId: String?, message: String?, pageTitle: String?): SalesIQResult<LeaveMessageResponse> {
        return conversationsRepository.leaveAsMissedConversation(chatId, acknowledgementKey, departmentId, message, pageTitle)
    }
}
