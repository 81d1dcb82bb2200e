package com.zoho.salesiq.presentation.reports.fragment

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import com.zoho.salesiq.presentation.reports.composables.bottomsheets.GenericFilterBottomSheet
import dagger.hilt.android.AndroidEntryPoint
import unnamed.AppText
import unnamed.AppTheme
import unnamed.FilterOptionRow
import unnamed.FilterSheetHeader
import unnamed.NamedEntry
import unnamed.ReportFilterField
import unnamed.SelectedFilterChips
import unnamed.TextRole
import unnamed.TextSize
import unnamed.TextStyleSpec

@AndroidEntryPoint
class ReportFragment : Fragment() {

    /* ── Alphabetic section header ────────────────────────────────────── */

    @Composable
    private fun LazyItemScope.LetterHeader(index: Int, letter: Char) {
        Box(
            modifier = Modifier
                .padding(top = if (index == 0) 0.dp else 16.dp, bottom = 2.dp)
                .width(44.dp)
                .height(20.dp)
                .background(
                    AppTheme.colors.surface.highlight,
                    RoundedCornerShape(topStart = 0.dp, topEnd = 10.dp, bottomEnd = 10.dp, bottomStart = 0.dp)
                ),
            contentAlignment = Alignment.Center
        ) {
            AppText(
                text = letter.toString(),
                modifier = Modifier.padding(start = 24.dp, top = 2.dp, end = 12.dp, bottom = 2.dp),
                color = AppTheme.colors.text.secondary,
                style = TextStyleSpec(TextRole.LABEL, TextSize.MEDIUM)
            )
        }
    }

    private fun letterItemKey(startIndex: Int, index: Int, item: NamedEntry): Any {
        // Lazy list keys must be unique, so the absolute position (startIndex + index) is joined
        // with the id. Entries sharing an id at different positions still get distinct keys. For
        // example, startIndex 10, index 3 and id "a7" give "item_13_a7".
        return "item_" + (startIndex + index) + "_" + item.id
    }

    /* ── Multi-select filter sheet ────────────────────────────────────── */

    private fun GenericFilterBottomSheet.setUpMultiSelectFilter(
        initialSelection: Set<String>,
        field: ReportFilterField
    ) {
        // Seeding the sheet with the opening selection is what makes "changed" start out false.
        setSelection(initialSelection)
        setContent { dismiss, _, sheet ->
            MultiSelectFilterContent(this@setUpMultiSelectFilter, field, dismiss, sheet)
        }
        setBottomBarContent {
            MultiSelectFilterBottomBar(this@setUpMultiSelectFilter, initialSelection, field)
        }
    }

    @Composable
    private fun MultiSelectFilterBottomBar(
        sheet: GenericFilterBottomSheet,
        initialSelection: Set<String>,
        field: ReportFilterField
    ) {
        val selected by sheet.selectedIds.collectAsState()
        // Apply is only enabled once the selection differs from the one the sheet opened with
        val changed = selected != initialSelection

        HorizontalDivider(color = AppTheme.colors.surface.divider)
        Row(
            modifier = Modifier
                .fillMaxWidth(1f)
                .clickable(onClick = {})
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(modifier = Modifier.padding(vertical = 11.dp)) {
                // The count and its label appear only while at least one item is selected. With
                // nothing selected the column is empty.
                if (selected.isNotEmpty()) {
                    AppText(
                        text = selected.size.toString(),
                        color = AppTheme.colors.text.primary,
                        fontWeight = FontWeight.Bold,
                        style = TextStyleSpec(TextRole.TITLE, TextSize.MEDIUM)
                    )
                    Spacer(Modifier.height(2.dp))
                    AppText(
                        text = stringResource(2132085068),
                        color = AppTheme.colors.text.secondary,
                        style = TextStyleSpec(TextRole.BODY, TextSize.SMALL)
                    )
                }
            }
            Button(
                onClick = {
                    viewModel.applyMultiFilter(field, selected)
                    sheet.dismiss()
                },
                modifier = Modifier
                    .padding(vertical = 12.dp)
                    .size(width = 84.dp, height = 40.dp),
                enabled = changed,
                shape = RoundedCornerShape(100),
                colors = ButtonDefaults.buttonColors(
                    containerColor = AppTheme.colors.accent,
                    disabledContainerColor = AppTheme.colors.neutral.base.copy(alpha = 0.12f)
                )
            ) {
                AppText(
                    text = stringResource(2132085238),
                    color = if (changed) {
                        AppTheme.colors.text.onAccent
                    } else {
                        AppTheme.colors.neutral.base.copy(alpha = 0.38f)
                    },
                    maxLines = 1,
                    style = TextStyleSpec(TextRole.LABEL, TextSize.LARGE)
                )
            }
        }
        HorizontalDivider(color = AppTheme.colors.surface.divider)
    }

