package com.zoho.salesiq.presentation.reports.fragment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zoho.salesiq.domain.reports.entities.ReportsType
import com.zoho.salesiq.presentation.reports.composables.bottomsheets.GenericFilterBottomSheet
import com.zoho.salesiq.presentation.reports.viewmodel.ReportViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.util.SortedMap
import unnamed.FilterItem
import unnamed.FilterSearchBar
import unnamed.FilterSheetHeader
import unnamed.ReportFilterField
import unnamed.TextSize
import unnamed.TextType
import unnamed.ThemedText
import unnamed.ThemedTextStyle
import unnamed.appColors

@AndroidEntryPoint
class ReportFragment : Hilt_ReportFragment() {

    private fun readLongState(state: MutableState<Long>) = state.value
    internal fun writeLongState(state: MutableState<Long>, value: Long) {
        state.value = value
    }

    private fun readStringState(state: MutableState<String>) = state.value
    private fun writeStringState(state: MutableState<String>, value: String) {
        state.value = value
    }

    private fun readTypeMap(
        state: State<Map<ReportsType, Map<ReportFilterField, Set<String>>>>,
    ) = state.value

    private fun readReportMap(
        state: State<Map<ReportsType, ReportViewModel.DateFilter>>,
    ) = state.value

    private fun onFilterItemClicked(
        item: ReportViewModel.DateFilter,
        currentFilterMap: Map<ReportFilterField, Set<String>>,
        selectedDateFilterId: MutableState<String>,
        dateCustomText: MutableState<String>,
        filters: List<ReportFilterField>,
        showSheet: MutableState<Boolean?>,
        sheetBodyFilter: MutableState<ReportFilterField>,
        filterType: ReportFilterField,
    ) {
        if (filterType == ReportFilterField.DATE) {
            writeStringState(selectedDateFilterId, item.id)
            // Picking a date filter discards any custom date text from an earlier choice.
            writeStringState(dateCustomText, "")
            // The activity's fragment manager is handed to the date sheet, while the sheet itself
            // is shown on parentFragmentManager.
            val supportFragmentManager = requireActivity().supportFragmentManager
            GenericFilterBottomSheet.show(parentFragmentManager) {
                configureDateFilterSheet(
                    filters,
                    showSheet,
                    sheetBodyFilter,
                    item,
                    supportFragmentManager,
                    selectedDateFilterId,
                    dateCustomText,
                    this,
                )
            }
        } else if (filterType == ReportFilterField.OPERATOR_NAME) {
            // A field with no entry in the map opens with nothing selected.
            val selected = currentFilterMap[filterType] ?: emptySet()
            // Requests this field's options before the sheet opens. The sheet shows whatever
            // viewModel.filterItems holds as it updates.
            viewModel.fetchFilterData(filterType)
            GenericFilterBottomSheet.show(parentFragmentManager) {
                configureFilterSheet(selected, filterType, this)
            }
        } else if (filterType == ReportFilterField.STATUS) {
            val selected = currentFilterMap[filterType] ?: emptySet()
            viewModel.fetchFilterData(filterType)
            GenericFilterBottomSheet.show(parentFragmentManager) {
                configureFilterSheet(selected, filterType, this)
            }
        } else {
            val selected = currentFilterMap[filterType] ?: emptySet()
            viewModel.fetchFilterData(filterType)
            GenericFilterBottomSheet.show(parentFragmentManager) {
                configureFilterSheet(selected, filterType, this)
            }
        }
    }

    private fun configureFilterSheet(
        selected: Set<String>,
        filter: ReportFilterField,
        bottomSheet: GenericFilterBottomSheet,
    ) {
        // Seeds the sheet with the current selection before its content first composes.
        bottomSheet.setSelectedIds(selected)

        bottomSheet.topContent = { dismiss, _, sheet ->
            FilterSheetContent(bottomSheet, filter, dismiss, sheet)
        }

        bottomSheet.bottomBarContent = {
            FilterSheetBottomBar(bottomSheet, selected, filter)
        }
    }

