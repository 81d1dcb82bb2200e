/*
 * Asks the repository to sync a conversation's messages and returns the resulting MessageSyncData
 * wrapped in a SalesIQResult.
 */
package com.zoho.livechat.android.modules.messages.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.messages.domain.entities.MessageSyncData
import com.zoho.livechat.android.modules.messages.domain.repositories.BaseMessagesRepository

internal class SyncMessagesTranscriptUseCase(private val messagesRepository: BaseMessagesRepository) {

    /**
     * rChatId may be null. fromTime and toTime default to null, and both booleans default to
     * false. None of them are checked here.
     */
    internal suspend operator fun invoke(
        acknowledgementKey: String,
        conversationId: String,
        chatId: String,
        rChatId: String?,
        fromTime: Long? = null,
        toTime: Long? = null,
        isProactiveChat: Boolean = false,
        isInitialCall: Boolean = false
    ): SalesIQResult<MessageSyncData> {
        // All eight arguments are passed by position in declaration order. Reordering either
        // signature would swap the two Long values or the two Boolean values without a compile
        // error.
        return messagesRepository.syncMessages(
            acknowledgementKey, conversationId, chatId, rChatId, fromTime, toTime, isProactiveChat, isInitialCall
        )
    }
}
