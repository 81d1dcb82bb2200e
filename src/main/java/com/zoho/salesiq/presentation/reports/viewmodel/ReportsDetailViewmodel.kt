/*
 * Loads one report section by its key, keeps the unfiltered result in rawSectionData and publishes
 * what the screen should show through sectionData. For table sections, applyFilters builds a
 * filtered and sorted copy on a background coroutine, using the stored operator, status, chat
 * duration, sort and search choices. Any other section is published as loaded. fetchFilterData
 * fills the picker list for departments or operators. The operator list depends on rawSectionData,
 * so it only reflects table rows after loadData has finished.
 */
package com.zoho.salesiq.presentation.reports.viewmodel

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zoho.salesiq.domain.conversations.entities.Conversation
import com.zoho.salesiq.domain.conversations.usecases.GetSingleConversationUseCase
import com.zoho.salesiq.domain.reports.entities.FilterIconType
import com.zoho.salesiq.domain.reports.entities.FilterItemModel
import com.zoho.salesiq.domain.reports.entities.ReportsType
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppUtils
import unnamed.GetBrandVisitsByRegionUseCase
import unnamed.GetDepartmentFilterItemsUseCase
import unnamed.GetLiveFeedbackUseCase
import unnamed.GetLiveLongRunningChatsUseCase
import unnamed.GetLiveOngoingCallsUseCase
import unnamed.GetLiveOperatorEngagementUseCase
import unnamed.GetOperatorAvailabilitySectionUseCase
import unnamed.GetOperatorChatLoadSectionUseCase
import unnamed.GetOperatorFilterItemsUseCase
import unnamed.ReportCell
import unnamed.ReportDurationMode
import unnamed.ReportFilterField
import unnamed.ReportSection
import unnamed.StatusFilterItem
import unnamed.TableReportSection
import com.zoho.salesiq.R

