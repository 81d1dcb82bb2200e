package com.zoho.salesiq.presentation.widgets.customviews

/**
 * Sends a "navigate_back" action and shows the returned widget, if any.
 * Same call shape as navigate; only the action type differs.
 */
internal suspend fun WidgetsView.handleNavigateBackAction(
    widgetId: String,
    responseId: String,
    sectionName: String,
    actionName: String
) {
    // Same non-null rule for portal, module and moduleRecordId as navigate. Only "navigate_back"
    // differs.
    val result = WidgetsView.invokeWidgetActionOf(this).fetchWidgets(
        widgetType = WidgetsView.clientTypeOf(this),
        portal = portal!!,
        formWidgetId = widgetId,
        responseId = responseId,
        location = sectionName,
        actionType = "navigate_back",
        actionName = actionName,
        input = null,
        module = module!!.entity,
        moduleId = moduleRecordId!!
    )
    // A null label is passed, as for navigate.
    result.getOrNull()?.let { handleWidgetAction(it, null) }
}
