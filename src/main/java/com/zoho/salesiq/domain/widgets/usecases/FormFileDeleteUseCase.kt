/*
 * Deletes a file from a widget form by delegating to BaseWidgetsRepository.deleteFormFile.
 */
package com.zoho.salesiq.domain.widgets.usecases

import com.google.gson.JsonElement
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.widgets.repositories.BaseWidgetsRepository

import javax.inject.Inject

class FormFileDeleteUseCase @Inject constructor(
    private val widgetsRepository: BaseWidgetsRepository
) {
    /**
     * fileId and formId may be null and are forwarded as is. The JsonElement result is returned
     * unparsed, so the caller reads whatever the response holds.
     */
    suspend operator fun invoke(
        clientType: String?,
        portal: Portal,
        widgetId: String,
        formId: String?,
        fileId: String?
    ): SiqResult<JsonElement> = widgetsRepository.deleteFormFile(
        clientType = clientType,
        portal = portal,
        widgetId = widgetId,
        formId = formId,
        fileId = fileId
    )
}
