/*
 * Forwards a form field change to BaseWidgetsRepository.invokeFormChangeHandler and returns its
 * result as is.
 */
package com.zoho.salesiq.domain.widgets.usecases

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.widgets.entities.Widget
import com.zoho.salesiq.domain.widgets.repositories.BaseWidgetsRepository

import javax.inject.Inject

import org.json.JSONObject

class FormChangeHandlerUseCase @Inject constructor(
        private val widgetsRepository: BaseWidgetsRepository
) {
    /**
     * targetName is sent as the repository's targetInput parameter, and every other argument
     * passes through unchanged by name. The success value is a non-null Widget, unlike
     * invokeFormCancel.
     */
    suspend operator fun invoke(
            clientType: String?,
            portal: Portal,
            widgetId: String,
            formId: String?,
            targetName: String?,
            formValues: JSONObject?
    ): SiqResult<Widget> = widgetsRepository.invokeFormChangeHandler(
            clientType = clientType,
            portal = portal,
            widgetId = widgetId,
            formId = formId,
            targetInput = targetName,
            formValues = formValues
    )
}
