package com.zoho.salesiq.presentation.widgets.customviews

import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.widgets.entities.Widget

/**
 * Runs the "search" action of a widget with the given search query
 * and returns the raw result.
 */
internal suspend fun WidgetsView.searchWidgetLambda(
    widgetId: String,
    responseId: String,
    sectionName: String,
    searchQuery: String?
): SiqResult<Widget> {
    // Throws NullPointerException unless portal, module and moduleRecordId are set. responseId
    // goes in as formId and sectionName as fieldId. Only the search text is sent, with no key.
    return invokeWidgetAction.fetchWidgets(
        clientType = clientType,
        portal = portal!!,
        widgetId = widgetId,
        formId = responseId,
        fieldId = sectionName,
        actionType = "search",
        searchKey = null,
        searchText = searchQuery,
        entity = module!!.entity,
        entityId = moduleRecordId!!
    )
}
