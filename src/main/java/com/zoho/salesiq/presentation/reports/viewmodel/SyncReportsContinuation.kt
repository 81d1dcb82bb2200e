package com.zoho.salesiq.presentation.reports.viewmodel

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.reports.entities.ReportsType
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.MutableStateFlow
import unnamed.AppUtils
import unnamed.DateRangeUtils
import unnamed.ReportFilterField

/**
 * Syncs the brand reports of [fetchType] for the applied date range and brand filter,
 * then flags [syncCompleted] and ends the loading state.
 */
internal suspend fun ReportViewModel.syncReports(
    collecting: CompletableDeferred<Unit>,
    fetchType: ReportsType,
    syncCompleted: MutableStateFlow<Boolean>,
) {
    // Wait for collecting to start
    collecting.await()

    // Report types with no applied date filter fall back to TODAY, and missing custom bounds fall
    // back to 0L.
    val dateFilter = _appliedDateFilter.value[fetchType] ?: ReportViewModel.DateFilter.TODAY
    val customFrom = appliedCustomFrom[fetchType] ?: 0L
    val customTo = appliedCustomTo[fetchType] ?: 0L
    val (fromTime, toTime) = DateRangeUtils.toRange(dateFilter, customFrom, customTo)

    val filters = _appliedFilters.value[fetchType]

    // A missing filter map, a missing BRANDS entry or an empty set all give a null brandsText; a
    // set of brands a and b gives "a,b".
    val brands = (filters ?: emptyMap())[ReportFilterField.BRANDS] as Set<*>?
    val brandsText =
        if (!brands.isNullOrEmpty()) brands.joinToString(",") else null

    val portal: Portal = AppUtils.getCurrentPortal()

    // syncCompleted and the loading flag change only after fetchReports returns, so if it throws
    // neither one is updated.
    syncBrandReportsUseCase.fetchReports(fromTime, toTime, portal, brandsText)
    syncCompleted.value = true
    _isLoading.value = false
}
