package com.zoho.salesiq.presentation.reports.viewmodel

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zoho.salesiq.R
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.util.SalesIQCache
import kotlinx.coroutines.Dispatchers
import com.zoho.salesiq.domain.reports.entities.FilterItemModel
import com.zoho.salesiq.domain.reports.entities.ReportsType
import dagger.hilt.android.lifecycle.HiltViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import unnamed.AppUtils
import unnamed.DateRangeUtils
import unnamed.GetBrandReportsUseCase
import unnamed.GetLiveInsightsUseCase
import unnamed.GetDepartmentFilterItemsUseCase
import unnamed.GetOperatorFilterItemsUseCase
import unnamed.GetOperatorReportsUseCase
import unnamed.ReportExporter
import unnamed.ReportFilterField
import unnamed.ReportSection
import unnamed.SyncBrandReportsUseCase
import unnamed.SyncLiveInsightsUseCase
import unnamed.SyncOperatorReportsUseCase

/**
 * Loads report data per ReportsType and keeps the loading flag, section states, live insights,
 * the applied filters and the export flow for each type in shared state flows. Scoped to the
 * activity, so the filters outlive the report screen.
 */
@HiltViewModel
class ReportViewModel @Inject constructor(
    private val syncOperatorReportsUseCase: SyncOperatorReportsUseCase,
    private val getOperatorReportsUseCase: GetOperatorReportsUseCase,
    private val syncLiveInsightsUseCase: SyncLiveInsightsUseCase,
    private val getLiveInsightsUseCase: GetLiveInsightsUseCase,
    private val getOperatorFilterItemsUseCase: GetOperatorFilterItemsUseCase,
    private val getDepartmentFilterItemsUseCase: GetDepartmentFilterItemsUseCase,
    private val reportExporter: ReportExporter,
    internal val syncBrandReportsUseCase: SyncBrandReportsUseCase,
    internal val getBrandReportsUseCase: GetBrandReportsUseCase,
) : ViewModel() {

    /** Date ranges of the report filters; [id] travels in export requests and the filter maps. */
    enum class DateFilter(val id: String, @StringRes val labelRes: Int, val isCustom: Boolean = false) {
        TODAY("today", R.string.reports_date_today),
        LAST_15_MIN("last_15_min", R.string.reports_date_last_15_min),
        LAST_30_MIN("last_30_min", R.string.reports_date_last_30_min),
        LAST_1_HOUR("last_1_hour", R.string.reports_date_last_1_hour),
        LAST_4_HOUR("last_4_hour", R.string.reports_date_last_4_hour),
        LAST_6_HOUR("last_6_hour", R.string.reports_date_last_6_hour),
        YESTERDAY("yesterday", R.string.reports_date_yesterday),
        THIS_WEEK("this_week", R.string.reports_date_this_week),
        LAST_WEEK("last_week", R.string.reports_date_last_week),
        THIS_MONTH("this_month", R.string.reports_date_this_month),
        LAST_MONTH("last_month", R.string.reports_date_last_month),
        CUSTOM_RANGE("custom_range", R.string.reports_date_custom_range, isCustom = true);
    }

    var reportType: ReportsType = ReportsType.BrandReports
        private set

    internal val _appliedFilters = MutableStateFlow<Map<ReportsType, Map<ReportFilterField, Set<String>>>>(emptyMap())
    val appliedFilters: StateFlow<Map<ReportsType, Map<ReportFilterField, Set<String>>>> = _appliedFilters.asStateFlow()

    internal val _appliedDateFilter = MutableStateFlow<Map<ReportsType, DateFilter>>(emptyMap())
    val appliedDateFilter: StateFlow<Map<ReportsType, DateFilter>> = _appliedDateFilter.asStateFlow()

    /** Custom range bounds per report type; 0L (or no entry) means no custom range. */
    val appliedCustomFrom = mutableMapOf<ReportsType, Long>()
    val appliedCustomTo = mutableMapOf<ReportsType, Long>()

    private val _selectedDateText = MutableStateFlow<Map<ReportsType, String>>(emptyMap())
    val selectedDateText: StateFlow<Map<ReportsType, String>> = _selectedDateText.asStateFlow()

    internal val _isLoading = MutableStateFlow(false)
    val isFetchingData: StateFlow<Boolean> = _isLoading.asStateFlow()

    internal val _reports = MutableStateFlow<List<ReportSection>>(emptyList())
    val reports: StateFlow<List<ReportSection>> = _reports.asStateFlow()

    private val _sectionStates = MutableStateFlow<Map<ReportsType, List<ReportSectionUiState>>>(emptyMap())
    val sectionStates: StateFlow<Map<ReportsType, List<ReportSectionUiState>>> = _sectionStates.asStateFlow()

    private val _liveInsights = MutableStateFlow<Map<ReportsType, Any?>>(emptyMap())
    val liveInsights: StateFlow<Map<ReportsType, Any?>> = _liveInsights.asStateFlow()

    private val _filterItems = MutableStateFlow<List<FilterItemModel>>(emptyList())
    val filterItems: StateFlow<List<FilterItemModel>> = _filterItems.asStateFlow()

    private val _pendingExportParams = MutableStateFlow<PendingExportParams?>(null)
    val pendingExportParams: StateFlow<PendingExportParams?> = _pendingExportParams.asStateFlow()

    private val _exportState = MutableStateFlow<ExportState>(ExportState.Idle)
    val exportState: StateFlow<ExportState> = _exportState.asStateFlow()

    private val _refreshClicked = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val refreshClicked: SharedFlow<Unit> = _refreshClicked.asSharedFlow()

    private val _exportClicked = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val exportClicked: SharedFlow<Unit> = _exportClicked.asSharedFlow()

    /** Reports are shown only when the portal's cached configurations enable them. */
    val isReportsEnabled: Boolean
        get() = SalesIQCache.getInstance().configurations?.isReportsEnabled == true

    /** Screen name of the portal the current filters belong to. */
    private var filtersPortal: String? = null

    /** Running load of each report type; a new fetch of that type replaces it. */
    private val reportJobs = mutableMapOf<ReportsType, Job>()

    fun setReportType(type: ReportsType) {
        reportType = type
    }

    /**
     * True when the current portal differs from the one the filters were set in; the filters,
     * custom ranges and shown reports of every type are then cleared.
     */
    fun checkAndHandlePortalChange(): Boolean {
        val portal = AppUtils.getCurrentPortal().screenName
        val changed = filtersPortal != null && filtersPortal != portal
        filtersPortal = portal
        if (changed) {
            _appliedFilters.value = emptyMap()
            _appliedDateFilter.value = emptyMap()
            _selectedDateText.value = emptyMap()
            appliedCustomFrom.clear()
            appliedCustomTo.clear()
            _reports.value = emptyList()
        }
        return changed
    }

    fun fetchCurrentReport() {
        val fetchType = reportType
        reportJobs[fetchType]?.cancel()
        when (fetchType) {
            ReportsType.LiveInsights -> loadLiveInsights(fetchType)
            ReportsType.OperatorReports -> loadOperatorReports(fetchType)
            ReportsType.BrandReports -> loadBrandReports(fetchType)
        }
    }

    fun onRefreshIconClicked() {
        _refreshClicked.tryEmit(Unit)
    }

    fun onExportIconClicked() {
        _exportClicked.tryEmit(Unit)
    }

    /** Loads the options of a filter sheet: departments for DEPARTMENTS, operators otherwise. */
    fun fetchFilterData(field: ReportFilterField) {
        viewModelScope.launch(Dispatchers.IO) {
            val portal = AppUtils.getCurrentPortal()
            val items = runCatching {
                if (field == ReportFilterField.DEPARTMENTS) {
                    getDepartmentFilterItemsUseCase.loadDepartments(portal)
                } else {
                    getOperatorFilterItemsUseCase.loadOperators(portal)
                }
            }
            // A failed load replaces the list with an empty one rather than keeping old items.
            _filterItems.value = items.getOrNull().orEmpty()
        }
    }

    /** Applies the ids chosen in a multi-select sheet to the current type and reloads it. */
    fun applyMultiFilter(field: ReportFilterField, ids: Set<String>) {
        val current = _appliedFilters.value[reportType] ?: emptyMap()
        _appliedFilters.value = _appliedFilters.value + (reportType to (current + (field to LinkedHashSet(ids))))
        fetchCurrentReport()
    }

    /**
     * Applies a date filter by id to the current type. Preset ids come with 0L bounds; the custom
     * range keeps its bounds and is shown by its formatted label.
     */
    fun applyDateFilter(id: String, from: Long, to: Long) {
        val filter = DateFilter.entries.firstOrNull { it.id == id } ?: DateFilter.TODAY
        _appliedDateFilter.value = _appliedDateFilter.value + (reportType to filter)
        appliedCustomFrom[reportType] = from
        appliedCustomTo[reportType] = to
        val label = if (filter.isCustom) {
            getFormattedCustomRangeLabel(from, to)
        } else {
            SalesIQApplication.getAppContext().getString(filter.labelRes)
        }
        _selectedDateText.value = _selectedDateText.value + (reportType to label)
        fetchCurrentReport()
    }

    /** Drops every filter of the current type (back to TODAY) and reloads it. */
    fun clearFilters() {
        _appliedFilters.value = _appliedFilters.value - reportType
        _appliedDateFilter.value = _appliedDateFilter.value - reportType
        _selectedDateText.value = _selectedDateText.value - reportType
        appliedCustomFrom.remove(reportType)
        appliedCustomTo.remove(reportType)
        fetchCurrentReport()
    }

    /** "d MMM yyyy - d MMM yyyy" of the two bounds, in the device's locale. */
    fun getFormattedCustomRangeLabel(from: Long, to: Long): String {
        val format = SimpleDateFormat("d MMM yyyy", Locale.getDefault())
        return format.format(Date(from)) + " - " + format.format(Date(to))
    }

    fun onExportParamsReceived(params: PendingExportParams) {
        _pendingExportParams.value = params
    }

    /**
     * Runs the waiting export with the given password (null when the portal asks for none) over
     * the range its date filter names; the saved file or the failure ends up in exportState.
     */
    fun onPasswordConfirmed(password: String?) {
        val params = _pendingExportParams.value ?: return
        _pendingExportParams.value = null
        _exportState.value = ExportState.Exporting
        // The exporter downloads with a blocking call, so it runs off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            val filter = DateFilter.entries.firstOrNull { it.id == params.dateFilterId } ?: DateFilter.TODAY
            val (fromTime, toTime) = DateRangeUtils.toRange(filter, params.customFromTime, params.customToTime)
            val result = reportExporter.exportReport(
                fromTime, toTime, AppUtils.getCurrentPortal(), params.fileFormat, params.fileName,
                password ?: "", params.exportReportType.value
            )
            _exportState.value = result.getOrNull()?.let { ExportState.Success(it) }
                ?: ExportState.Error(result.errorOrNull()?.cause?.message ?: "")
        }
    }

    fun onPasswordDialogDismissed() {
        _pendingExportParams.value = null
    }

    fun resetExport() {
        _pendingExportParams.value = null
        _exportState.value = ExportState.Idle
    }

    /** Live-insights flow: observes the stored insights and syncs them with the applied department filter. */
    private fun loadLiveInsights(
        fetchType: ReportsType
    ) {
        reportJobs[fetchType] = viewModelScope.launch {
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
                    .collectLatest { (insights, done) ->
                        _liveInsights.value = _liveInsights.value + (fetchType to insights)
                        // The stored insights' sections are built by liveInsightsSections
                        // (LiveInsightsSectionsContinuation.kt).
                        if (insights != null) liveInsightsSections(insights to done, fetchType)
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

    /** Brand reports flow: observes the stored brand report (ReportFetchRunner) and syncs it (syncReports). */
    private fun loadBrandReports(
        fetchType: ReportsType
    ) {
        reportJobs[fetchType] = viewModelScope.launch {
            _isLoading.value = true
            val syncCompleted = MutableStateFlow(false)
            val collecting = CompletableDeferred<Unit>()
            launch { ReportFetchRunner(this@ReportViewModel, syncCompleted, collecting, fetchType) }
            launch { syncReports(collecting, fetchType, syncCompleted) }
        }
    }

    /** Operator reports flow: observes the stored reports and syncs them with the applied filters and date range. */
    private fun loadOperatorReports(
        fetchType: ReportsType
    ) {
        reportJobs[fetchType] = viewModelScope.launch {
            _isLoading.value = true
            val syncCompleted = MutableStateFlow(false)
            val collecting = CompletableDeferred<Unit>()
            launch {
                getOperatorReportsUseCase.reportsRepository.getOperatorReportsFlow(AppUtils.getCurrentPortal())
                    .onStart { collecting.complete(Unit) }
                    .combine(syncCompleted) { report, done -> report to done }
                    .collectLatest { (report, syncDone) ->
                        // The stored report's sections are built by loadReportSections
                        // (ReportSections.kt); a finished sync that left nothing stored is
                        // published as NoData.
                        if (report != null) loadReportSections(report to syncDone, fetchType)
                        val sections = buildList<ReportSectionUiState> {
                            if (syncDone && report == null) add(ReportSectionUiState.NoData(emptyList()))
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
