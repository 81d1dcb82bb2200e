package com.zoho.salesiq.presentation.reports.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Patterns
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.c
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.d
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.w
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.zoho.salesiq.R
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.domain.conversations.entities.Conversation
import com.zoho.salesiq.domain.reports.entities.ReportsType
import com.zoho.salesiq.presentation.reports.composables.bottomsheets.GenericFilterBottomSheet
import com.zoho.salesiq.presentation.reports.viewmodel.PendingExportParams
import com.zoho.salesiq.presentation.reports.viewmodel.ReportViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.util.LinkedHashSet
import java.util.SortedMap
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import unnamed.AbandonmentSection
import unnamed.AppColorScheme
import unnamed.AppText
import unnamed.AppTextStyle
import unnamed.AppTheme
import unnamed.AppThemeColors
import unnamed.AppThemeScaffold
import unnamed.BarChartSection
import unnamed.CardSection
import unnamed.CellClickAction
import unnamed.ClipModifiers
import unnamed.ColorUtils
import unnamed.ColumnLayout
import unnamed.ComposableLambda2
import unnamed.Composables
import unnamed.ComposeLambda2
import unnamed.ComposeNode
import unnamed.ComposeNodeHelper
import unnamed.ComposedModifiers
import unnamed.Composer
import unnamed.ComposerImpl
import unnamed.CompositeKeys
import unnamed.DateFilterOption
import unnamed.DatePickerConfirmAction
import unnamed.DatePickerDismissAction
import unnamed.DateRangePickerDialog
import unnamed.DateRangePickers
import unnamed.DeviceInfo
import unnamed.Dividers
import androidx.compose.ui.unit.Dp
import unnamed.EffectHelpers
import unnamed.EmptyReportSection
import unnamed.ExportState
import unnamed.FeedbackData
import unnamed.FilterHeader
import unnamed.FilterItem
import unnamed.FilterItemRow
import unnamed.FilterOptionRow
import unnamed.FilterSearchBar
import unnamed.FilterSearchField
import unnamed.FilterSheetContent
import unnamed.FilterSheetHeader
import unnamed.LazyLists
import unnamed.LocalAppColorScheme
import unnamed.Logger5
import unnamed.Modifier2
import unnamed.NameValue
import unnamed.NamedEntry
import unnamed.NodeUpdater
import unnamed.PasswordDialogState
import unnamed.RadioItem
import unnamed.ReportFilterField
import unnamed.ReportFilterFunction
import unnamed.ReportFragmentLambda
import unnamed.ReportSection
import unnamed.ReportTypeSection
import unnamed.RoundedCornerShapes
import unnamed.RowLayout
import unnamed.SectionContentLambda
import unnamed.SectionRetryAction
import unnamed.SelectedFilterChips
import unnamed.SelectedFilterItems
import unnamed.SemiDonutData
import unnamed.Shapes
import unnamed.SheetHeaders
import unnamed.SizeClass
import unnamed.SnapshotStates
import unnamed.SpacerUtils
import unnamed.StringResources
import unnamed.StyledText
import unnamed.TableReportSection
import unnamed.TextCategory
import unnamed.TextComponents
import unnamed.TextRole
import unnamed.TextScale
import unnamed.TextSearch
import unnamed.TextSize
import unnamed.TextStyleSpec
import unnamed.TextStyleToken
import unnamed.TextToken
import unnamed.TextType
import unnamed.ThemedText
import unnamed.ThemedTextStyle
import unnamed.TopicsReportSection
import unnamed.TransferColumn
import unnamed.TypographyRole
import unnamed.TypographySize
import unnamed.TypographyToken
import unnamed.Utf8Processor
import unnamed.appColors
import unnamed.appThemeColors
import unnamed.appThemeState
import unnamed.bo2
import unnamed.c6c
import unnamed.ci
import unnamed.colorFromAttr
import unnamed.currentReportTheme
import unnamed.currentThemeColors
import unnamed.df4
import unnamed.eda
import unnamed.AppUtils
import unnamed.getPortalConfigurations
import unnamed.gk8
import unnamed.hda
import unnamed.hgi
import unnamed.i03
import unnamed.ika
import unnamed.j03
import unnamed.j5d
import unnamed.k5d
import unnamed.k90
import unnamed.kq2
import unnamed.mq2
import unnamed.nd6
import unnamed.nf1
import unnamed.nnb
import unnamed.nq2
import unnamed.o8c
import unnamed.of1
import unnamed.pz2
import unnamed.qje
import unnamed.qz2
import unnamed.r4
import unnamed.rp7
import unnamed.rv2
import unnamed.s5d
import unnamed.s90
import unnamed.sj8
import unnamed.themePreferences
import unnamed.u03
import unnamed.u5d
import unnamed.v5d
import unnamed.vf1
import unnamed.xxb
import unnamed.ym2
import unnamed.zh
import unnamed.zi8

@AndroidEntryPoint
class ReportFragment : Hilt_ReportFragment() {
    /**
     * Scoped to the hosting activity, so fragments of the same activity share this instance and
     * its state outlives this fragment.
     */
    internal val viewModel: ReportViewModel by activityViewModels()

