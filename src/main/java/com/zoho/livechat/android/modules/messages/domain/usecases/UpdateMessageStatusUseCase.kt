/*
 * Updates message status through the repository in two ways: for one message by chat id and
 * message id, or by conversation id and message type.
 */
package com.zoho.livechat.android.modules.messages.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.repositories.BaseMessagesRepository

internal class UpdateMessageStatusUseCase(private val messagesRepository: BaseMessagesRepository) {

    /**
     * Targets a single message. Both ids are Strings, so only argument order decides which one is
     * which.
     */
    internal suspend operator fun invoke(chatId: String, messageId: String, status: Message.Status): SalesIQResult<Unit> {
        return messagesRepository.updateMessageStatus(chatId, messageId, status)
    }

    /**
     * Kotlin picks this overload when a Message.Type is passed instead of a message id, choosing
     * it by the type of the second argument.
     */
    internal suspend operator fun invoke(conversationId: String, messageType: Message.Type, status: Message.Status): SalesIQResult<Unit> {
        return messagesRepository.updateMessageStatus(conversationId, messageType, status)
    }
}
