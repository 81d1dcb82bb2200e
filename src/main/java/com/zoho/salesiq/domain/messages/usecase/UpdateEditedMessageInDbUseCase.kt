/*
 * Forwards an edit of a stored chat message to the message repository and returns the repository's
 * SiqResult as is, with no checks or changes here.
 */
package com.zoho.salesiq.domain.messages.usecase

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.messages.repositories.BaseMessageRepository
import javax.inject.Inject

class UpdateEditedMessageInDbUseCase @Inject constructor(
    private val messageRepository: BaseMessageRepository
) {
    /**
     * The new text, the optional translation and the edit time are passed through in the order
     * they arrive.
     */
    suspend operator fun invoke(
        portal: Portal,
        chatId: String,
        uid: String,
        message: String,
        translatedMessage: String?,
        editedTime: Long
    ): SiqResult<Unit> = messageRepository.updateEditedMessageInDb(
        portal,
        chatId,
        uid,
        message,
        translatedMessage,
        editedTime
    )
}
