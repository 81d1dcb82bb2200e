/*
 * Builds a no-argument click action for one entry in a filter sheet.
 */
package com.zoho.salesiq.presentation.reports.fragment

import com.zoho.salesiq.presentation.reports.composables.bottomsheets.GenericFilterBottomSheet
import unnamed.ActivityHolder
import unnamed.NamedEntry

// Adds the item's id to the sheet's selection, or removes it if already selected.
internal class ToggleSheetSelection(private val sheet: GenericFilterBottomSheet, private val item: NamedEntry, private val selectedIdsHolder: ActivityHolder) : () -> Unit {
    override fun invoke() {
        // The holder is read again on every call, not captured at construction, so each click sees
        // the latest ids. The whole new collection goes to setSelectedIds.
        sheet.setSelectedIds(
            if (ReportFragment.readSelectedIds(selectedIdsHolder).contains(item.id))
                ReportFragment.readSelectedIds(selectedIdsHolder) - item.id
            else
                ReportFragment.readSelectedIds(selectedIdsHolder) + item.id
        )
    }
}
