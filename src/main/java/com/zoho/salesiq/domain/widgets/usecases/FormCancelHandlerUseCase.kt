/*
 * Runs a form cancel by passing its arguments unchanged to BaseWidgetsRepository.invokeFormCancel.
 */
package com.zoho.salesiq.domain.widgets.usecases

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.widgets.entities.Widget
import com.zoho.salesiq.domain.widgets.repositories.BaseWidgetsRepository

import javax.inject.Inject

class FormCancelHandlerUseCase @Inject constructor(
    private val widgetsRepository: BaseWidgetsRepository
) {
    /**
     * Unlike submit, the success value is nullable, so a successful cancel may carry no widget and
     * callers must check before using it.
     */
    suspend operator fun invoke(
        clientType: String?,
        portal: Portal,
        widgetId: String,
        formId: String?
    ): SiqResult<Widget?> = widgetsRepository.invokeFormCancel(
        clientType = clientType,
        portal = portal,
        widgetId = widgetId,
        formId = formId
    )
}
