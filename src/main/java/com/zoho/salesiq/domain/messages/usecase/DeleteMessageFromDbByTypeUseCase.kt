/*
 * Asks the message repository to delete a chat's messages by type and returns its SiqResult
 * unchanged.
 */
package com.zoho.salesiq.domain.messages.usecase

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.messages.repositories.BaseMessageRepository
import javax.inject.Inject
import kotlin.Unit

class DeleteMessageFromDbByTypeUseCase @Inject constructor(private val messageRepository: BaseMessageRepository) {

    /**
     * Nullable portal and chatId reach the repository unchecked, and the Int type code passes
     * through as given.
     */
    suspend operator fun invoke( portal: Portal?, chatId: String?, type: Int): SiqResult<Unit> {
        return messageRepository.deleteMessageByType(portal, chatId, type)
    }

}
