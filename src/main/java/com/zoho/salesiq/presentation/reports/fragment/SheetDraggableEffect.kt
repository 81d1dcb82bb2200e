/*
 * Passes the current isAtTop value to the filter sheet as its draggable flag each time this effect
 * runs.
 */
package com.zoho.salesiq.presentation.reports.fragment

import com.zoho.salesiq.presentation.reports.composables.bottomsheets.GenericFilterBottomSheet
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.State
/**
 * Sheet-draggable effect — passes the isAtTop state to the bottom sheet.
 */
class SheetDraggableEffect(
    private val sheet: GenericFilterBottomSheet,
    private val isAtTop: State<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The state is read only here, when the effect runs.
        sheet.setDraggable(ReportFragment.readIsAtTop(isAtTop))
    }
}
