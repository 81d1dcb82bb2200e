/*
 * Handles a tap on one date option in the date sheet. The sheet's selected id and the screen's
 * selected id both take the tapped id first. A custom-range option then only sets showCustomRange
 * to true and leaves the sheet open. Any other option clears the custom timestamps, applies its
 * filter in the view model and closes the sheet.
 */
package com.zoho.salesiq.presentation.reports.fragment

import unnamed.DateOption
import androidx.compose.runtime.MutableState
// Date item click action
class DateItemClickActionSecond(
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
        ReportFragment.setSheetSelectedDateId(sheetSelectedDateId, item.id)
        ReportFragment.setSelectedDateId(selectedDateId, item.id)

        // Check custom range
        if (item.customRange) {
            ReportFragment.setShowCustomRange(showCustomRange, true)
        } else {
            // Reset custom timestamps
            ReportFragment.setCustomFromTimestamp(customFromTimestamp, 0L)
            // Zeros also go to applyDateFilter, so a preset filter carries no custom bounds.
            ReportFragment.setCustomToTimestamp(customToTimestamp, 0L)
            // Apply filter + close sheet
            fragment.viewModel.applyDateFilter(item.id, 0L, 0L)
            dismiss()
        }
    }
}
