package com.zoho.salesiq.presentation.reports.fragment

import com.zoho.salesiq.presentation.reports.composables.bottomsheets.GenericFilterBottomSheet

import unnamed.FilterItem
import unnamed.qje

/**
 * Click handler for one item. Each call hands the sheet a new set; this class never modifies the
 * held one.
 */
internal class ToggleFilterItemAction(
    private val sheet: GenericFilterBottomSheet,
    private val item: FilterItem,
    private val selectedIds: qje<Set<String>>,
) : () -> Unit {
    // Removes the item's id when it is already selected, otherwise adds it.
    override fun invoke() {
        sheet.setSelectedIds(
            if (selectedIds.value.contains(item.id)) selectedIds.value - item.id
            else selectedIds.value + item.id,
        )
    }
}
