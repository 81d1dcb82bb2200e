/*
 * Submits a widget form by passing its values to BaseWidgetsRepository.invokeFormSubmit.
 */
package com.zoho.salesiq.domain.widgets.usecases

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.widgets.entities.Widget
import com.zoho.salesiq.domain.widgets.repositories.BaseWidgetsRepository

import javax.inject.Inject

import org.json.JSONObject

class FormSubmitHandlerUseCase @Inject constructor(
        private val widgetsRepository: BaseWidgetsRepository
) {
    /**
     * All arguments are forwarded by name without change, so a null formValues or formId reaches
     * the repository as null. On success the result carries a non-null Widget.
     */
    suspend operator fun invoke(
            clientType: String?,
            portal: Portal,
            widgetId: String,
            formId: String?,
            formValues: JSONObject?
    ): SiqResult<Widget> = widgetsRepository.invokeFormSubmit(
            clientType = clientType,
            portal = portal,
            widgetId = widgetId,
            formId = formId,
            formValues = formValues
    )
}
