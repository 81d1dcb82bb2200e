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
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zoho.salesiq.R
import com.zoho.salesiq.presentation.reports.composables.bottomsheets.GenericFilterBottomSheet
import unnamed.AppText
import unnamed.AppTextStyle
import unnamed.FilterHeader
import unnamed.FilterItemRow
import unnamed.FilterSearchField
import unnamed.ReportFilterField
import unnamed.SelectedFilterItems
import unnamed.TextRole
import unnamed.TextSize
import unnamed.appColors

/**
 * Container composable that renders the filter panel — including the current field label,
 * search field, the selected items and the selectable list with a link to clear all selections.
 */
@Composable
internal fun ColumnScope.GenericFilterContent(
    fragment: ReportFragment,
    filterSheet: GenericFilterBottomSheet,
    field: ReportFilterField,
    dismiss: () -> Unit,
    sheet: GenericFilterBottomSheet,
) {
    val items by fragment.viewModel.filterItems.collectAsState()
    val selectedIds by filterSheet.selectedIdsFlow.collectAsState()
    var searchText by remember { mutableStateOf("") }
    val listState = rememberLazyListState()
    // True while the list is scrolled to its very top
    val isListAtTop by remember {
        derivedStateOf {
            listState.firstVisibleItemIndex == 0 && listState.firstVisibleItemScrollOffset == 0
        }
    }

    // Runs again only when the top/not-top flag flips, not on every scroll offset change.
    LaunchedEffect(isListAtTop) {
        sheet.setListAtTop(isListAtTop)
    }

    // Filter items based on search text
    val filteredItems = items.filter { it.name.contains(searchText, ignoreCase = true) }
    // The map is rebuilt only when items change. Selected ids with no matching entry in the
    // current items are dropped from the chips, but they stay in the sheet's selection.
    val itemMap = remember(items) { items.associateBy { it.id } }
    // Map selected IDs to NamedEntry objects for display
    val selectedItems = selectedIds.mapNotNull { itemMap[it] }
    // True only when text was typed and nothing matches. An empty query never shows the no-results
    // view, even if items is empty.
    val isSearching = filteredItems.isEmpty() && searchText.isNotEmpty()

    LaunchedEffect(isSearching) {
        sheet.setShowingNoResults(isSearching)
    }

    // The clear link shows only when something is selected and results are visible. Clearing
    // replaces the selection with an empty set.
    FilterHeader(
        filterSheet.getString(field.labelRes),
        selectedIds.isNotEmpty() && !isSearching,
        { filterSheet.setSelectedIds(emptySet()) },
        { dismiss() }
    )

    FilterSearchField(searchText) { searchText = it }

    // Chips are hidden while the no-results view is shown.
    if (selectedItems.isNotEmpty() && !isSearching) {
        SelectedFilterItems(selectedItems) { id ->
            val updatedIds = if (selectedIds.contains(id)) {
                // Builds a new LinkedHashSet instead of changing the collected set, so selection
                // order is kept and a removed id drops out in place.
                LinkedHashSet(selectedIds).apply { remove(id) }
            } else {
                LinkedHashSet(selectedIds).apply { add(id) }
            }
            filterSheet.setSelectedIds(updatedIds)
        }
    }

    if (isSearching) {
        Spacer(Modifier.height(16.dp))
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(appColors().surface.primary, RectangleShape),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            NoDataFoundImage()
            AppText(
                stringResource(R.string.no_result_found_search),
                Modifier.padding(top = 22.dp),
                appColors().text.primary,
                style = AppTextStyle(TextRole.BODY, TextSize.LARGE)
            )
        }
    } else {
        // Container for the options list
        LazyColumn(
            modifier = Modifier.weight(1f),
            state = listState,
            contentPadding = PaddingValues(bottom = 80.dp),
        ) {
            // Keys must be unique, so two entries with the same id cannot both be listed.
            items(
                items = filteredItems,
                key = { entry -> entry.id }
            ) { entry ->
                FilterItemRow(entry, selectedIds.contains(entry.id)) {
                    // Tapping a row toggles it: selected ids are removed, and new ones are
                    // appended at the end.
                    val updatedIds = if (selectedIds.contains(entry.id)) {
                        LinkedHashSet(selectedIds).apply { remove(entry.id) }
                    } else {
                        LinkedHashSet(selectedIds).apply { add(entry.id) }
                    }
                    filterSheet.setSelectedIds(updatedIds)
                }
            }
        }
    }
}
