/*
 * Renders one selectable option per list position, marked selected when its entry's id is in the
 * shared set of selected ids.
 */
package com.zoho.salesiq.presentation.reports.fragment

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.zoho.salesiq.presentation.reports.composables.bottomsheets.GenericFilterBottomSheet
import unnamed.NamedEntry
import unnamed.SelectableEntryOption

internal class SheetItemsContentA(
    private val items: List<NamedEntry>,
    private val sheet: GenericFilterBottomSheet,
    private val sheetSelectedIdsDelegate: MutableState<Set<String>>
) : @Composable LazyItemScope.(Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, i: Int) {
        val e = items[i]
        // Reading the state's value here makes this item recompose whenever a new selected-id set
        // is stored.
        val selected =
            sheetSelectedIdsDelegate.value.contains(e.id)
        // The handler is remembered per sheet, state and entry, so it is only rebuilt when one of
        // them changes.
        SelectableEntryOption(e, selected, remember(sheet, sheetSelectedIdsDelegate, e) {
            SheetItemSelectTwo(sheet, e, sheetSelectedIdsDelegate)
        })
    }
}
