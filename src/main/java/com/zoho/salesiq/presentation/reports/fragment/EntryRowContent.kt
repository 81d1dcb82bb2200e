/*
 * Draws one row of a multi-select list: a check row for the entry at the given index, then a
 * divider inset 64 dp from the start and 16 dp from the end. Tapping the row hands the entry and
 * the shared selected-id state to the sheet's toggleSelection.
 */
package com.zoho.salesiq.presentation.reports.fragment

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zoho.salesiq.presentation.reports.composables.bottomsheets.GenericFilterBottomSheet
import unnamed.DividerLine
import unnamed.EntryCheckRow
import unnamed.NamedEntry
import unnamed.appColors

class EntryRowContent(
    private val items: List<Any?>,
    private val thisShow: GenericFilterBottomSheet,
    private val sheetSelectedIds: MutableState<Set<String>>
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, idx: Int) {
        // Every item in the list must be a NamedEntry, or this cast throws ClassCastException.
        val entry = items[idx] as NamedEntry
        // Reading the state's value here makes the row recompose when the selected ids change.
        val isSelected = entry.id in sheetSelectedIds.value
        EntryCheckRow(
            entry = entry,
            isChecked = isSelected,
            onClick = { thisShow.toggleSelection(entry, sheetSelectedIds) }
        )
        DividerLine(
            color = appColors().border.subtle,
            modifier = Modifier.padding(start = 64.dp, end = 16.dp)
        )
    }
}
