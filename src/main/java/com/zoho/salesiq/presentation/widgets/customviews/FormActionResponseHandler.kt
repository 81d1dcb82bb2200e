package com.zoho.salesiq.presentation.widgets.customviews

/**
 * Loads the widget for a submitted form and shows it on success.
 */
internal suspend fun WidgetsView.handleFormAction(
    action: FormCallbackHandler,
    formId: String
) {
    // Throws if portal is unset. Failed or empty results show nothing.
    val result = formCancelHandler(
        clientType,
        portal!!,
        action.formWidgetId,
        formId
    )
    if (result.isSuccess) {
        result.getOrNull()?.let { handleWidgetAction(it, null) }
    }
}
