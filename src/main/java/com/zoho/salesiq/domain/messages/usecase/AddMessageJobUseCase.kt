/*
 * Passes coroutine Job handles to the injected message repository without starting, cancelling or
 * awaiting them.
 */
package com.zoho.salesiq.domain.messages.usecase

import com.zoho.salesiq.domain.messages.repositories.BaseMessageRepository
import javax.inject.Inject
import kotlinx.coroutines.Job

class AddMessageJobUseCase @Inject constructor(private val messageRepository: BaseMessageRepository) {

    /**
     * Upload jobs are keyed by clientMessageId, while typing jobs are passed with no key.
     */
    fun addUploadJob(clientMessageId: String, job: Job) {
        messageRepository.addUploadJob(clientMessageId, job)
    }

    fun addTypingJob(job: Job) {
        messageRepository.addTypingJob(job)
    }

}
