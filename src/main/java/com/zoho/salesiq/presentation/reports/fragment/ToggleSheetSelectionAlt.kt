/*
 * Builds a no-argument click action for one entry in a filter sheet.
 */
package com.zoho.salesiq.presentation.reports.fragment

import com.zoho.salesiq.presentation.reports.composables.bottomsheets.GenericFilterBottomSheet
import unnamed.ActivityHolder
import unnamed.NamedEntry

// Adds the item's id to the sheet's selection, or removes it if already selected.
internal class ToggleSheetSelectionAlt(private val sheet: GenericFilterBottomSheet, private val item: NamedEntry, private val selectedIdsHolder: ActivityHolder) : () -> Unit {
    override fun invoke() {
        // readSelectedIdsAlt is called on every click, so each toggle starts from the current ids.
        // The whole updated collection goes to setSelectedIds.
        sheet.setSelectedIds(
            if (ReportFragment.readSelectedIdsAlt(selectedIdsHolder).contains(item.id))
                ReportFragment.readSelectedIdsAlt(selectedIdsHolder) - item.id
            else
                ReportFragment.readSelectedIdsAlt(selectedIdsHolder) + item.id
        )
    }
}