    /** Asks for a password of 3 to 15 characters; onConfirm receives it, onDismiss cancels. */
    @Composable
    private fun PasswordDialog(
        onConfirm: (String) -> Unit, onDismiss: () -> Unit
    ) {
        // remember keeps these values across recomposition but not across a configuration change,
        // so a rotation empties the typed password.
        val passwordState = remember { mutableStateOf("") }
        val isVisibleState = remember { mutableStateOf(false) }
        val tooLongState = remember { mutableStateOf(false) }
        val colors = LocalAppColorScheme.current
        // Clip comes before background so the dialog colour follows the 28dp rounded corners
        // instead of filling the square bounds.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(28.dp))
                .background(color = colors.surface.dialog)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 24.dp, top = 24.dp, end = 24.dp)
            ) {
                // On a light theme the title uses the dark surface colour, and on a dark theme the
                // light one, so it contrasts with the dialog background. The field text colour
                // follows the same rule.
                StyledText(
                    stringResource(R.string.password_title),
                    modifier = Modifier.fillMaxWidth(),
                    color = if (appThemeState().isLightTheme) AppColorScheme.darkSurface else AppColorScheme.lightThemeSurface,
                    style = TextStyleToken(TextCategory.HEADLINE, TextScale.SMALL),
                )
                Spacer(modifier = Modifier.height(16.dp))
                StyledText(
                    stringResource(R.string.password_message),
                    modifier = Modifier.fillMaxWidth(),
                    color = colors.primary.content,
                    style = TextStyleToken(TextCategory.BODY, TextScale.MEDIUM),
                )
                Spacer(modifier = Modifier.height(16.dp))
                StyledText(
                    stringResource(R.string.password_hint),
                    modifier = Modifier.fillMaxWidth(),
                    color = colors.secondary.content,
                    style = TextStyleToken(TextCategory.BODY, TextScale.MEDIUM),
                )
                // Masking only changes what is drawn. passwordState always holds the plain text,
                // and that is what onConfirm receives.
                OutlinedTextField(
                    value = passwordState.value,
                    trailingIcon = {
                        IconButton(onClick = { isVisibleState.value = !isVisibleState.value }) {
                            Icon(
                                imageVector = if (isVisibleState.value) Icons.Filled.Visibility else Icons.Filled.VisibilityOff,
                                contentDescription = "password",
                                tint = colors.secondary.content,
                            )
                        }
                    },
                    onValueChange = {
                        if (it.length <= 15) {
                            // Input over 15 characters is rejected whole, not cut down. A
                            // 20-character paste leaves the field as it was and only raises the
                            // error flag.
                            passwordState.value = it
                            // The error clears on the next accepted edit, such as deleting a
                            // character.
                            tooLongState.value = false
                        } else {
                            tooLongState.value = true
                        }
                    },
                    modifier = Modifier.fillMaxWidth(),
                    textStyle = TextStyle(
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        letterSpacing = 0.25.sp,
                        lineHeight = 20.sp,
                    ),
                    placeholder = { Text(stringResource(R.string.enter_password)) },
                    visualTransformation = if (isVisibleState.value) VisualTransformation.None else PasswordVisualTransformation(),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                    singleLine = true,
                    shape = RoundedCornerShape(6.dp),
                    colors = TextFieldDefaults.outlinedTextFieldColors(
                        textColor = if (appThemeState().isLightTheme) AppColorScheme.darkSurface else AppColorScheme.lightThemeSurface,
                        backgroundColor = colors.surface.field,
                        cursorColor = colors.accent.emphasis,
                        focusedBorderColor = AppColorScheme.outlineTextBorderColor,
                        unfocusedBorderColor = AppColorScheme.outlineTextBorderColor,
                        placeholderColor = colors.secondary.placeholder,
                        disabledPlaceholderColor = colors.secondary.placeholder,
                    ),
                )
                // The error text takes a 4dp gap plus a small body line, and the 20dp spacer in
                // the other branch reserves that same height.
                if (tooLongState.value) {
                    Spacer(modifier = Modifier.height(4.dp))
                    StyledText(
                        stringResource(R.string.password_too_long),
                        modifier = Modifier.fillMaxWidth(),
                        color = colors.accent.content,
                        style = TextStyleToken(TextCategory.BODY, TextScale.SMALL),
                    )
                } else {
                    // Keeps room for the error line so the layout does not jump
                    Spacer(modifier = Modifier.height(20.dp))
                }

                // This gap adds to the 24dp padding of the button row below, which sets the space
                // between the error line and the buttons.
                Spacer(modifier = Modifier.height(4.dp))
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(24.dp),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Clip comes before clickable so the ripple stays inside the pill shape. Padding
                // comes after clickable so the padded area also takes taps.
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(100.dp))
                        .clickable { onDismiss() }
                        .padding(horizontal = 12.dp, vertical = 10.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    // Cancel only calls onDismiss. The typed password stays in remembered state
                    // until this composable leaves composition.
                    StyledText(
                        stringResource(R.string.cancel),
                        color = colors.accent.content,
                        style = TextStyleToken(TextCategory.LABEL, TextScale.LARGE),
                    )
                }
                Spacer(modifier = Modifier.width(20.dp))
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(100.dp))
                        .clickable {
                            // A tap with fewer than 3 characters does nothing and shows no
                            // message. The label below turns to the accent colour as soon as one
                            // character is typed.
                            if (passwordState.value.length >= 3) {
                                onConfirm(passwordState.value)
                            }
                        }
                        .padding(horizontal = 12.dp, vertical = 10.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    StyledText(
                        stringResource(R.string.submit),
                        color = if (passwordState.value.isNotEmpty()) colors.accent.emphasis else colors.primary.disabled,
                        style = TextStyleToken(TextCategory.LABEL, TextScale.LARGE),
                    )
                }
            }
        }
    }

    // ------------------------------------------------------------------
    // Navigation
    // ------------------------------------------------------------------

    private fun navigateToDetail(sectionKey: String) {
        val args = Bundle().apply {
            putString("report_type", viewModel.reportType.value)
            putString("section_key", sectionKey)
        }
        findNavController().navigate(
            R.id.action_reportFragment_to_reportsDetailViewFragment,
            args,
            null
        )
    }

    // ------------------------------------------------------------------
    // Compose UI
    // ------------------------------------------------------------------

    @Composable
    private fun ReportScreenContent() {
        AppThemeScaffold(
            themeColorPref = themePreferences.themeColorPref,
            darkMode = themePreferences.themeMode == 1,
            boldFont = themePreferences.fontType == 1
        ) {
            ReportScreenBody()
        }
    }

    @Composable
    private fun ReportScreenBody() {

        var pendingSection by remember { mutableStateOf<String?>(null) }
        var showDatePicker by remember { mutableStateOf(false) }
        // The custom range is re-read from the view model whenever the report type changes
        var scopedDateFilter by remember(viewModel.reportType) { mutableStateOf(viewModel.appliedCustomFrom) }
        var scopedDateTo by remember(viewModel.reportType) { mutableStateOf(viewModel.appliedCustomTo) }

        var searchQuery by remember {
            mutableStateOf("")
        }

        val filters by viewModel.appliedFilters.collectAsState()
        val dateFilters by viewModel.appliedDateFilter.collectAsState()
        // A report type with no entry yet falls back to no filters and TODAY.
        val appliedFilters = filters[viewModel.reportType] ?: emptyMap()
        val appliedDateFilter = dateFilters[viewModel.reportType] ?: ReportViewModel.DateFilter.TODAY

        // Only a switch to the custom range reloads the local range from the view model. Other
        // filters leave the picker's last range untouched.
        LaunchedEffect(appliedDateFilter) {
            if (appliedDateFilter == ReportViewModel.DateFilter.CUSTOM_RANGE) {
                scopedDateFilter = viewModel.appliedCustomFrom
                scopedDateTo = viewModel.appliedCustomTo
            }
        }

        // The default filter, TODAY, does not count as active. For example, a status filter with
        // an empty list plus TODAY gives false.
        val hasActiveFilters = remember(appliedFilters, appliedDateFilter) {
            appliedFilters.values.any { it.isNotEmpty() }
                    || appliedDateFilter != ReportViewModel.DateFilter.TODAY
        }

        // ── Sections ──────────────────────────────────────────────────────────
        val sections = remember(scopedDateFilter, scopedDateTo) {
            // One option per DateFilter entry, in declaration order. Only the custom range label
            // depends on the local dates, which is why they are the remember keys.
            ReportViewModel.DateFilter.entries.map { filter ->
                val label = if (filter == ReportViewModel.DateFilter.CUSTOM_RANGE)
                    viewModel.getFormattedCustomRangeLabel(scopedDateFilter, scopedDateTo)
                else
                    getString(filter.labelRes)
                DateFilterOption(filter.id, label, filter.isCustom)
            }
        }

        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(appThemeColors().background.primary, RectangleShape)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
            ) {
                ReportsView(
                    appliedFilters, hasActiveFilters,
                    {
                        viewModel.clearFilters()
                        // Reload the local range after clearing so the picker does not keep the
                        // cleared values.
                        scopedDateFilter = viewModel.appliedCustomFrom
                        scopedDateTo = viewModel.appliedCustomTo
                    },
                    { filterKey ->
                        pendingSection = null
                        // Opening a filter sheet drops any pending section and search text. The
                        // sheet's tag is the filter key.
                        searchQuery = ""
                        GenericFilterBottomSheet().show(childFragmentManager, filterKey.toString())
                    },
                )
            }

            // ── Export password dialog ────────────────────────────────────────────
            val pendingExport by viewModel.pendingExportParams
                .collectAsState()

            // ── Export feedback ───────────────────────────────────────────────────
            val exportState by viewModel.exportState
                .collectAsState()
            // Keyed on the state, so the toast runs once each time the state changes to an error,
            // not on every recomposition. The export is then reset in the view model.
            LaunchedEffect(exportState) {
                when (val state = exportState) {
                    is ExportState.Error -> {
                        Toast.makeText(
                            requireContext(),
                            state.value,
                            Toast.LENGTH_LONG
                        ).show()
                        viewModel.resetExport()
                    }

                    else -> Unit
                }
            }

            // Drawn after the column inside the Box, so it sits on top of the report content.
            if (!viewModel.isReportsEnabled) {
                reportsNotEnabled()
            }

            // A non-null pending export means an export is waiting. A password is asked for only
            // when the portal configuration says so. A missing configuration counts as not
            // protected, and the export goes ahead with a null password.
            pendingExport?.let {
                val isPasswordProtected =
                    getPortalConfigurations()?.dataPrivacy?.passwordProtected == true
                if (isPasswordProtected) {
                    PasswordDialog(
                        onConfirm = { pass -> viewModel.onPasswordConfirmed(pass) },
                        onDismiss = { viewModel.resetExport() },
                    )
                } else {
                    viewModel.onPasswordConfirmed(null)
                }
            }
        }

        // Custom range picker
        if (showDatePicker) {
            // Confirming changes only the local range. The view model is not updated here.
            DateRangePickerDialog(
                onDismissRequest = { showDatePicker = false },
                onConfirm = { from, to ->
                    showDatePicker = false
                    scopedDateFilter = from
                    scopedDateTo = to
                },
                startDateMillis = scopedDateFilter,
                endDateMillis = scopedDateTo,
            )
        }

    }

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

    private fun setStateValue(state: ika, value: String) {
        state.setValue(value)
    }

    private fun isPrefetchIdle(gk: gk8): Boolean {
        // True only when both counts are zero.
        return (gk.d.b.B() == 0 && gk.d.c.B() == 0)
    }

    private fun unwrapBoolean(holder: qje): Boolean {
        // The holder must hold a Boolean, or this throws ClassCastException.
        return holder.getValue() as Boolean
    }

    private fun runAction(action: () -> Unit) {
        action()
    }

    private fun clearSelection(sheet: GenericFilterBottomSheet) {
        // Passes an empty set. If the applied selection was non-empty, the bottom bar then sees a
        // difference and enables apply.
        sheet.setSelectedIds(emptySet())
    }

    private fun selectedIdsOf(holder: qje): LinkedHashSet<String> {
        // Unchecked cast. The holder must hold a LinkedHashSet<String>, or this throws
        // ClassCastException.
        return holder.getValue() as LinkedHashSet<String>
    }

    /**
     * Never mutates the held set: it copies it, toggles the id and passes the copy, so the held
     * value is always replaced by a new set. A removed id that is toggled back is appended at the
     * end of the insertion order.
     */
    private fun toggleSelectedId(sheet: GenericFilterBottomSheet, holder: qje, id: String) {
        val set: LinkedHashSet<String>
        if (selectedIdsOf(holder).contains(id)) {
            set = LinkedHashSet(selectedIdsOf(holder))
            set.remove(id)
        } else {
            set = LinkedHashSet(selectedIdsOf(holder))
            set.add(id)
        }
        sheet.setSelectedIds(set)
    }

    private fun buildFilterList(
        list: List<NamedEntry>,
        sheet: GenericFilterBottomSheet,
        holder: qje,
        scope: sj8,
    ) {
        // Each item's key is its entry's value, not its index.
        val keySelector = { entry: NamedEntry -> entryValue(entry) }
        // Every entry gets the same null content type.
        val defaultContentType: (NamedEntry) -> Any? = { null }
        val size = list.size
        val keyAt = { index: Int -> keySelector(list[index]) }
        val contentTypeAt = { index: Int -> defaultContentType(list[index]) }
        val itemContent = FilterItemsContent(list, sheet, holder)
        val content = rv2(itemContent, true, -632812321)
        (scope as zi8).j0(size, keyAt, contentTypeAt, content)
    }

    private fun entryValue(entry: NamedEntry): Any? {
        return entry.value
    }

    // Bottom bar of the filter sheet: the selected count on the left and the apply button on the right.
    private fun BottomBarContent(
        sheet: GenericFilterBottomSheet,
        selectedIds: Set<String>,
        fragment: ReportFragment,
        filter: ReportFilterField,
        scope: nq2,
        composer: j03,
        changed: Int,
    ) {
        val u = composer as u03
        if (u.N(changed and 1, (changed and 0x11) != 16)) {
            val selectedState: ika = xxb.j(sheet.selection, u)
            // The apply button is enabled only when the selection differs from the applied one.
            val hasChanges = selectedIdsOf(selectedState) != selectedIds
            rp7.b(AppTheme.colors(u).borders.divider, null, 0.0f, 0.0f, u, 0, 13)
            val modifierCompanion: eda = hda.S0
            val fillWidth: hda = d.e(modifierCompanion, 1.0f)
            var onClick = u.I()
            val composerCompanion: i03 = j03.a
            // The row's click handler is a no-op that is stored once and reused, so tapping the
            // row itself does nothing.
            if (onClick === composerCompanion.getEmpty()) {
                onClick = {}
                u.h0(onClick)
            }
            val clickableRow: hda = c.c(6, fillWidth, null, onClick as () -> Unit, false)
            val paddedRow: hda = androidx.compose.foundation.layout.a.o(clickableRow, 16f, 0.0f, 2)
            val rowArrangement: k90 = s90.g
            val alignment: zh = ci.a
            val rowPolicy: u5d = s5d.a(rowArrangement, alignment.getCenterVertically(), u, 54)
            val rowKeyHash = u.R
            val rowLocals: nnb = u.l()
            val rowModifier: hda = hgi.E(u, paddedRow)
            val nodeCompanion: pz2 = qz2.a0
            val rowConstructor: Function0<qz2> = nodeCompanion.getConstructor()
            u.a0()
            if (u.Q) {
                u.k(rowConstructor)
            } else {
                u.k0()
            }
            val setRowKeyHash = bo2.A(nodeCompanion, u, rowPolicy, u, rowLocals)
            if (u.Q || u.I() != rowKeyHash) {
                r4.w(rowKeyHash, u, rowKeyHash, setRowKeyHash)
            }
            c6c.s(u, rowModifier, nodeCompanion.getSetModifier())
            val columnPadding: hda = androidx.compose.foundation.layout.a.o(modifierCompanion, 0.0f, 11f, 1)
            val columnPolicy: mq2 = kq2.a(s90.c, alignment.getStart(), u, 0)
            val columnKeyHash = u.R
            val columnLocals: nnb = u.l()
            val columnModifier: hda = hgi.E(u, columnPadding)
            val columnConstructor: Function0<qz2> = nodeCompanion.getConstructor()
            u.a0()
            if (u.Q) {
                u.k(columnConstructor)
            } else {
                u.k0()
            }
            val setColumnKeyHash = bo2.y(nodeCompanion, u, columnPolicy, u, columnLocals)
            if (u.Q || u.I() != columnKeyHash) {
                r4.w(columnKeyHash, u, columnKeyHash, setColumnKeyHash)
            }
            c6c.s(u, columnModifier, nodeCompanion.getSetModifier())
            // The count and its caption appear only when at least one id is selected. For example,
            // three selected ids show "3".
            if (!selectedIdsOf(selectedState).isEmpty()) {
                u.W(-688646495)
                val count = selectedIdsOf(selectedState).size.toString()
                val bold: nd6 = nd6.b.getBold()
                Composables.text(count, null, AppTheme.colors(u).text.primary, null, null, bold, null, null, null, null, null, 0, false, 0, null, null,
                    TextToken(TextRole.TITLE, TextSize.MEDIUM), u, 196608, 0, 65498)
                Composables.spacer(u, d.f(modifierCompanion, 2f))
                Composables.text(o8c.r(u, 2132085068), null, AppTheme.colors(u).text.secondary, null, null, null, null, null, null, null, null, 0,
                    false, 0, null, null, TextToken(TextRole.BODY, TextSize.SMALL), u, 0, 0, 65530)
            } else {
                u.W(-743454278)
            }
            u.p(false)
            u.p(true)
            val buttonModifier: hda = d.o(androidx.compose.foundation.layout.a.o(modifierCompanion, 0.0f, 12f, 1), 84f, 40f)
            val buttonShape: j5d = k5d.b(100)
            // The disabled container uses neutral content at 12% alpha.
            val buttonColors: df4 = vf1.a(AppTheme.colors(u).primary, 0L, ym2.b(AppTheme.colors(u).neutral.content, 0.12f, 0.0f, 0.0f, 0.0f, 14), u, 0, 10)
            // The apply lambda captures the fragment, the filter, the sheet and the selection
            // state. It is rebuilt when any of these checks reports a change or nothing is stored
            // yet, so a reused lambda never points at an old sheet or filter.
            val inputsChanged = u.h(fragment) or u.d(filter.ordinal) or u.f(selectedState) or u.h(sheet)
            var onApply = u.I()
            if (inputsChanged || onApply === composerCompanion.getEmpty()) {
                val apply = { applySelection(fragment, filter, sheet, selectedState) }
                u.h0(apply)
                onApply = apply
            }
            nf1.a(onApply as () -> Unit, buttonModifier, hasChanges, null, null, buttonShape, null, buttonColors, null,
                of1.Z(1103103662, u, { buttonScope: v5d, labelComposer: j03, labelChanged: Int ->
                    ButtonLabel(hasChanges, buttonScope, labelComposer, labelChanged)
                }), u,
                805306416, 344)
            u.p(true)
            rp7.b(AppTheme.colors(u).borders.divider, null, 0.0f, 0.0f, u, 0, 13)
        } else {
            u.Q()
        }
    }

    private fun ButtonLabel(enabled: Boolean, scope: v5d, composer: j03, changed: Int) {
        val u = composer as u03
        if (u.N(changed and 1, (changed and 0x11) != 16)) {
            val label = o8c.r(u, 2132085238)
            val token = TextToken(TextRole.LABEL, TextSize.LARGE)
            val color: Long
            if (enabled) {
                u.W(1767078890)
                color = AppTheme.colors(u).text.onPrimary
                u.p(false)
            } else {
                u.W(1767257946)
                // The disabled label uses neutral content at 38% alpha.
                color = ym2.b(AppTheme.colors(u).neutral.content, 0.38f, 0.0f, 0.0f, 0.0f, 14)
                u.p(false)
            }
            Composables.text(label, null, color, null, null, null, null, null, null, null, null, 0, false, 1, null, null, token, u, 0,
                3072, 57338)
        } else {
            u.Q()
        }
    }

    private fun applySelection(
        fragment: ReportFragment,
        filter: ReportFilterField,
        sheet: GenericFilterBottomSheet,
        holder: qje,
    ) {
        // Reads the selection when tapped, not when composed, so the latest toggles are applied.
        // The filter is applied before the sheet is dismissed.
        fragment.viewModel.applyMultiFilter(filter, selectedIdsOf(holder))
        sheet.dismiss()
    }

    private fun configureSheet(selectedIds: Set<String>, fragment: ReportFragment, filter: ReportFilterField, sheet: GenericFilterBottomSheet) {
        // Seeds the sheet with the applied ids. The same set is passed to BottomBarContent as the
        // baseline, so apply starts disabled until the selection differs.
        sheet.setSelectedIds(selectedIds)
        sheet.content = rv2(FilterSheetContent(fragment, sheet, filter, 1), true, -1076150475)
        sheet.bottomBarContent = rv2({ scope: nq2, composer: j03, changed: Int ->
            BottomBarContent(sheet, selectedIds, fragment, filter, scope, composer, changed)
        }, true, -1718059999)
    }

    companion object {
        /**
         * Bottom bar of the multi-select filter sheet: divider, selected count and the apply button,
         * which is enabled only when the selection differs from [originalSelection].
         */
        private fun filterBottomBar(
            sheet: GenericFilterBottomSheet,
            originalSelection: Set<*>,
            fragment: ReportFragment,
            field: ReportFilterField,
            scope: ColumnScope,
            composer: Composer,
            changed: Int
        ): Unit {
            // When the change bits show no relevant change and the composer allows skipping, the
            // whole body is skipped via skipToGroupEnd.
            val shouldRun = (changed and 0x11) != 16
            val forceFlag = changed and 1
            val u = composer as ComposerImpl
            if (u.shouldExecute(forceFlag, shouldRun)) {
                // Collected as state so the count and the apply button recompose as the selection
                // changes. The comparison uses Set equality, so {"a","b"} and {"b","a"} count as
                // unchanged and keep the button disabled.
                val selectionState = SnapshotStates.collectAsState(sheet.selectedKeys, u)
                val isUnchanged = selectedKeys(selectionState) == originalSelection
                val isEnabled = !isUnchanged
                Dividers.HorizontalDivider(AppTheme.colors(u).surface.divider, null, 0.0f, 0.0f, u, 0, 13)
                val modifierCompanion = Modifier2.Companion
                val fullWidth = d.e(modifierCompanion, 1.0f)
                // Remembered once with no keys because the lambda captures nothing, so the same
                // instance is reused across recompositions.
                var noOpClick = u.rememberedValue()
                val composerCompanion = Composer.Companion
                if (noOpClick == composerCompanion.empty) {
                    noOpClick = { ignoreClick() }
                    u.updateRememberedValue(noOpClick)
                }
                val clickableRow = c.c(6, fullWidth, null, noOpClick as () -> Unit, false)
                val dpCompanion = Dp.Companion
                val rowModifier = androidx.compose.foundation.layout.a.o(clickableRow, 16f, 0.0f, 2)
                val spaceBetween = Arrangement.spaceBetween
                val alignmentCompanion = Alignment.Companion
                val rowPolicy = RowLayout.rowMeasurePolicy(spaceBetween, alignmentCompanion.centerVertically, u, 54)
                val rowKeyHash = u.compoundKeyHash
                val rowLocals = u.currentLocalMap()
                val rowMaterialized = ComposedModifiers.materialize(u, rowModifier)
                val nodeCompanion = ComposeNode.Companion
                val rowFactory = nodeCompanion.constructor
                u.startReusableNode()
                // A node is created on the first composition and reused on later ones.
                if (u.inserting) {
                    u.createNode(rowFactory)
                } else {
                    u.useNode()
                }
                val setRowKeyHash = ComposeNodeHelper.applyRowPolicy(nodeCompanion, u, rowPolicy, u, rowLocals)
                // The key hash is written only when inserting or when it differs from the
                // remembered one.
                if (u.inserting || u.rememberedValue() != rowKeyHash) {
                    CompositeKeys.updateKeyHash(rowKeyHash, u, rowKeyHash, setRowKeyHash)
                }
                NodeUpdater.set(u, rowMaterialized, nodeCompanion.setModifier)
                val columnModifier = androidx.compose.foundation.layout.a.o(modifierCompanion, 0.0f, 11f, 1)
                val columnPolicy = ColumnLayout.columnMeasurePolicy(Arrangement.top, alignmentCompanion.start, u, 0)
                val columnKeyHash = u.compoundKeyHash
                val columnLocals = u.currentLocalMap()
                val columnMaterialized = ComposedModifiers.materialize(u, columnModifier)
                val columnFactory = nodeCompanion.constructor
                u.startReusableNode()
                if (u.inserting) {
                    u.createNode(columnFactory)
                } else {
                    u.useNode()
                }
                val setColumnKeyHash = ComposeNodeHelper.applyColumnPolicy(nodeCompanion, u, columnPolicy, u, columnLocals)
                if (u.inserting || u.rememberedValue() != columnKeyHash) {
                    CompositeKeys.updateKeyHash(columnKeyHash, u, columnKeyHash, setColumnKeyHash)
                }
                NodeUpdater.set(u, columnMaterialized, nodeCompanion.setModifier)
                // Both branches open a replace group so the single end call below always closes
                // exactly one group. The count and its label appear only when at least one key is
                // selected.
                if (!selectedKeys(selectionState).isEmpty()) {
                    u.startReplaceGroup(-1378231902)
                    val count = selectedKeys(selectionState).size.toString()
                    val bold = FontWeight.Companion.bold
                    TextComponents.AppText(count, null, AppTheme.colors(u).text.primary, null, null, bold, null, null, null, null, null, 0, false, 0, null, null,
                            TextStyleSpec(TextRole.TITLE, SizeClass.MEDIUM), u, 196608, 0, 65498)
                    TextComponents.Spacer(u, d.f(modifierCompanion, 2f))
                    TextComponents.AppText(StringResources.stringResource(u, 2132085068), null, AppTheme.colors(u).text.secondary, null, null, null, null, null, null, null, null, 0,
                            false, 0, null, null, TextStyleSpec(TextRole.BODY, SizeClass.SMALL), u, 0, 0, 65530)
                } else {
                    u.startReplaceGroup(-1447053669)
                }
                // Closes the replace group. The next call closes the column node.
                u.end(false)
                u.end(true)
                val applyLabel = StringResources.stringResource(u, 2132085238)
                val applyStyle = TextStyleSpec(TextRole.LABEL, SizeClass.LARGE)
                val labelColor: Long
                // When the selection is unchanged, the label and background use the neutral color
                // at alpha 0.38 and 0.12 to look disabled, matching the disabled click.
                if (!isUnchanged) {
                    u.startReplaceGroup(1917960227)
                    labelColor = AppTheme.colors(u).text.onAccent
                    u.end(false)
                } else {
                    u.startReplaceGroup(1918131099)
                    labelColor = ColorUtils.withAlpha(AppTheme.colors(u).neutral.base, 0.38f, 0.0f, 0.0f, 0.0f, 14)
                    u.end(false)
                }
                val clipped = ClipModifiers.clip(androidx.compose.foundation.layout.a.o(modifierCompanion, 0.0f, 12f, 1), RoundedCornerShapes.percent(50))
                val backgroundColor: Long
                if (!isUnchanged) {
                    u.startReplaceGroup(1918834551)
                    backgroundColor = AppTheme.colors(u).accent
                    u.end(false)
                } else {
                    u.startReplaceGroup(1919017947)
                    backgroundColor = ColorUtils.withAlpha(AppTheme.colors(u).neutral.base, 0.12f, 0.0f, 0.0f, 0.0f, 14)
                    u.end(false)
                }
                val background = androidx.compose.foundation.a.b(clipped, backgroundColor, Shapes.rectangle)
                // Combined with a non-short-circuit `or` so every changed check runs on each pass
                // and records its argument. With `||`, a true first check would skip the later
                // ones, and their stored values would go stale.
                val inputsChanged = u.changedInstance(fragment) or u.changedInt(field.ordinal) or u.changed(selectionState) or u.changedInstance(sheet)
                var applyClick = u.rememberedValue()
                if (inputsChanged || applyClick == composerCompanion.empty) {
                    // Captures the State holder rather than its current value, so a click applies
                    // whatever selection exists at click time.
                    val action = { applySelectionAndDismiss(fragment, field, sheet, selectionState) }
                    u.updateRememberedValue(action)
                    applyClick = action
                }
                TextComponents.AppText(applyLabel, androidx.compose.foundation.layout.a.n(c.c(6, background, null, applyClick as () -> Unit, isEnabled), 24f, 10f), labelColor, null,
                        null, null, null, null, null, null, null, 0, false, 1, null, null, applyStyle, u, 0, 3072, 57336)
                // Closes the row node opened before the column. Start and end calls must stay
                // balanced or later groups misalign.
                u.end(true)
                Dividers.HorizontalDivider(AppTheme.colors(u).surface.divider, null, 0.0f, 0.0f, u, 0, 13)
            } else {
                u.skipToGroupEnd()
            }
            return Unit
        }

        /**
         * Throws ClassCastException if the state holds anything other than a LinkedHashSet of
         * strings.
         */
        @Suppress("UNCHECKED_CAST")
        private fun selectedKeys(state: State<*>): LinkedHashSet<String> {
            return state.value as LinkedHashSet<String>
        }

        private fun ignoreClick(): Unit {
            return Unit
        }

        private fun applySelectionAndDismiss(fragment: ReportFragment,
                field: ReportFilterField, sheet: GenericFilterBottomSheet, selectionState: State<*>): Unit {
            // The selection is handed to the view model before the sheet is dismissed.
            fragment.viewModel
                    .applyMultiFilter(field,
                    selectedKeys(selectionState))
            sheet.dismiss()
            return Unit
        }

        private fun showDateFilterContent(options: List<*>,
                fragment: ReportFragment, customFromState: MutableState<Long>, customToState: MutableState<Long>,
                dateFilter: ReportViewModel.DateFilter, activity: w, dateKeyState: MutableState<String?>,
                searchQueryState: MutableState<String>, sheet: GenericFilterBottomSheet): Unit {
            // The activity received by the sheet is ignored in favor of the activity captured
            // here.
            val content = { scope: ColumnScope, dismiss: () -> Unit, unusedActivity: w, contentSheet: GenericFilterBottomSheet, composer: Composer, changed: Int ->
                dateFilterContent(options, sheet, fragment, customFromState, customToState, dateFilter, activity,
                        dateKeyState, searchQueryState, scope, dismiss, unusedActivity, contentSheet, composer, changed)
            }
            // Replaces any content previously set on the sheet.
            sheet.content = ComposableLambda2(content, true, -123723170)
            return Unit
        }

        /**
         * Content of the date filter sheet: header, the options matching the search query (or a
         * no-data message) and, when requested, the custom date range picker.
         */
        @Suppress("UNCHECKED_CAST")
        private fun dateFilterContent(options: List<*>,
                sheet: GenericFilterBottomSheet, fragment: ReportFragment, customFromState: MutableState<Long>,
                customToState: MutableState<Long>, dateFilter: ReportViewModel.DateFilter, activity: w,
                dateKeyState: MutableState<String?>, searchQueryState: MutableState<String>, scope: ColumnScope,
                dismiss: () -> Unit, unusedActivity: w, contentSheet: GenericFilterBottomSheet,
                composer: Composer, changed: Int): Unit {
            val u = composer as ComposerImpl
            var o = u.rememberedValue()
            val composerCompanion = Composer.Companion
            if (o == composerCompanion.empty) {
                // These four sheet-local states are seeded from the outer states only on first
                // composition. Later changes to the outer states do not reset them while this
                // content stays composed, so edits here stay local until confirmed or cleared.
                o = SnapshotStates.mutableStateOf(selectedDateKey(dateKeyState))
                u.updateRememberedValue(o)
            }
            val sheetDateKeyState = o as MutableState<String?>
            var o1 = u.rememberedValue()
            if (o1 == composerCompanion.empty) {
                o1 = SnapshotStates.mutableStateOf(false)
                u.updateRememberedValue(o1)
            }
            val datePickerShownState = o1 as MutableState<Boolean>
            var o2 = u.rememberedValue()
            if (o2 == composerCompanion.empty) {
                o2 = SnapshotStates.mutableStateOf(customDateFrom(customFromState))
                u.updateRememberedValue(o2)
            }
            val sheetFromState = o2 as MutableState<Long>
            var o3 = u.rememberedValue()
            if (o3 == composerCompanion.empty) {
                o3 = SnapshotStates.mutableStateOf(customDateTo(customToState))
                u.updateRememberedValue(o3)
            }
            val sheetToState = o3 as MutableState<Long>
            val listState = SpacerUtils.rememberLazyListState(0, 0, u, 3)
            var o4 = u.rememberedValue()
            if (o4 == composerCompanion.empty) {
                // derivedStateOf makes readers recompose only when the boolean flips, not on every
                // scroll offset change. For example, index 0 with offset 0 gives true, index 0
                // with offset 5 gives false, and index 3 with offset 0 gives false.
                o4 = SnapshotStates.derivedStateOf { isScrolledToTop(listState) }
                u.updateRememberedValue(o4)
            }
            val atTopState = o4 as State<Boolean>
            val atTop = isListAtTop(atTopState)
            val sheetChanged = u.changedInstance(contentSheet)
            var o5 = u.rememberedValue()
            if (sheetChanged || o5 == composerCompanion.empty) {
                o5 = SheetScrollEffect(contentSheet, atTopState, null)
                u.updateRememberedValue(o5)
            }
            // Keyed on atTop, so the effect restarts each time the list reaches or leaves the top.
            // The effect object itself is rebuilt only when contentSheet changes.
            EffectHelpers.LaunchedEffect(u, atTop, o5 as Function2<*, *, *>)
            // Non-short-circuit `or` again, so both the query and the options list are compared
            // and recorded every time. The filtered list is rebuilt only when one of them differs.
            val filterInputsChanged = u.changed(searchQuery(searchQueryState)) or u.changed(options)
            var o6 = u.rememberedValue()
            if (filterInputsChanged || o6 == composerCompanion.empty) {
                val matches = ArrayList<Any?>()
                o6 = matches
                for (option in options) {
                    // The third argument is true, so the label test ignores case. Any option that
                    // is not a RadioItem fails the cast with a ClassCastException.
                    if (TextSearch.contains((option as RadioItem).label, searchQuery(searchQueryState), true)) {
                        matches.add(option)
                    }
                }
                u.updateRememberedValue(o6)
            }
            val filteredOptions = o6 as List<*>
            val title = sheet.getString(ReportFilterField.DATE.labelRes)
            val currentDateKey = sheetDateKey(sheetDateKeyState)
            // Null and "" are both treated as no date selected, which controls whether the header
            // offers to clear.
            val hasDateSelection = !(currentDateKey == null || currentDateKey.length == 0)
            var o7 = u.rememberedValue()
            if (o7 == composerCompanion.empty) {
                o7 = { clearDateSelection(sheetDateKeyState, dateKeyState) }
                u.updateRememberedValue(o7)
            }
            val onClear = o7 as () -> Unit
            // Change bits of the dismiss argument, as passed in by the caller
            val dismissBits = (changed and 0x70) xor 0x30
            val dismissChanged = dismissBits > 32 && u.changed(dismiss) || (changed and 0x30) == 32
            var o8 = u.rememberedValue()
            if (dismissChanged || o8 == composerCompanion.empty) {
                o8 = { invokeDismiss(dismiss) }
                u.updateRememberedValue(o8)
            }
            SheetHeaders.FilterSheetHeader(title, hasDateSelection, onClear, o8 as () -> Unit, false, u, 24960, 0)
            // The no-data view appears only when a non-empty query matches nothing. Empty options
            // with an empty query fall through to an empty list.
            if (filteredOptions.isEmpty() && searchQuery(searchQueryState).length > 0) {
                u.startReplaceGroup(-750931018)
                val modifierCompanion = Modifier2.Companion
                val emptyModifier = androidx.compose.foundation.a.b(d.e(ComposeNodeHelper.fillRemaining(scope, modifierCompanion), 1.0f), AppTheme.colors(u).surface.background, Shapes.rectangle)
                val centerHorizontally = Alignment.Companion.centerHorizontally
                val columnPolicy = ColumnLayout.columnMeasurePolicy(Arrangement.top, centerHorizontally, u, 48)
                val columnKeyHash = u.compoundKeyHash
                val columnLocals = u.currentLocalMap()
                val columnMaterialized = ComposedModifiers.materialize(u, emptyModifier)
                val nodeCompanion = ComposeNode.Companion
                val columnFactory = nodeCompanion.constructor
                u.startReusableNode()
                if (u.inserting) {
                    u.createNode(columnFactory)
                } else {
                    u.useNode()
                }
                val setColumnKeyHash = ComposeNodeHelper.applyColumnPolicy(nodeCompanion, u, columnPolicy, u, columnLocals)
                if (u.inserting || u.rememberedValue() != columnKeyHash) {
                    CompositeKeys.updateKeyHash(columnKeyHash, u, columnKeyHash, setColumnKeyHash)
                }
                NodeUpdater.set(u, columnMaterialized, nodeCompanion.setModifier)
                NoDataFoundImage(null, u, 0, 1)
                val noDataText = StringResources.stringResource(u, 2132082853)
                val noDataStyle = TextStyleSpec(TextRole.BODY, SizeClass.LARGE)
                val noDataColor = AppTheme.colors(u).text.primary
                val dpCompanion = Dp.Companion
                TextComponents.AppText(noDataText, androidx.compose.foundation.layout.a.q(modifierCompanion, 0.0f, 22f, 0.0f, 0.0f, 13), noDataColor, null, null, null,
                        null, null, null, null, null, 0, false, 0, null, null, noDataStyle, u, 48, 0, 65528)
                u.end(true)
                // Closes the column node first and then the replace group, reversing the order
                // they were opened.
                u.end(false)
            } else {
                u.startReplaceGroup(-749208844)
                val listModifier = ComposeNodeHelper.fillRemaining(scope, Modifier2.Companion)
                val itemsChanged = u.changedInstance(filteredOptions) or u.changedInstance(fragment) or u.changed(customFromState) or u.changed(customToState) or
                        (dismissBits > 32 && u.changed(dismiss) || (changed and 0x30) == 32)
                var o9 = u.rememberedValue()
                if (itemsChanged || o9 == composerCompanion.empty) {
                    val itemsContent = { listScope: LazyListScope ->
                        dateOptionItems(filteredOptions,
                                fragment, customFromState, customToState, dismiss, sheetDateKeyState, sheetFromState, sheetToState,
                                dateKeyState, datePickerShownState, listScope)
                    }
                    u.updateRememberedValue(itemsContent)
                    o9 = itemsContent
                }
                LazyLists.LazyColumn(listModifier, listState, null, false, null, null, null, false, null, o9 as (LazyListScope) -> Unit, u, 0, 508)
                u.end(false)
            }
            // As with the count, both branches open a group that the shared end call after the
            // branch closes.
            if (isDatePickerShown(datePickerShownState)) {
                u.startReplaceGroup(-742038358)
                val dateFilterChanged = u.changedInt(dateFilter.ordinal)
                var o10 = u.rememberedValue()
                if (dateFilterChanged || o10 == composerCompanion.empty) {
                    // Rebuilt only when the date filter's ordinal changes. The remembered instance
                    // otherwise keeps the states it captured first.
                    val onPickerDismiss = DatePickerDismissAction(dateFilter, datePickerShownState, sheetFromState, sheetToState, sheetDateKeyState, dateKeyState, 3)
                    u.updateRememberedValue(onPickerDismiss)
                    o10 = onPickerDismiss
                }
                val onDismissRequest = o10 as () -> Unit
                val confirmChanged = u.changed(customFromState) or u.changed(customToState) or u.changedInstance(fragment) or
                        (dismissBits > 32 && u.changed(dismiss) || (changed and 0x30) == 32)
                var o11 = u.rememberedValue()
                if (confirmChanged || o11 == composerCompanion.empty) {
                    // Rebuilt when the outer date states, the fragment or dismiss change, so
                    // confirming writes to the current targets.
                    val onConfirm = DatePickerConfirmAction(fragment, dismiss, datePickerShownState, sheetFromState, sheetToState, customFromState, customToState)
                    u.updateRememberedValue(onConfirm)
                    o11 = onConfirm
                }
                DateRangePickers.DateRangePickerDialog(onDismissRequest, o11 as Function2<*, *, *>, activity,
                        sheetDateFrom(sheetFromState),
                        sheetDateTo(sheetToState),
                        u, 0, 0)
            } else {
                u.startReplaceGroup(-767477020)
            }
            u.end(false)
            return Unit
        }

        internal fun sheetDateKey(state: MutableState<String?>): String? {
            return state.value as String?
        }

        internal fun setSheetDateKey(state: MutableState<String?>,
                value: String?) {
            state.value = value
        }

        private fun isDatePickerShown(state: MutableState<Boolean>): Boolean {
            return state.value as Boolean
        }

        internal fun setDatePickerShown(state: MutableState<Boolean>,
                value: Boolean) {
            state.value = value
        }

        internal fun sheetDateFrom(state: MutableState<Long>): Long {
            return (state.value as Number).toLong()
        }

        private fun setSheetDateFrom(state: MutableState<Long>,
                value: Long) {
            state.value = value
        }

        internal fun sheetDateTo(state: MutableState<Long>): Long {
            return (state.value as Number).toLong()
        }

        private fun setSheetDateTo(state: MutableState<Long>,
                value: Long) {
            state.value = value
        }

        /**
         * The list counts as at the top only when the first visible item is index 0 with zero
         * scroll offset.
         */
        private fun isScrolledToTop(listState: LazyListState): Boolean {
            return listState.scrollPosition.indexState.intValue == 0 && listState.scrollPosition.offsetState.intValue == 0
        }

        internal fun isListAtTop(state: State<Boolean>): Boolean {
            return state.value as Boolean
        }

        /**
         * Clears both the sheet-local key and the outer key, so the header's clear takes effect
         * immediately and is kept after the sheet closes.
         */
        private fun clearDateSelection(sheetDateKeyState: MutableState<String?>,
                dateKeyState: MutableState<String?>): Unit {
            setSheetDateKey(sheetDateKeyState,
                    null)
            setSelectedDateKey(dateKeyState, null)
            return Unit
        }

        private fun invokeDismiss(dismiss: () -> Unit): Unit {
            dismiss.invoke()
            return Unit
        }

        private fun readPendingExport(qje1: State<PendingExportParams?>): PendingExportParams? {
            return qje1.value
        }

        private fun readPasswordDialogState(state1: State<PasswordDialogState>): PasswordDialogState {
            return state1.value
        }

        private fun readStringState(state1: MutableState<String>): String {
            return state1.value
        }

        private fun writeStringState(state1: MutableState<String>, s: String) {
            state1.value = s
        }

        private fun readBooleanState(state1: MutableState<Boolean>): Boolean {
            return state1.value
        }

        private fun writeBooleanState(state1: MutableState<Boolean>, z: Boolean) {
            state1.value = z
        }

        private fun readLongState(state1: MutableState<Long>): Long {
            return state1.value
        }

        private fun setCustomFromState(state1: MutableState<Long>, l: Long) {
            state1.value = l
        }

        private fun applyCustomRangeState(
            state1: MutableState<Boolean>,
            state2: MutableState<Long>,
            state3: MutableState<Long>,
            l: Long,
            l1: Long,
        ) {
            // This only hides the picker and stores the range. Unlike onCustomRangeSelected, it
            // does not apply anything to the view model.
            writeBooleanState(state1, false)
            setCustomFromState(state2, l)
            setCustomToState(state3, l1)
        }

        private fun dateFilterListContent(
            filters: List<ReportViewModel.DateFilter>,
            fragment: ReportFragment,
            selectedFilterId: MutableState<String>,
            appliedFilterId: MutableState<String>,
            onFilterApplied: () -> Unit,
            showCustomRangePicker: MutableState<Boolean>,
            customFromDraft: MutableState<Long>,
            customToDraft: MutableState<Long>,
            customFrom: MutableState<Long>,
            customTo: MutableState<Long>,
            scope: LazyListScope,
        ) {
            // Each row shows the filter id itself as its label.
            scope.items(filters) { filter ->
                AppText(
                    text = filter.id,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            setDateFilterId(selectedFilterId, filter.id)
                            // Choosing the custom range only opens the picker. Nothing is applied
                            // to the view model until onCustomRangeSelected delivers both dates.
                            if (filter == ReportViewModel.DateFilter.CUSTOM_RANGE) {
                                setFlag(showCustomRangePicker, true)
                            } else {
                                // Every other filter resets both the draft and the applied custom
                                // bounds to zero first. This way a leftover range cannot be sent
                                // with a preset filter, which is always applied with 0L and 0L.
                                setCustomFrom(customFromDraft, 0L)
                                setCustomTo(customToDraft, 0L)
                                setCustomFromState(customFrom, 0L)
                                setCustomToState(customTo, 0L)
                                writeStringState(appliedFilterId, filter.id)
                                fragment.viewModel.applyDateFilter(filter.id, 0L, 0L)
                                onFilterApplied()
                            }
                        },
                )
            }
        }

        // Reverts to the given filter when the custom range was closed without both dates set
        private fun onDateFilterSelected(
            a1: ReportViewModel.DateFilter,
            state1: MutableState<Boolean>,
            state2: MutableState<Long>,
            state3: MutableState<Long>,
            state4: MutableState<String>,
            state5: MutableState<String>,
        ) {
            setFlag(state1, false)
            // A zero bound means that end of the range was never picked, so if either is still
            // zero the selection and the applied filter id fall back to the given filter, because
            // a half-set custom range is never kept.
            if (readCustomFrom(state2) == 0L || readCustomTo(state3) == 0L) {
                setDateFilterId(state4, a1.id)
                writeStringState(state5, a1.id)
            }
        }

        private fun onCustomRangeSelected(
            fragment: ReportFragment,
            function: () -> Unit,
            state1: MutableState<Boolean>,
            state2: MutableState<Long>,
            state3: MutableState<Long>,
            state4: MutableState<Long>,
            state5: MutableState<Long>,
            l: Long,
            l1: Long,
        ) {
            // The picker is hidden and both draft and applied bounds are stored before the view
            // model is told. The callback runs last, after the filter is applied.
            setFlag(state1, false)
            setCustomFrom(state2, l)
            setCustomTo(state3, l1)
            setCustomFromState(state4, l)
            setCustomToState(state5, l1)
            fragment.viewModel.applyDateFilter(ReportViewModel.DateFilter.CUSTOM_RANGE.id, l, l1)
            function.invoke()
        }

        private fun clearFilters(fragment: ReportFragment, state1: MutableState<Long>, state2: MutableState<Long>) {
            // The local custom bounds are zeroed before the view model clears its filters, so the
            // screen cannot show a range that is no longer applied.
            setCustomFromState(state1, 0L)
            setCustomToState(state2, 0L)
            fragment.viewModel.clearAllFilters()
        }

        private fun onPasswordEntered(fragment: ReportFragment, password: String) {
            fragment.viewModel.onPasswordConfirmed(password)
        }

        private fun onPasswordCancelled(fragment: ReportFragment) {
            fragment.viewModel.onPasswordDialogDismissed()
        }

        /**
         * This hides the dialog locally only. Unlike onPasswordCancelled, the view model is not
         * notified.
         */
        private fun hidePasswordDialog(state1: MutableState<Boolean>) {
            writeBooleanState(state1, false)
        }

        private fun openPricingPage() {
            val pricingUrl = "https://www.product.example/pricing.html"
            // The launch runs only if the address matches the platform's web URL pattern. A failed
            // launch, such as when no app can open the link, is caught and only logged.
            if (Patterns.WEB_URL.matcher(pricingUrl).matches()) {
                try {
                    val intent = Intent("android.intent.action.VIEW")
                    intent.setData(Uri.parse(pricingUrl))
                    intent.setFlags(268435456)
                    // The application context is used because this companion function holds no
                    // fragment or activity reference.
                    SalesIQApplication.getAppContext().startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        @Composable
        private fun RowScope.pricingButtonContent(theme: AppThemeColors) {
            AppText(
                text = stringResource(2132085136),
                color = theme.text.onAccent,
                style = AppTextStyle(TextRole.LABEL, TextSize.LARGE),
            )
        }

        // Result of the export sheet: turns the returned bundle into export parameters
        private fun onExportParamsRequested(fragment: ReportFragment, requestKey: String, bundle: Bundle) {
            // Missing keys get defaults: an empty file name, "XLS", TODAY and zero custom bounds.
            // Zero bounds mean no custom range.
            val fileName = bundle.getString("file_name", "")
            val fileFormat = bundle.getString("file_format", "XLS")
            val rawReportType = bundle.getString("report_type", ReportsType.BrandReports.value)
            val dateFilterId = bundle.getString("date_filter_id", ReportViewModel.DateFilter.TODAY.id)
            val customFrom = bundle.getLong("custom_from", 0L)
            val customTo = bundle.getLong("custom_to", 0L)

            // An unknown or missing report type value falls back to BrandReports rather than
            // failing.
            val reportTypePojo = ReportsType.entries.firstOrNull { it.value == rawReportType } ?: ReportsType.BrandReports

            val params = PendingExportParams(fileName, fileFormat, reportTypePojo, dateFilterId, customFrom, customTo)
            fragment.viewModel.onExportParamsReceived(params)
        }
    }

    /**
     * The sheet's result comes back through onExportParamsRequested, which forwards it to the view
     * model.
     */
    fun onExportReport() {
        val companion = ReportExportFragment.Companion
        // The current report type is passed so the export sheet opens on the report being viewed.
        companion.show(viewModel.reportType.value, childFragmentManager)
    }

    fun onRefreshReport() {
        viewModel.fetchCurrentReport()
    }

    private fun openChatScreen(conversation: Conversation) {
        // The transcript screen reads these keys. The conversation and department ids travel as
        // Long, and the start time travels as liveintime.
        val chatBundle = Bundle().apply {
            putInt("type", 1)
            putString("uvid", conversation.uvid)
            putString("chat_id", conversation.chatId)
            putLong("cuid", conversation.conversationId)
            putLong("deptid", conversation.department.id)
            putInt("status", conversation.statusCode)
            putLong("liveintime", conversation.startTime)
            putBoolean("isprevious", false)
        }
        val currentDestId = findNavController().currentDestination?.id
        // The action id is defined only from this destination, and findNavController() rejects an
        // action unknown to the current one. A null destination or a second tap after leaving this
        // screen skips navigation.
        if (currentDestId == R.id.reportFragment) {
            findNavController().navigate(ReportFragmentDirections.actionReportFragmentToChatTranscriptFragment().actionId, chatBundle, null)
        }
    }

    // Overlay shown over the report when reports are not part of the current plan
    @Composable
    private fun BoxScope.reportsNotEnabled() {
        val theme = currentThemeColors()
        val textColors = theme.text
        // The overlay surface follows the current light or dark theme so it matches the screen
        // behind it.
        val surface = if (theme.isLight) AppThemeColors.lightThemeSurface else AppThemeColors.darkSurface
        Box(
            modifier = Modifier
                .fillMaxSize()
                // Swallows touches so the report underneath cannot be used
                .pointerInput(Unit) { detectTapGestures { } }
                .background(
                    Brush.verticalGradient(
                        listOf(
                            surface.copy(alpha = 0.9f),
                            surface.copy(alpha = 0.9f),
                            surface.copy(alpha = 0.9f),
                            surface.copy(alpha = 0.9f),
                        )
                    )
                )
                .align(Alignment.Center),
            contentAlignment = Alignment.Center,
        ) {
            Column(
                modifier = Modifier.padding(horizontal = 32.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_jet_icon),
                    contentDescription = "locked",
                    modifier = Modifier.size(110.dp),
                )
                Spacer(modifier = Modifier.height(12.dp))
                AppText(
                    text = stringResource(2132085137),
                    color = textColors.primary,
                    style = AppTextStyle(TextRole.TITLE, TextSize.MEDIUM),
                )
                Spacer(modifier = Modifier.height(6.dp))
                AppText(
                    text = stringResource(2132085138),
                    color = textColors.secondary,
                    textAlign = TextAlign.Center,
                    style = AppTextStyle(TextRole.BODY, TextSize.MEDIUM),
                )
                Spacer(modifier = Modifier.height(24.dp))
                // RoundedCornerShape with an Int takes a percentage, so 100 rounds each corner
                // fully into a pill shape.
                Button(
                    onClick = { openPricingPage() },
                    modifier = Modifier.width(200.dp),
                    shape = RoundedCornerShape(100),
                    colors = ButtonDefaults.buttonColors(backgroundColor = theme.accent.primary),
                ) {
                    pricingButtonContent(theme)
                }
            }
        }
    }

    /**
     * Both refresh handlers call the same view-model method; they differ only in which app-bar
     * slot invokes them.
     */
    private fun refreshFromPrimaryIcon() {
        this.viewModel.onRefreshIconClicked()
    }

    private fun refreshFromSecondaryIcon() {
        this.viewModel.onRefreshIconClicked()
    }

    private fun exportFromIcon() {
        this.viewModel.onExportIconClicked()
    }

    /**
     * With reports disabled, no icons are shown. Live Insights gets only refresh, in the primary
     * slot. Other reports move refresh to the secondary slot and put export in the primary one.
     */
    private fun updateAppBarIcons() {
        if (!this.viewModel.isReportsEnabled) {
            this.clearAppBarTrailingIcons()
        } else if (this.viewModel.reportType == ReportsType.LiveInsights) {
            this.setAppBarPrimaryTrailingIcon(
                R.drawable.ic_outline_refresh_24px,
                getString(2132085058)
            ) { refreshFromPrimaryIcon() }
        } else {
            this.setAppBarSecondaryTrailingIcon(
                R.drawable.ic_outline_refresh_24px,
                getString(2132085058)
            ) { refreshFromSecondaryIcon() }
            this.setAppBarPrimaryTrailingIcon(
                R.drawable.ic_export,
                getString(2132084939)
            ) { exportFromIcon() }
        }
    }

    /**
     * Defaults are read from DeviceInfo on each call; compact is true on anything that is not a
     * tablet.
     */
    @Composable
    fun GetReportContent(
        sectionData: ReportSection,
        compact: Boolean = !DeviceInfo.isTablet(),
        landscape: Boolean = DeviceInfo.isLandscape(),
        modifier: Modifier2 = Modifier2
    ) {
        when (sectionData) {
            is CardSection -> {
                Utf8Processor.titledMessage(
                    getString(sectionData.titleRes),
                    modifier,
                    iconRes = null,
                    content = ReportFilterFunction(sectionData, compact, landscape, 0)
                )
            }
            is BarChartSection -> {
                Utf8Processor.titledMessage(
                    getString(sectionData.titleRes),
                    modifier,
                    iconRes = sectionData.iconRes,
                    content = ReportFilterFunction(sectionData, compact, landscape, 1)
                )
            }
            is AbandonmentSection -> {
                Utf8Processor.titledMessage(
                    getString(sectionData.titleRes),
                    modifier,
                    iconRes = null,
                    content = ReportFragmentLambda(sectionData, 0)
                )
            }
            is TableReportSection -> {
                val headers = sectionData.headers
                // One column per cell of sectionData.rows, filled with the matching cells of the first five lists in headers.
                val list = sectionData.rows.mapIndexed { index, header ->
                    val localizedValue = header.nameRes?.let { getString(it) } ?: header.name
                    val titledHeader = header.copy(name = localizedValue)
                    val cells = headers.take(5).map { row ->
                        val cell = row.getOrNull(index) ?: NameValue(name = "-")
                        // A null isClickable counts as not clickable, and a clickable cell without
                        // a targetId also gets no handler.
                        val onClick = if (cell.isClickable == true && cell.targetId != null) {
                            // Keyed on the fragment and the cell, so the same handler object is
                            // kept across recompositions until the cell changes.
                            remember(this, cell) { CellClickAction(8, this, cell) }
                        } else {
                            null
                        }
                        // Copies every field of the cell and only swaps in the computed onClick.
                        NameValue(
                            cell.key,
                            cell.name,
                            cell.value,
                            cell.isEnabled,
                            cell.isSelected,
                            cell.operatorStatus,
                            cell.isRegistered,
                            cell.isClickable,
                            cell.info,
                            onClick,
                            cell.targetId,
                            cell.nameRes
                        )
                    }
                    TransferColumn(titledHeader, cells)
                }
                // This depends on headers, not on list. If lists are present but rows is empty, it
                // is true while list is empty.
                val hasRows = !headers.isEmpty()
                val cardModifier = if (landscape) {
                    d.f(
                        modifier,
                        325
                    )
                } else {
                    modifier
                }
                // The extra string is passed only when headers holds more lists than the five
                // shown. For example, seven lists show five and get the string, while five lists
                // do not.
                Utf8Processor.titledMessage(
                    getString(sectionData.titleRes),
                    cardModifier,
                    if (headers.size > 5) getString(2132085143) else null,
                    remember(this, sectionData) { SectionRetryAction(this, sectionData, 0) },
                    sectionData.iconRes,
                    content = SectionContentLambda(list, hasRows)
                )
            }
            is TopicsReportSection -> {
                // The topics card passes 485 to d.f in landscape and 440 otherwise.
                Utf8Processor.titledMessage(
                    getString(2132084895),
                    if (landscape) d.f(modifier, 485) else d.f(modifier, 440),
                    iconRes = null,
                    content = ReportFragmentLambda(sectionData, 1)
                )
            }
            is SemiDonutData -> {
                Utf8Processor.titledMessage(
                    getString(2132085151),
                    modifier,
                    iconRes = R.drawable.ic_live_view,
                    content = ReportFilterFunction(sectionData, compact, landscape, 2)
                )
            }
            is FeedbackData -> {
                // The same extra string as the table card, here passed whenever the feedback data
                // is non-empty.
                Utf8Processor.titledMessage(
                    getString(2132084944),
                    modifier,
                    if (sectionData.data.isNotEmpty()) getString(2132085143) else null,
                    remember(this, sectionData) { SectionRetryAction(this, sectionData, 1) },
                    content = ComposeLambda2(sectionData, 8, modifier, this)
                )
            }
            is EmptyReportSection -> {
                // Empty sections get only a title and an icon, with no content lambda.
                Logger5.IconTitleSection(getString(sectionData.titleRes), modifier, sectionData.iconRes)
            }
        }
    }

    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
    }

    @Composable
    fun ReportsView(
        appliedFilters: Map<ReportFilterField, Set<String>>,
        isFilterLoading: Boolean,
        onClearFilters: () -> Unit,
        onChipClick: (ReportFilterField) -> Unit
    ) {
        val state by viewModel.reports.collectAsState()
        val scrollState = rememberScrollState()
        val isLandscape = AppUtils.isLandscape()
        val selectedDateRange by viewModel.selectedDateText.collectAsState()
        // Dates are kept per report type; when none is stored for the current type, the TODAY
        // label is shown.
        val dateDisplayText =
            selectedDateRange[viewModel.reportType] ?: getString(ReportViewModel.DateFilter.TODAY.labelRes)

        // Runs once when the view first composes; it returns to the top only when reports are
        // already present.
        LaunchedEffect(Unit) {
            if (viewModel.reports.value.isNotEmpty()) {
                scrollState.scrollTo(0)
            }
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(scrollState)
        ) {
            Spacer(modifier = Modifier.height(12.dp))

            // Centralized ReportType Section
            ReportTypeSection(
                reportType = viewModel.reportType,
                appliedFilters = appliedFilters,
                dateRange = dateDisplayText,
                isFilterApplied = isFilterLoading,
                onClearFilter = onClearFilters,
                onChipClick = onChipClick
            )

            Spacer(modifier = Modifier.height(20.dp))

            if (isLandscape) {
                // Section indices for the left column, the right column and the full-width rows below them
                val (firstRowSections, secondRowSections, thirdRowSections) = when (viewModel.reportType) {
                    ReportsType.BrandReports -> listOf(
                        listOf(0, 3, 5),
                        listOf(1, 2, 4, 6),
                        listOf()
                    )

                    ReportsType.OperatorReports -> listOf(
                        listOf(0, 2, 4, 7, 9),
                        listOf(1, 3, 5, 6, 8),
                        listOf(10)
                    )

                    ReportsType.LiveInsights -> listOf(
                        listOf(2),
                        listOf(3),
                        listOf(4, 5)
                    )
                }

                // In landscape, LiveInsights shows sections 0 and 1 side by side at a 3:2 width
                // (60% and 40%). They appear in no index list, so with fewer than two sections
                // neither is shown.
                if (viewModel.reportType == ReportsType.LiveInsights) {
                    val size = state.size
                    if (size >= 2) {
                        Row(
                            verticalAlignment = Alignment.Top
                        ) {
                            GetReportContent(
                                state[0],
                                modifier = Modifier.weight(3f)
                            )
                            Spacer(modifier = Modifier.width(12.dp))

                            GetReportContent(
                                state[1],
                                modifier = Modifier.weight(2f)
                            )
                        }

                        Spacer(modifier = Modifier.height(12.dp))
                    }
                }

                Row(
                    modifier = Modifier.fillMaxHeight(),
                    verticalAlignment = Alignment.Top
                ) {
                    Column(
                        modifier = Modifier.weight(1f)
                    ) {
                        // The index check skips layout slots whose sections are not in the list
                        // yet, so a short list renders partially instead of throwing.
                        firstRowSections.forEach { index ->
                            if (index < state.size) {
                                GetReportContent(state[index])
                                Spacer(modifier = Modifier.width(12.dp))
                            }
                        }
                    }

                    Spacer(modifier = Modifier.width(12.dp))

                    Column(
                        modifier = Modifier.weight(1f)
                    ) {
                        secondRowSections.forEach { index ->
                            if (index < state.size) {
                                GetReportContent(state[index])
                                Spacer(modifier = Modifier.width(12.dp))
                            }
                        }
                    }
                }

                thirdRowSections.forEach { index ->
                    if (index < state.size) {
                        GetReportContent(state[index])
                        Spacer(modifier = Modifier.width(12.dp))
                    }
                }
            } else {
                // Portrait ignores the index layout and stacks every section in list order.
                state.forEach { section ->
                    GetReportContent(section)
                    Spacer(modifier = Modifier.height(12.dp))
                }
            }
        }
    }

    override fun onCreateView(
        inflater: android.view.LayoutInflater,
        container: android.view.ViewGroup?,
        savedInstanceState: android.os.Bundle?
    ): android.view.View {
        super.onCreateView(inflater, container, savedInstanceState)

        // A missing or unrecognised "report_type" argument falls back to BrandReports rather than
        // failing.
        val requestedTypeValue = arguments?.getString("report_type")
            ?: ReportsType.BrandReports.value
        val requestedType =
            ReportsType.entries.find { it.value == requestedTypeValue } ?: ReportsType.BrandReports

        // Check if portal changed and clear filters (at view creation)
        val isPortalChanged = viewModel.checkAndHandlePortalChange()
        // Read before setReportType below, since after that call the comparison would always be
        // false and a type switch would not trigger a fetch.
        val isTypeChanged = viewModel.reportType != requestedType

        viewModel.setReportType(requestedType)
        viewModel.checkAndClearFiltersOnPortalChange()

        // Fetch data if type/portal changed or list is empty
        if (isPortalChanged || isTypeChanged || viewModel.reports.value.isEmpty()) {
            viewModel.fetchCurrentReport()
        }

        val titleResId = when (requestedType) {
            ReportsType.BrandReports -> R.string.report_chart_brand_insights
            ReportsType.OperatorReports -> R.string.report_chart_operator_insights
            ReportsType.LiveInsights -> R.string.report_chart_live_insights
        }
        setAppBarTitle(getString(titleResId))
        setAppBarSubTitle("")

        return androidx.compose.ui.platform.ComposeView(requireContext()).apply {
            setContent {
                val appliedFilters by viewModel.appliedFilters.collectAsState()
                val isFetching by viewModel.isFetchingData.collectAsState()

                ReportsView(
                    appliedFilters = appliedFilters,
                    isFilterLoading = isFetching,
                    onClearFilters = { viewModel.clearFilters() },
                    onChipClick = { field -> openFilterSheet(field) }
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Trailing icons are cleared with the view and set again on each resume.
        clearAppBarTrailingIcons()
    }

    override fun onResume() {
        super.onResume()
        updateAppBarIcons()
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to the view lifecycle, so collection stops in onDestroyView and restarts with the
        // next view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.refreshClicked.collectLatest {
                viewModel.fetchCurrentReport()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.exportClicked.collectLatest {
                if (canCheatExternalCrash()) {
                    requestExportFromCSV()
                } else {
                    exportReports()
                }
            }
        }

        // Set result listener to handle export request
        childFragmentManager.setFragmentResultListener(
            "export_request",
            viewLifecycleOwner
        ) { _, _ ->
            if (canCheatExternalCrash()) {
                requestExportFromCSV()
            } else {
                exportReports()
            }
        }
    }
}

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

@Composable
fun NoDataFound() {
    // Filling the width lets CenterHorizontally center the content across the parent's full width.
    Column(
        modifier = Modifier
            .fillMaxWidth(1f),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(24.dp))
        NoDataFoundImage(
            modifier = Modifier
                .width(180.dp)
                .height(160.dp)
        )
        Spacer(modifier = Modifier.height(24.dp))
        AppText(
            text = stringResource(id = R.string.reports_no_data_title),
            color = appColors().text.primary,
            style = TypographyToken(TypographyRole.LABEL, TypographySize.LARGE)
        )
        Spacer(modifier = Modifier.height(6.dp))
        // The 78dp side padding narrows the description, so longer text wraps into centered lines
        // under the title.
        AppText(
            text = stringResource(id = R.string.reports_no_data_desc),
            modifier = Modifier.padding(horizontal = 78.dp),
            color = appColors().text.secondary,
            textAlign = TextAlign.Center,
            style = TypographyToken(TypographyRole.BODY, TypographySize.MEDIUM)
        )
        Spacer(modifier = Modifier.width(30.dp))
    }
}

@Composable
fun NoDataFoundImage(modifier: Modifier = Modifier) {
    // Two drawable layers stacked and tinted with theme attribute colors
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {

        // The same modifier sizes the Box and both layers, so each layer fills the 180x160 area
        // and they overlap exactly. Layer1 is drawn first and sits under layer2.
        Image(
            painter = painterResource(id = R.drawable.no_match_found_layer1),
            contentDescription = "empty search state",
            modifier = modifier,
            colorFilter = ColorFilter.tint(colorFromAttr(R.attr.primary_container, SalesIQApplication.getAppContext()))
        )

        // Tinting keeps this layer's shape and alpha but swaps its colors for link_text, so it
        // stands apart from the primary_container layer beneath it.
        Image(
            painter = painterResource(id = R.drawable.no_match_found_layer2),
            contentDescription = "empty search state",
            modifier = modifier,
            colorFilter = ColorFilter.tint(colorFromAttr(R.attr.link_text, SalesIQApplication.getAppContext()))
        )
    }
}
