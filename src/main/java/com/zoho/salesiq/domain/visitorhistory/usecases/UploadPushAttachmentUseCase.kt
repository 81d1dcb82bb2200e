/*
 * Uploads a file as a push attachment for one uuid and returns the resulting PushAttachment,
 * delegating the upload to the visitor history repository together with the constructor's Portal.
 */
package com.zoho.salesiq.domain.visitorhistory.usecases

import com.zoho.salesiq.data.messages.repository.UploadProgressCallBack
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.visitorhistory.entities.PushAttachment
import com.zoho.salesiq.domain.visitorhistory.repository.VisitorHistoryRepository

class UploadPushAttachmentUseCase(
    private val visitorHistoryRepository: VisitorHistoryRepository,
    private val portal: Portal
) {

    /**
     * uploadProgressCallBack is only handed to the repository, so this class never calls it
     * itself.
     */
    suspend operator fun invoke(
        purpose: String,
        uuid: String,
        filePath: String,
        uploadProgressCallBack: UploadProgressCallBack
    ): SiqResult<PushAttachment> {
        // The arguments are passed by position with portal first, so their order must match the
        // repository's uploadPushAttachment parameters.
        return visitorHistoryRepository.uploadPushAttachment(
            portal,
            purpose,
            uuid,
            filePath,
            uploadProgressCallBack
        )
    }
}
