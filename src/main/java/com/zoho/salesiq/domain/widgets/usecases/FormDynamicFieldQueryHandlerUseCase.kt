/*
 * Sends a query for a dynamic form field to BaseWidgetsRepository.invokeFormDynamicFieldHandler,
 * with no processing of its own.
 */
package com.zoho.salesiq.domain.widgets.usecases

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.widgets.entities.Widget
import com.zoho.salesiq.domain.widgets.repositories.BaseWidgetsRepository

import javax.inject.Inject

import org.json.JSONObject

class FormDynamicFieldQueryHandlerUseCase @Inject constructor(
        private val widgetsRepository: BaseWidgetsRepository
) {
    /**
     * targetName maps onto targetInput, and query and formValues are forwarded as given, including
     * null, so any defaulting or validation happens in the repository implementation. The
     * repository's SiqResult is returned directly.
     */
    suspend operator fun invoke(
            clientType: String?,
            portal: Portal,
            widgetId: String,
            formId: String?,
            targetName: String?,
            query: String?,
            formValues: JSONObject?
    ): SiqResult<Widget> = widgetsRepository.invokeFormDynamicFieldHandler(
            clientType = clientType,
            portal = portal,
            widgetId = widgetId,
            formId = formId,
            targetInput = targetName,
            query = query,
            formValues = formValues
    )
}
