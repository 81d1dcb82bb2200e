/*
 * Removes the upload job keyed by a client message id through BaseMessageRepository.
 */
package com.zoho.salesiq.domain.messages.usecase

import com.zoho.salesiq.domain.messages.repositories.BaseMessageRepository
import javax.inject.Inject

class RemoveUploadJobUseCase @Inject constructor(
    private val messageRepository: BaseMessageRepository
) {
    /**
     * This is not a suspend function and returns nothing, so it can be called outside a coroutine
     * and reports no outcome to the caller.
     */
    operator fun invoke(clientMessageId: String) {
        messageRepository.removeUploadJob(clientMessageId)
    }
}
