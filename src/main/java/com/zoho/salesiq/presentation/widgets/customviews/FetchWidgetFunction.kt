package com.zoho.salesiq.presentation.widgets.customviews

import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.widgets.entities.Widget

/**
 * Forwards the four values to [requestWidgetAction].
 */
internal suspend fun WidgetsView.fetchWidget(
    widgetType: String,
    formWidgetId: String,
    responseId: String,
    actionName: String
): SiqResult<Widget> = requestWidgetAction(widgetType, formWidgetId, responseId, actionName)