class ReportsDetailViewmodel(
  private val getBrandVisitsByRegionUseCase: GetBrandVisitsByRegionUseCase,
  private val getOperatorAvailabilitySectionUseCase: GetOperatorAvailabilitySectionUseCase,
  private val getOperatorChatLoadSectionUseCase: GetOperatorChatLoadSectionUseCase,
  private val getLiveLongRunningChatsUseCase: GetLiveLongRunningChatsUseCase,
  private val getLiveOngoingCallsUseCase: GetLiveOngoingCallsUseCase,
  private val getLiveOperatorEngagementUseCase: GetLiveOperatorEngagementUseCase,
  private val getLiveFeedbackUseCase: GetLiveFeedbackUseCase,
  private val getSingleConversationUseCase: GetSingleConversationUseCase,
  private val getOperatorFilterItemsUseCase: GetOperatorFilterItemsUseCase,
  private val getDepartmentFilterItemsUseCase: GetDepartmentFilterItemsUseCase
) : ViewModel() {

  // Unfiltered section as loaded; filters are applied on top of it
  internal var rawSectionData: ReportSection? = null

  /**
   * Holds the filtered and sorted copy for table sections and the raw section otherwise; it is
   * null before a load and after a failed or unknown load.
   */
  private val _sectionData = MutableStateFlow<ReportSection?>(null)
  val sectionData: StateFlow<ReportSection?> = _sectionData.asStateFlow()

  /**
   * Trimmed and matched case-insensitively as a substring of each row's title; it affects table
   * sections only.
   */
  private val _searchQuery = MutableStateFlow("")
  val searchQuery: StateFlow<String> = _searchQuery.asStateFlow()

  /**
   * The ids are lowercase because applyFilters compares them with the lowercased row status. None
   * of them is "online", so a row with that status is kept only while no status is chosen.
   */
  val statusFilterItems = listOf(
    StatusFilterItem("available", R.string.reports_op_column_available),
    StatusFilterItem("busy", R.string.reports_op_column_busy),
    StatusFilterItem("engaged", R.string.reports_op_column_engaged),
    StatusFilterItem("offline", R.string.reports_op_column_offline),
    StatusFilterItem("idle", R.string.reports_op_column_idle),
    StatusFilterItem("break", R.string.status_break)
  )

  /**
   * A row passes when its parsed duration is at least thresholdMillis, so ABOVE_5 needs 300000 ms
   * or more. ALL uses 0, so it also keeps rows with no duration cell, since those parse to 0.
   */
  enum class ChatDurationFilter(
    val id: String,
    val label: String,
    val thresholdMillis: Long,
    @StringRes val labelRes: Int = 0
  ) {
    ALL("all", "All active chats", 0L, R.string.reports_op_filter_all),
    ABOVE_5("5_min", "Chats running above 5 minutes", 5 * 60 * 1000L, R.string.reports_op_filter_above_5_min),
    ABOVE_10("10_min", "Chats running above 10 minutes", 10 * 60 * 1000L, R.string.reports_op_filter_above_10_min),
    ABOVE_15("15_min", "Chats running above 15 minutes", 15 * 60 * 1000L, R.string.reports_op_filter_above_15_min),
    ABOVE_20("20_min", "Chats running above 20 minutes", 20 * 60 * 1000L, R.string.reports_op_filter_above_20_min),
    ABOVE_25("25_min", "Chats running above 25 minutes", 25 * 60 * 1000L, R.string.reports_op_filter_above_25_min),
    ABOVE_30("30_min", "Chats running above 30 minutes", 30 * 60 * 1000L, R.string.reports_op_filter_above_30_min)
  }

  private val _filterItems = MutableStateFlow<List<FilterItemModel>>(emptyList())
  val filterItems: StateFlow<List<FilterItemModel>> = _filterItems.asStateFlow()

  /**
   * CHAT_COUNT is the default; null, like any mode other than CHAT_COUNT and OPERATOR_NAME, sorts
   * by status priority.
   */
  private val _appliedSortOption = MutableStateFlow<ReportDurationMode?>(ReportDurationMode.CHAT_COUNT)

  private val _appliedOperatorIds = MutableStateFlow<Set<String>>(emptySet())
  val appliedOperatorIds: StateFlow<Set<String>> = _appliedOperatorIds.asStateFlow()

  private val _appliedStatusIds = MutableStateFlow<Set<String>>(emptySet())
  val appliedStatusIds: StateFlow<Set<String>> = _appliedStatusIds.asStateFlow()

  private val _appliedChatDuration = MutableStateFlow(ChatDurationFilter.ALL)
  val appliedChatDuration: StateFlow<ChatDurationFilter> = _appliedChatDuration.asStateFlow()

  /**
   * The latest filter run; applyFilters cancels the previous one before starting another.
   */
  private var filterJob: Job? = null

  // Parses an "hours:minutes:seconds" cell value into milliseconds; anything else counts as 0
  private fun extractMillisFromCell(cell: ReportCell?): Long {
    // Example: "1:05:30" gives 30000 + 300000 + 3600000 = 3930000. A non-numeric part counts as 0,
    // so "x:05:30" gives 330000, and "05:30" gives 0 because it has only two parts.
    val parts = cell?.text?.split(":") ?: return 0L
    if (parts.size != 3) return 0L
    val hours = parts[0].toLongOrNull() ?: 0L
    val minutes = parts[1].toLongOrNull() ?: 0L
    val seconds = parts[2].toLongOrNull() ?: 0L
    return seconds * 1000 + (minutes * 60 * 1000 + hours * 60 * 60 * 1000)
  }

  // Lower values sort first; unknown statuses go last
  fun getStatusPriority(status: String?): Int = when (status?.lowercase(Locale.ROOT)) {
    "online", "available" -> 1
    "busy" -> 2
    "engaged" -> 3
    "idle" -> 4
    "break" -> 5
    "offline" -> 6
    else -> 7
  }

  /**
   * The defaults are the stored choices, so a call with no arguments re-runs the current filters.
   * The arguments are always stored, even when the raw section is not a table and nothing is
   * published.
   */
  fun applyFilters(
    sortOption: ReportDurationMode? = _appliedSortOption.value,
    operatorIds: Set<String> = _appliedOperatorIds.value,
    statusIds: Set<String> = _appliedStatusIds.value,
    chatDuration: ChatDurationFilter = _appliedChatDuration.value
  ) {
    _appliedSortOption.value = sortOption
    _appliedOperatorIds.value = operatorIds
    _appliedStatusIds.value = statusIds
    _appliedChatDuration.value = chatDuration
    // Copying into a local value lets the smart cast to TableReportSection work. It also gives the
    // coroutine a fixed snapshot, even if loadData replaces the property while the run is going.
    val rawSectionData = this.rawSectionData
    if (rawSectionData is TableReportSection) {
      filterJob?.cancel()
      filterJob = viewModelScope.launch(Dispatchers.Default) {
        // The query is read when the run starts, so updateSearchQuery sets it before calling here.
        val query = _searchQuery.value.trim()
        val rows = rawSectionData.rows.filter { row ->
          (operatorIds.isEmpty() || row.operatorId in operatorIds) &&
            (statusIds.isEmpty() || row.status?.lowercase(Locale.ROOT) in statusIds) &&
            extractMillisFromCell(row.durationCell) >= chatDuration.thresholdMillis &&
            (query.isEmpty() || row.title.contains(query, ignoreCase = true))
        }
        // STATUS and null order by status priority; the sorts are stable, so ties keep the loaded
        // order.
        val sortedRows = when (sortOption) {
          // The highest chat count comes first.
          ReportDurationMode.CHAT_COUNT -> rows.sortedByDescending { it.chatCount }
          // Names compare case-insensitively, so "alice" and "Bob" sort as a, then b.
          ReportDurationMode.OPERATOR_NAME -> rows.sortedBy { it.title.lowercase(Locale.ROOT) }
          else -> rows.sortedBy { getStatusPriority(it.status) }
        }
        // Only the copy holds the reduced rows; rawSectionData keeps every row, so later filters
        // start again from the full set.
        val result = rawSectionData.copy(rows = sortedRows)
        withContext(Dispatchers.Main) {
          _sectionData.value = result
        }
      }
    }
  }

  /**
   * A failing load is caught by runCatching and leads to an empty list.
   */
  fun fetchFilterData(type: ReportFilterField) {
    viewModelScope.launch(Dispatchers.IO) {
      val portal = AppUtils.getCurrentPortal()
      val items = runCatching {
        if (type == ReportFilterField.DEPARTMENTS) {
          getDepartmentFilterItemsUseCase.loadDepartments(portal)
        } else {
          getOperatorFilterItemsUseCase.loadOperators(portal)
        }
      }
      val loaded = items.getOrNull().orEmpty()
      if (type == ReportFilterField.DEPARTMENTS) {
        _filterItems.value = loaded
        return@launch
      }
      // Operators are those of the table's rows, keyed as applyFilters reads them: loaded ones whose id a row holds, and each other row operator under its own value, by name.
      val rowOperators = (rawSectionData as? TableReportSection)?.rows?.mapNotNull { it.operatorId }?.toSet().orEmpty()
      val matched = loaded.filter { it.id in rowOperators }
      // Example: rows hold ids {"a","b"} and only "a" was loaded, so "b" gets an entry built with
      // "b" as both of its first two arguments.
      val missing = (rowOperators - matched.map { it.id }.toSet()).map { FilterItemModel(it, it, iconType = FilterIconType.AVATAR) }
      // Matched and missing entries are merged and sorted case-insensitively by display name.
      _filterItems.value = (missing + matched).sortedBy { it.displayName.lowercase(Locale.ROOT) }
    }
  }

  /**
   * Runs on viewModelScope's main dispatcher and takes only the first emitted conversation. A
   * failed lookup, an empty flow or a null first value leaves onSuccess uncalled.
   */
  fun getSingleConversation(conversationId: Long, onSuccess: (Conversation) -> Unit) {
    viewModelScope.launch {
      val conversationFlow = getSingleConversationUseCase(AppUtils.getCurrentPortal(), conversationId).getOrNull()
        ?: return@launch
      val conversation = conversationFlow.firstOrNull()
      if (conversation != null) {
        onSuccess(conversation)
      }
    }
  }

  /**
   * The portal is read before the coroutine starts. An unknown key or a failed use case gives
   * null, which clears sectionData.
   */
  fun loadData(reportType: ReportsType, sectionKey: String, titleResolver: (Int) -> String) {
    val portal = AppUtils.getCurrentPortal()
    viewModelScope.launch(Dispatchers.IO) {
      val section = when (sectionKey) {
        "brand_visits_by_region" -> getBrandVisitsByRegionUseCase(portal, reportType, titleResolver)
        "operator_availability" -> getOperatorAvailabilitySectionUseCase(portal, reportType, titleResolver)
        "operator_chat_load" -> getOperatorChatLoadSectionUseCase(portal, reportType, titleResolver)
        "long_running_chats" -> getLiveLongRunningChatsUseCase(portal, reportType, titleResolver)
        "ongoing_calls" -> getLiveOngoingCallsUseCase(portal, reportType, titleResolver)
        "operator_engagement" -> getLiveOperatorEngagementUseCase(portal, reportType, titleResolver)
        "feedback" -> getLiveFeedbackUseCase(portal, reportType, titleResolver)
        else -> null
      }?.getOrNull()
      // This must be set before applyFilters, because applyFilters reads the property.
      rawSectionData = section
      if (section is TableReportSection) {
        // The stored filters, sort and query carry over to newly loaded data.
        applyFilters()
      } else {
        _sectionData.value = section
      }
    }
  }

  /**
   * Each change starts a new filter run, and the run in progress is cancelled.
   */
  fun updateSearchQuery(query: String) {
    _searchQuery.value = query
    applyFilters()
  }
}

// A table row is its list of cells: its title is the first cell's text, its operator the cell marked
// as one, its status the cell that carries one, its duration the "h:m:s" cell and its chat count the
// first whole-number cell.
private val List<ReportCell>.title: String get() = firstOrNull()?.text.orEmpty()
private val List<ReportCell>.operatorId: String? get() = firstOrNull { it.isOperator }?.text
/**
 * Uses the data of the first cell that has a non-null status.
 */
private val List<ReportCell>.status: String? get() = firstNotNullOfOrNull { it.status }?.data
/**
 * A cell such as "12:30" has two parts and is skipped; "0:12:30" matches.
 */
private val List<ReportCell>.durationCell: ReportCell? get() = firstOrNull { it.text?.split(":")?.size == 3 }
/**
 * Any whole-number cell counts, including the title if its text is numeric; "3.5" does not parse
 * and is skipped. Rows with no such cell count as 0.
 */
private val List<ReportCell>.chatCount: Int get() = firstNotNullOfOrNull { it.text?.toIntOrNull() } ?: 0
