package com.zoho.salesiq.presentation.widgets.customviews

/**
 * Sends a "button" action; on success shows the returned widget with [label],
 * then resets [searchState].
 */
internal suspend fun WidgetsView.handleButtonAction(
    widgetId: String,
    responseId: String,
    sectionName: String,
    actionName: String,
    label: String
) {
    // Throws before any request if portal, module or moduleRecordId is unset.
    val result = WidgetsView.invokeWidgetActionOf(this).fetchWidgets(
        widgetType = WidgetsView.clientTypeOf(this),
        portal = portal!!,
        formWidgetId = widgetId,
        responseId = responseId,
        location = sectionName,
        actionType = "button",
        actionName = actionName,
        input = null,
        module = module!!.entity,
        moduleId = moduleRecordId!!
    )
    if (result.isSuccess) {
        result.getOrNull()?.let { handleWidgetAction(it, label) }
    }
    // Runs whether or not the action succeeded, so the search text is always reset.
    searchState.value = ""
}
