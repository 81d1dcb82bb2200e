/*
 * Forwards a widget action to the widgets repository and returns the repository's result
 * unchanged; that result wraps a single Widget that may be null.
 */
package com.zoho.salesiq.domain.widgets.usecases

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.widgets.entities.Widget
import com.zoho.salesiq.domain.widgets.repositories.BaseWidgetsRepository
import javax.inject.Inject

class InvokeWidgetActionUseCase @Inject constructor(
    private val widgetsRepository: BaseWidgetsRepository
) {
    /**
     * All ten arguments pass through in declared order. Only portal, widgetId, entity and entityId
     * are non-null. Because several neighbouring parameters share the type String?, swapping two
     * of them at a call site still compiles.
     */
    suspend operator fun invoke(
        clientType: String?,
        portal: Portal,
        widgetId: String,
        responseId: String?,
        sectionName: String?,
        actionType: String?,
        actionName: String?,
        searchQuery: String?,
        entity: String,
        entityId: Long
    ): SiqResult<Widget?> = widgetsRepository.invokeWidgetAction(
        clientType, portal, widgetId, responseId, sectionName, actionType,
        actionName, searchQuery, entity, entityId
    )
}