    @Composable
    private fun ColumnScope.FilterSheetContent(
        bottomSheet: GenericFilterBottomSheet,
        filter: ReportFilterField,
        dismiss: () -> Unit,
        sheet: GenericFilterBottomSheet,
    ) {
        val filterItems = viewModel.filterItems.collectAsState()
        val selectedIds = bottomSheet.selectedIdsFlow.collectAsState()
        val searchQuery = remember { mutableStateOf("") }
        val listState = rememberLazyListState()
        // Derived so that recomposition happens only when the at-top flag flips, not on every
        // scroll pixel. The sheet is draggable only while the list sits at its very top, so a
        // downward drag scrolls the list until it reaches the first row.
        val isAtTop = remember { derivedStateOf { isListAtTop(listState) } }
        LaunchedEffect(readIsAtTop(isAtTop)) {
            sheet.setDraggable(readIsAtTop(isAtTop))
        }

        // Case-insensitive substring match. An empty query keeps every item.
        val filtered = readFilterItems(filterItems).filter {
            it.name.contains(readStringState(searchQuery), ignoreCase = true)
        }
        // Items grouped by upper-cased first letter; names without one fall under '#', sorted last
        val sections = remember(filtered) {
            filtered.groupBy { it.name.firstOrNull()?.uppercaseChar() ?: '#' }
                .toSortedMap(compareBy<Char> { it == '#' }.thenBy { it })
        }

        // Only counts as "no results" while a query is typed. An empty source list with an empty
        // query still renders the empty LazyColumn.
        val noResults = filtered.isEmpty() && readStringState(searchQuery).length > 0
        // With no results the list is not shown, so its scroll state cannot report being at top.
        // Dragging is forced on here so the sheet can still be pulled down.
        LaunchedEffect(noResults) {
            if (noResults) sheet.setDraggable(true)
        }

        val title = bottomSheet.getString(filter.labelRes)
        // Clear is hidden when nothing is selected and while the no-results view is shown.
        val showClear = !readSelectedIds(selectedIds).isEmpty() && !noResults
        FilterSheetHeader(
            title,
            showClear,
            { clearFilterSheetSelection(bottomSheet) },
            { invokeDismiss(dismiss) },
        )
        FilterSearchBar(readStringState(searchQuery)) { updateQueryFromText(searchQuery, it) }
        Spacer(Modifier.height(16.dp))

        if (noResults) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(appColors().surface.primary),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                NoDataFoundImage()
                ThemedText(
                    text = stringResource(2132082853),
                    modifier = Modifier.padding(top = 22.dp),
                    color = appColors().text.primary,
                    style = ThemedTextStyle(TextType.BODY, TextSize.LARGE),
                )
            }
        } else {
            LazyColumn(
                modifier = Modifier.weight(1f),
                state = listState,
                contentPadding = PaddingValues(bottom = 80.dp),
            ) {
                buildSectionHeaders(sections, bottomSheet, selectedIds)
            }
        }
    }

    private fun readFilterItems(state: State<List<FilterItem>>) = state.value

    internal fun readSelectedIds(state: State<LinkedHashSet<String>>) = state.value

    // True while the list is scrolled all the way up
    private fun isListAtTop(listState: LazyListState): Boolean {
        // The first row must be both first and fully unscrolled. A partly scrolled first row does
        // not count.
        return listState.firstVisibleItemIndex == 0 && listState.firstVisibleItemScrollOffset == 0
    }

    internal fun readIsAtTop(state: State<Boolean>) = state.value

    private fun clearFilterSheetSelection(bottomSheet: GenericFilterBottomSheet) {
        bottomSheet.setSelectedIds(emptySet())
    }

    private fun invokeDismiss(onDismissRequest: () -> Unit) {
        onDismissRequest()
    }

    private fun updateQueryFromText(query: MutableState<String>, text: String) {
        writeStringState(query, text)
    }

    private fun LazyListScope.buildSectionHeaders(
        sections: SortedMap<Char, List<FilterItem>>,
        bottomSheet: GenericFilterBottomSheet,
        selectedIds: State<LinkedHashSet<String>>,
    ) {
        // Running position of the first item of each section across the whole list
        var offset = 0
        sections.entries.forEachIndexed { index, entry ->
            val key = entry.key
            val value = entry.value
            // Header keys are prefixed strings, so they never equal the integer keys of item rows.
            item(key = "header_$key") {
                FilterSectionHeader(index, key)
            }
            // Item keys are positions across the whole list, not within a section, so they stay
            // unique. For example, sections of 3 and 2 items get keys 0..2 and 3..4.
            val nextOffset = value.size + offset
            // Captures this section's start, because the key lambda may run after offset has moved
            // on.
            val start = offset
            itemsIndexed(value, key = { position, _ -> start + position }) { _, item ->
                FilterItemRow(item, bottomSheet, selectedIds)
            }
            offset = nextOffset
        }
    }
}
