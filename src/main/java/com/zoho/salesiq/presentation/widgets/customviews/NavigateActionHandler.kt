package com.zoho.salesiq.presentation.widgets.customviews

/**
 * Sends a "navigate" action and shows the returned widget, if any.
 */
internal suspend fun WidgetsView.handleNavigateAction(
    widgetId: String,
    responseId: String,
    sectionName: String,
    actionName: String
) {
    val result = WidgetsView.invokeWidgetActionOf(this).fetchWidgets(
        widgetType = WidgetsView.clientTypeOf(this),
        portal = portal!!,
        formWidgetId = widgetId,
        responseId = responseId,
        location = sectionName,
        actionType = "navigate",
        actionName = actionName,
        input = null,
        module = module!!.entity,
        moduleId = moduleRecordId!!
    )
    // No success check here; a widget is shown only when getOrNull yields one. Unlike buttons, no
    // label is passed.
    result.getOrNull()?.let { handleWidgetAction(it, null) }
}