    @Composable
    private fun ColumnScope.MultiSelectFilterContent(
        ownerSheet: GenericFilterBottomSheet,
        field: ReportFilterField,
        dismiss: () -> Unit,
        sheet: GenericFilterBottomSheet
    ) {
        val filterItems by viewModel.filterItems.collectAsState()
        val selected by ownerSheet.selectedIds.collectAsState()
        val query by remember { mutableStateOf("") }
        val listState = rememberLazyListState()
        // derivedStateOf turns every scroll index change into a single boolean, so readers
        // recompose only when it flips between top and scrolled.
        val isScrolled by remember { derivedStateOf { listState.firstVisibleItemIndex > 0 } }

        // Runs only when isScrolled changes, not on every scroll frame.
        LaunchedEffect(isScrolled) {
            sheet.setScrolled(isScrolled)
        }

        val filteredItems = filterItems.filter { it.name.contains(query, ignoreCase = true) }
        // The map is rebuilt only when filterItems changes. Selected ids missing from the current
        // items are dropped from the chips by mapNotNull but stay in the selection.
        val itemsById = remember(filterItems) { filterItems.associateBy { it.id } }
        val selectedItems = selected.mapNotNull { itemsById[it] }
        // An empty list with an empty query still shows the (empty) LazyColumn. The no-data view
        // needs a non-empty query.
        val noResults = filteredItems.isEmpty() && query.length > 0

        LaunchedEffect(noResults) {
            sheet.setEmptyResults(noResults)
        }

        FilterSheetHeader(
            ownerSheet.getString(field.labelRes),
            selected.isNotEmpty() && !noResults,
            { ownerSheet.setSelection(emptySet()) },
            { dismiss() }
        )

        if (selectedItems.isNotEmpty()) {
            SelectedFilterChips(selectedItems) { item ->
                ownerSheet.setSelection(LinkedHashSet(selected).apply { remove(item.id) })
            }
        }

        if (noResults) {
            Column(
                modifier = Modifier
                    .fillMaxSize(1f)
                    .background(AppTheme.colors.surface.background, RectangleShape),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                NoDataFoundImage()
                AppText(
                    text = stringResource(2132082853),
                    modifier = Modifier.padding(top = 22.dp),
                    color = AppTheme.colors.text.primary,
                    style = TextStyleSpec(TextRole.BODY, TextSize.LARGE)
                )
            }
        } else {
            LazyColumn(
                modifier = Modifier.weight(1f),
                state = listState,
                contentPadding = PaddingValues(bottom = 80.dp)
            ) {
                // Keys here are the bare id, so filteredItems must not hold two entries with the
                // same id, or LazyColumn rejects the duplicate key.
                items(filteredItems, key = { it.id }) { item ->
                    FilterOptionRow(
                        label = item.name,
                        checked = item.id in selected,
                        onCheckedChange = { checked ->
                            ownerSheet.setSelection(
                                LinkedHashSet(selected).apply {
                                    if (checked) add(item.id) else remove(item.id)
                                }
                            )
                        }
                    )
                }
            }
        }
    }
}
