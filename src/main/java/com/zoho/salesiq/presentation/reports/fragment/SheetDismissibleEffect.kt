/*
 * Sets the filter sheet's dismissible flag each time this coroutine effect runs.
 */
package com.zoho.salesiq.presentation.reports.fragment

import com.zoho.salesiq.presentation.reports.composables.bottomsheets.GenericFilterBottomSheet
import kotlinx.coroutines.CoroutineScope
/** Sheet-dismissible effect — the sheet is dismissible only when !isEmptyState. */
class SheetDismissibleEffect(
    private val sheet: GenericFilterBottomSheet,
    private val isEmptyState: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // isEmptyState is fixed at construction, so a changed value needs a new effect instance.
        sheet.setDismissible(!isEmptyState)
    }
}
