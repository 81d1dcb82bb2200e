/*
 * Sends a chat message, with an optional file attachment, by passing every argument on to the
 * conversations repository's sendMessage.
 */
package com.zoho.salesiq.domain.conversations.usecases

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.conversations.repositories.BaseConversationsRepository
import com.zoho.salesiq.util.UploadProgressRequestBody
import java.io.File
import javax.inject.Inject

class SendMessageUseCase @Inject constructor(private val conversationsRepository: BaseConversationsRepository) {

    /**
     * file and callBack both default to null, so a text-only send can leave them out. callBack has
     * the type of UploadProgressRequestBody's callback and is passed on along with the file.
     */
    suspend operator fun invoke(
        portal: Portal,
        conversationId: Long,
        clientMessageId: String,
        text: String,
        file: File? = null,
        callBack: UploadProgressRequestBody.UploadProgressCallBack? = null
    ): SiqResult<Unit> {
        return conversationsRepository.sendMessage(portal, conversationId, clientMessageId, text, file, callBack)
    }
}
