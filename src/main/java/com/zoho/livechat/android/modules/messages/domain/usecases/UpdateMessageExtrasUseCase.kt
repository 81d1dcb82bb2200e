/*
 * Sends new extras for one message, located by chat id and message id, to the repository and
 * returns its result.
 */
package com.zoho.livechat.android.modules.messages.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.repositories.BaseMessagesRepository

internal class UpdateMessageExtrasUseCase(private val messagesRepository: BaseMessagesRepository) {

    /**
     * chatId and messageId are both Strings, so their order must match updateMessageExtras
     * exactly. extras cannot be null here.
     */
    internal suspend operator fun invoke(chatId: String, messageId: String, extras: Message.Extras): SalesIQResult<Unit> {
        return messagesRepository.updateMessageExtras(chatId, messageId, extras)
    }
}
