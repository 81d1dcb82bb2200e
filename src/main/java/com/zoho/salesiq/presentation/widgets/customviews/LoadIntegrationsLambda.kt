package com.zoho.salesiq.presentation.widgets.customviews

/**
 * Loads the integration and custom widgets.
 * Shows IntegrationsComposable if any exist and [restoredFromDb] is not true.
 */
internal suspend fun WidgetsView.loadIntegrationsLambda() {
    // A failed fetch becomes null through getOrNull and does not throw.
    val integrations = widgetsMeta.fetchIntegrations(
        leadId = entityId!!,
        portal = portal!!,
        clientType = clientType,
        service = "integration,custom",
        type = module!!.entity,
        portalName = portalName,
        userId = userId
    ).getOrNull()

    // Nothing is shown when the fetch failed or the list is empty. A null restoredFromDb counts as
    // not restored, so the list is still shown.
    if (integrations?.isNotEmpty() == true && restoredFromDb != true) {
        setComposeContent {
            IntegrationsComposable(
                widgets = integrations,
                formCallback = null,
                callback = null,
                theme = theme
            )
        }
    }
}
