/*
 * Suspends while the repository starts a new conversation from the given acknowledgement key,
 * department, trigger and bot flags, attender details and page title.
 */
package com.zoho.livechat.android.modules.conversations.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.conversations.data.repository.BaseConversationsRepository

internal class StartNewConversationUseCase constructor(private val conversationsRepository: BaseConversationsRepository) {

    suspend operator fun invoke(
        acknowledgementKey: String?,
        departmentId: String?,
        isTriggeredChat: Boolean,
        isBot: Boolean,
        attenderEmail: String?,
        attenderId: String?,
        pageTitle: String?
    ): SalesIQResult<Unit> {
        // The argument order differs from this method's signature: pageTitle is passed before
        // attenderEmail and attenderId to match the repository's parameter order.
        return conversationsRepository.startConversation(acknowledgementKey, departmentId, isTriggeredChat, isBot, pageTitle, attenderEmail, attenderId)
    }
}
