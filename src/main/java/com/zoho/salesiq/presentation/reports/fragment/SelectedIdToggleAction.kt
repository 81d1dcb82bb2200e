/*
 * Flips one option's id in a multi-select filter sheet. On each call it reads the current
 * selection and removes the id if present or adds it if absent. It then passes the resulting set
 * to the sheet.
 */
package com.zoho.salesiq.presentation.reports.fragment

import com.zoho.salesiq.presentation.reports.composables.bottomsheets.GenericFilterBottomSheet
import unnamed.FilterOption
import androidx.compose.runtime.State
import unnamed.minus
import unnamed.plus

class SelectedIdToggleAction(
    private val sheet: GenericFilterBottomSheet,
    private val item: FilterOption,
    private val sheetSelectedIds: State<Set<String>>
) : () -> Unit {
    override fun invoke() {
        // Toggles the item's id in the sheet's selection
        val newSet = if (ReportFragment.readSheetSelectedIds(sheetSelectedIds).contains(item.id)) {
            ReportFragment.readSheetSelectedIds(sheetSelectedIds).minus(item.id)
        } else {
            ReportFragment.readSheetSelectedIds(sheetSelectedIds).plus(item.id)
        }
        sheet.setSelectedIds(newSet)
    }
}
