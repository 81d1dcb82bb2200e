/*
 * Sets the id-selection sheet's draggable flag from isAtTop, read through
 * ReportFragment.readFilterSheetIsAtTop.
 */
package com.zoho.salesiq.presentation.reports.fragment

import com.zoho.salesiq.presentation.reports.composables.bottomsheets.GenericFilterBottomSheet
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.State
/** Sheet-draggable effect for the id-selection filter sheet. */
class SheetDraggableEffectSecond(
    private val sheet: GenericFilterBottomSheet,
    private val isAtTop: State<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The state is read once per run and is not observed afterwards.
        sheet.setDraggable(ReportFragment.readFilterSheetIsAtTop(isAtTop))
    }
}
