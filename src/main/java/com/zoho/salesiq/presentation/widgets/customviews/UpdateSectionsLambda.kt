package com.zoho.salesiq.presentation.widgets.customviews

import com.zoho.salesiq.domain.widgets.entities.Widget

/**
 * Updates the sections of a specific widget at the given index within the current set
 * of widgets, then passes the modified list to [updateWidgets].
 *
 * @param widgetIndex The index of the widget to update.
 * @param sections The new sections to apply.
 */
internal suspend fun WidgetsView.updateSectionsLambda(
    widgetIndex: Int,
    sections: List<Widget.Details.Section>
) {
    // Changes the widget inside the list the live data already holds, then sends that same list
    // on. widgetIndex must be in range.
    val widgetInstances = widgetsLiveData.value!!
    // If details is null, the sections are not applied, but the update below still runs.
    widgetInstances[widgetIndex].details?.sections = sections
    updateWidgets.fetchWidgets(moduleRecordId!!, portal!!, module!!.name, widgetInstances)
}
