package com.zoho.salesiq.presentation.widgets.customviews

/**
 * Fetches the widgets and records in [restoredFromDb] whether the fetch
 * succeeded, then clears [loadJob].
 */
internal suspend fun WidgetsView.loadStatusLambda() {
    val result = getWidgets.fetchWidgets(
        portal = portal!!,
        entity = module!!.name,
        moduleId = moduleRecordId!!,
        clientType = clientType
    )
    // After every fetch, restoredFromDb is either true or false, and never left null.
    result.onSuccess {
        restoredFromDb = true
    }
    result.onFailure {
        restoredFromDb = false
    }
    // Cleared once the fetch has returned, whether it succeeded or failed.
    loadJob = null
}
