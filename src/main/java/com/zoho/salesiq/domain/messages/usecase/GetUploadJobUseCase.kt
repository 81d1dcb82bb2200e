/*
 * Returns the repository's map of upload coroutine jobs, keyed by String.
 */
package com.zoho.salesiq.domain.messages.usecase

import com.zoho.salesiq.domain.messages.repositories.BaseMessageRepository
import javax.inject.Inject
import kotlinx.coroutines.Job

class GetUploadJobUseCase @Inject constructor(
    private val messageRepository: BaseMessageRepository
) {
    /**
     * This is not a suspend function, so it can be called outside a coroutine.
     */
    operator fun invoke(): Map<String, Job> {
        return messageRepository.getUploadJobs()
    }
}
