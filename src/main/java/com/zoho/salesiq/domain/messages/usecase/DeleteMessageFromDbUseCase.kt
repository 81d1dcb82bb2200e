/*
 * Offers two invoke overloads that ask the message repository to delete one chat message, picked
 * either by numeric id or by client message id.
 */
package com.zoho.salesiq.domain.messages.usecase

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.messages.repositories.BaseMessageRepository
import javax.inject.Inject
import kotlin.Unit

class DeleteMessageFromDbUseCase @Inject constructor(private val messageRepository: BaseMessageRepository) {

    /**
     * A null third argument can only match the String? overload below, since id here is a non-null
     * Int.
     */
    suspend operator fun invoke(portal: Portal?,chatId: String?, id: Int): SiqResult<Unit> {
        return messageRepository.deleteMessage(portal,chatId, id)
    }

    suspend operator fun invoke(portal: Portal?,chatId: String?, clientMessageId: String?): SiqResult<Unit> {
        return messageRepository.deleteMessage(portal,chatId, clientMessageId)
    }

}
