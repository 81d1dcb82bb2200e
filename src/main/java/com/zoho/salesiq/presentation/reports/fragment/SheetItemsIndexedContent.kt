/*
 * Draws a selectable row for the entry at a position, checked when its id is in the shared
 * selected-id set, then an inset divider beneath it.
 */
package com.zoho.salesiq.presentation.reports.fragment

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zoho.salesiq.presentation.reports.composables.bottomsheets.GenericFilterBottomSheet
import unnamed.DividerLine
import unnamed.NamedEntry
import unnamed.SelectableEntryRow
import unnamed.appTheme

/**
 * Item content for selectable sheet rows, each row followed by a divider.
 */
internal class SheetItemsIndexedContent(
    private val items: List<NamedEntry>,
    private val sheet: GenericFilterBottomSheet,
    private val sheetSelectedIdsDelegate: MutableState<Set<String>>
) : @Composable LazyItemScope.(index: Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, i: Int) {
        val e = items[i]
        val selected =
            sheetSelectedIdsDelegate.value.contains(e.id)
        // The click handler is kept across recompositions and rebuilt only when the sheet, the
        // state holder or the entry changes.
        SelectableEntryRow(e, selected, remember(sheet, sheetSelectedIdsDelegate, e) {
            SheetItemSelectOne(sheet, e, sheetSelectedIdsDelegate)
        })
        // The divider starts 64dp in from the start edge and leaves 16dp at the end, so it does
        // not span the row's full width.
        DividerLine(
            color = appTheme.colors.border,
            modifier = Modifier.padding(start = 64.dp, end = 16.dp)
        )
    }
}
