/*
 * Renders one selectable status row per lazy-list index, checking the shared selection state and
 * sending clicks to toggleStatusSelection.
 */
package com.zoho.salesiq.presentation.reports.fragment

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.zoho.salesiq.presentation.reports.composables.bottomsheets.GenericFilterBottomSheet
import unnamed.StatusItem
import unnamed.StatusRow

internal class ReportsDetailViewFragmentItemsContent(
    private val items: List<StatusItem>,
    private val sheet: GenericFilterBottomSheet,
    private val sheetSelectedIds: State<Set<String>>
) {
    // One row per status; clicking it toggles the status id in the sheet's selection
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        val item = items[index]
        // Reading State.value here makes the row recompose whenever the set of selected ids
        // changes.
        val selected = sheetSelectedIds.value.contains(item.id)
        // The click lambda is reused across recompositions until the sheet, state holder or item
        // changes.
        val onClick = remember(sheet, sheetSelectedIds, item) {
            { toggleStatusSelection(sheet, item, sheetSelectedIds) }
        }
        StatusRow(item = item, selected = selected, onClick = onClick)
    }
}
