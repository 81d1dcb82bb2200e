/*
 * Uploads a file for a widget form through BaseWidgetsRepository.uploadFormFile, adding nothing of
 * its own.
 */
package com.zoho.salesiq.domain.widgets.usecases

import com.google.gson.JsonElement
import com.zoho.salesiq.data.messages.repository.UploadProgressCallBack
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.widgets.repositories.BaseWidgetsRepository

import javax.inject.Inject

class FormFileUploadUseCase @Inject constructor(
    private val widgetsRepository: BaseWidgetsRepository
) {
    /**
     * filePath and callBack are passed on unchanged. With a null callBack, no progress can be
     * reported through it, and the raw JsonElement reply is handed back for the caller to
     * interpret.
     */
    suspend operator fun invoke(
        clientType: String?,
        portal: Portal,
        widgetId: String,
        formId: String?,
        filePath: String?,
        callBack: UploadProgressCallBack?
    ): SiqResult<JsonElement> = widgetsRepository.uploadFormFile(
        clientType = clientType,
        portal = portal,
        widgetId = widgetId,
        formId = formId,
        filePath = filePath,
        callBack = callBack
    )
}
