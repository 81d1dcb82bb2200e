/*
 * Hands a single message to the repository's syncMessage and returns that result unchanged.
 */
package com.zoho.livechat.android.modules.messages.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.repositories.BaseMessagesRepository

internal class SyncMessageUseCase(private val messagesRepository: BaseMessagesRepository) {

    /**
     * addPreviousMessageTime is false unless the caller sets it, and it is passed through
     * untouched.
     */
    internal suspend operator fun invoke(message: Message, addPreviousMessageTime: Boolean = false): SalesIQResult<Unit> {
        return messagesRepository.syncMessage(message, addPreviousMessageTime)
    }
}
