package com.zoho.salesiq.presentation.reports.fragment

import unnamed.DateOption
import androidx.compose.runtime.MutableState
/**
 * Date item click — stores the selected id; for a custom-range item shows the
 * custom range, otherwise resets the custom timestamps, applies the filter in
 * the VM and dismisses.
 */
class DateItemClickAction(
    private val item: DateOption,
    private val fragment: ReportFragment,
    private val dismiss: () -> Unit,
    private val sheetSelectedDateId: MutableState<String?>,
    private val selectedDateId: MutableState<String?>,
    private val showCustomRange: MutableState<Boolean>,
    private val customFromTimestamp: MutableState<Long>,
    private val customToTimestamp: MutableState<Long>
) : () -> Unit {
    override fun invoke() {
        // Both ids are set before branching, so a custom-range item is marked selected before any
        // range is applied.
        ReportFragment.setSheetSelectedDateId(sheetSelectedDateId, item.id)
        ReportFragment.setSelectedDateId(selectedDateId, item.id)
        // A custom-range item keeps the sheet open and applies no filter here.
        if (item.customRange) {
            ReportFragment.setShowCustomRange(showCustomRange, true)
            return
        }
        ReportFragment.setCustomFromTimestamp(customFromTimestamp, 0L)
        ReportFragment.setCustomToTimestamp(customToTimestamp, 0L)
        // Passing 0L and 0L sends the preset id with no custom range.
        fragment.viewModel.applyDateFilter(item.id, 0L, 0L)
        dismiss()
    }
}
