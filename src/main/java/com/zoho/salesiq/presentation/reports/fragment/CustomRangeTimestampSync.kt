/*
 * Keeps the two local custom-range timestamp states in step with the screen's current date filter
 * each time this coroutine effect runs. Under CUSTOM_RANGE both states take the from and to values
 * applied in the view model. Under any other filter both states are set to 0.
 */
package com.zoho.salesiq.presentation.reports.fragment

import com.zoho.salesiq.presentation.reports.viewmodel.ReportViewModel
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.MutableState
/**
 * Custom-range timestamp sync — mirrors the VM's appliedCustomFrom/To into the
 * local timestamp state when the current filter is CUSTOM_RANGE, and resets
 * them to 0 otherwise.
 */
class CustomRangeTimestampSync(
    private val currentScreenDateFilter: ReportViewModel.DateFilter,
    private val fragment: ReportFragment,
    private val customFromTimestamp: MutableState<Long>,
    private val customToTimestamp: MutableState<Long>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Both states hold 0 whenever the filter is not a custom range.
        if (currentScreenDateFilter != ReportViewModel.DateFilter.CUSTOM_RANGE) {
            ReportFragment.setCustomFromTimestamp(customFromTimestamp, 0L)
            ReportFragment.setCustomToTimestamp(customToTimestamp, 0L)
        } else {
            // The view model is read when the effect runs, so values applied after construction
            // are still picked up.
            ReportFragment.setCustomFromTimestamp(
                customFromTimestamp,
                fragment.viewModel.getAppliedCustomFrom()
            )
            ReportFragment.setCustomToTimestamp(
                customToTimestamp,
                fragment.viewModel.getAppliedCustomTo()
            )
        }
    }
}
