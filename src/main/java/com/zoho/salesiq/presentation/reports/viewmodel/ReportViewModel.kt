package com.zoho.salesiq.presentation.reports.viewmodel

import com.zoho.salesiq.domain.reports.entities.ReportsType
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import unnamed.AppUtils
import unnamed.DateRangeUtils
import unnamed.GetLiveInsightsUseCase
import unnamed.GetOperatorReportsUseCase
import unnamed.ReportFilterField
import unnamed.SyncLiveInsightsUseCase
import unnamed.SyncOperatorReportsUseCase

/**
 * Loads report data per ReportsType and keeps the loading flag, section states and live insights
 * for each type in shared state flows.
 */
class ReportViewModel(
    private val _appliedFilters: MutableStateFlow<Map<ReportsType, Map<ReportFilterField, Set<String>>>>,
    private val _appliedDateFilter: MutableStateFlow<Map<ReportsType, DateFilter>>,
    val appliedCustomFrom: Map<ReportsType, Long>,
    val appliedCustomTo: Map<ReportsType, Long>,
    private val syncOperatorReportsUseCase: SyncOperatorReportsUseCase,
    private val getOperatorReportsUseCase: GetOperatorReportsUseCase,
    private val syncLiveInsightsUseCase: SyncLiveInsightsUseCase,
    private val getLiveInsightsUseCase: GetLiveInsightsUseCase,
    private val _isLoading: MutableStateFlow<Boolean>,
    private val _sectionStates: MutableStateFlow<Map<ReportsType, List<ReportSectionUiState>>>,
    private val _liveInsights: MutableStateFlow<Map<ReportsType, Any?>>,
    private val viewModelScope: CoroutineScope
) {
    /** Live-insights flow: observes the stored insights and syncs them with the applied department filter. */
    private fun loadLiveInsights(
        fetchType: ReportsType
    ) {
        viewModelScope.launch {
            _isLoading.value = true
            val syncCompleted = MutableStateFlow(false)
            val collecting = CompletableDeferred<Unit>()
            // combine emits only after both sources have emitted; syncCompleted starts at false,
            // so stored insights show right away, and setting it to true makes the latest value
            // emit again.
            launch {
                getLiveInsightsUseCase.reportsRepository.getLiveInsightsFlow(AppUtils.getCurrentPortal())
                    .onStart { collecting.complete(Unit) }
                    .combine(syncCompleted) { insights, done -> insights to done }
                    .collectLatest { (insights, _) ->
                        _liveInsights.value = _liveInsights.value + (fetchType to insights)
                    }
            }
            launch {
                // The sync starts only once the stored insights are being collected.
                collecting.await()
                // An empty department set is treated like a missing one, so no department filter
                // is sent. Several ids are joined in set order, e.g. {"12","34"} gives "12,34".
                val filters = _appliedFilters.value[fetchType] ?: emptyMap()
                val departmentDepId = filters[ReportFilterField.DEPARTMENTS]
                    ?.takeIf { it.isNotEmpty() }
                    ?.joinToString(",")
                syncLiveInsightsUseCase.fetchLiveInsights(AppUtils.getCurrentPortal(), departmentDepId)
                syncCompleted.value = true
                // Reached only when the fetch returns normally.
                _isLoading.value = false
            }
        }
    }

    /** Operator reports flow: observes the stored reports and syncs them with the applied filters and date range. */
    private fun loadOperatorReports(
        fetchType: ReportsType
    ) {
        viewModelScope.launch {
            _isLoading.value = true
            val syncCompleted = MutableStateFlow(false)
            val collecting = CompletableDeferred<Unit>()
            launch {
                getOperatorReportsUseCase.reportsRepository.getOperatorReportsFlow(AppUtils.getCurrentPortal())
                    .onStart { collecting.complete(Unit) }
                    .combine(syncCompleted) { report, done -> report to done }
                    .collectLatest { (report, syncDone) ->
                        val sections = buildList {
                            // NoData is added only once the sync has finished and nothing is
                            // stored. Before that, a null report yields an empty list, so an empty
                            // store is not shown as no data while the sync is still running.
                            if (syncDone && report == null) add(ReportSectionUiState.NoData(emptyList()))
                            // Sections are added in this fixed order, and a section whose value is
                            // null is left out.
                            report?.customerHappiness?.let { add(ReportSectionUiState.CustomerHappiness(it)) }
                            report?.chatsReceivedAnswered?.let { add(ReportSectionUiState.ChatsReceivedAnswered(it)) }
                            report?.chatsAtPresent?.let { add(ReportSectionUiState.ChatsAtPresent(it)) }
                            report?.avgResponseTime?.let { add(ReportSectionUiState.AvgResponseTime(it)) }
                            report?.avgResolvedTime?.let { add(ReportSectionUiState.AvgResolvedTime(it)) }
                            report?.operatorGoalAchievement?.let { add(ReportSectionUiState.OperatorGoalAchievement(it)) }
                        }
                        _sectionStates.value = _sectionStates.value + (fetchType to sections)
                    }
            }
            launch {
                // The sync starts only once the stored reports are being collected.
                collecting.await()
                val filters = _appliedFilters.value[fetchType] ?: emptyMap()
                val departmentDepId = filters[ReportFilterField.DEPARTMENTS]
                    ?.takeIf { it.isNotEmpty() }
                    ?.joinToString(",")
                val operatorNames = filters[ReportFilterField.OPERATOR_NAME]
                    ?.takeIf { it.isNotEmpty() }
                    ?.joinToString(",")
                // With no applied date filter this falls back to TODAY, and a missing custom bound
                // falls back to 0L.
                val dateFilter = _appliedDateFilter.value[fetchType] ?: DateFilter.TODAY
                val customFrom = appliedCustomFrom[fetchType] ?: 0L
                val customTo = appliedCustomTo[fetchType] ?: 0L
                val (fromTime, toTime) = DateRangeUtils.toRange(dateFilter, customFrom, customTo)
                syncOperatorReportsUseCase.fetchReports(
                    portalInfo = AppUtils.getCurrentPortal(),
                    fromTime = fromTime,
                    toTime = toTime,
                    departmentDepId = departmentDepId,
                    agentIds = operatorNames
                )
                syncCompleted.value = true
                _isLoading.value = false
            }
        }
    }
}
