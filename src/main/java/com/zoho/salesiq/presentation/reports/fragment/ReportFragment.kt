/*
 * Shows one of three report types as Compose content inside a fragment and connects the
 * activity-scoped view model's flows to filter sheets, export and navigation. onCreateView reads
 * the requested type from the arguments and switches the shared view model to it. It fetches only
 * when the portal or the type changed or no sections are loaded, then hosts ReportScreenContent in
 * a ComposeView. ReportsView lays out the loaded sections, in one column in portrait and by
 * per-type index lists in landscape, and GetReportContent picks a card for each section kind.
 * Filter chips open GenericFilterBottomSheet instances whose choices stay in the sheet until
 * applied. Export goes through a child sheet's result, an optional password dialog and the view
 * model's export state.
 */
package com.zoho.salesiq.presentation.reports.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.material.datepicker.MaterialDatePicker
import com.zoho.salesiq.R
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.domain.conversations.entities.Conversation
import com.zoho.salesiq.domain.reports.entities.FilterItemModel
import com.zoho.salesiq.domain.reports.entities.ReportsType
import com.zoho.salesiq.presentation.common.composables.SalesIQColors
import com.zoho.salesiq.presentation.common.composables.SalesIQText
import com.zoho.salesiq.presentation.common.composables.SalesIQTheme
import com.zoho.salesiq.presentation.common.composables.TypeScale
import com.zoho.salesiq.presentation.common.composables.Typography
import com.zoho.salesiq.presentation.common.composables.salesIQColors
import com.zoho.salesiq.presentation.portal.utils.PortalsUtil
import com.zoho.salesiq.presentation.reports.composables.bottomsheets.GenericFilterBottomSheet
import com.zoho.salesiq.presentation.reports.viewmodel.ExportState
import com.zoho.salesiq.presentation.reports.viewmodel.PendingExportParams
import com.zoho.salesiq.presentation.reports.viewmodel.ReportViewModel
import com.zoho.salesiq.util.AppearancesUtil
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import unnamed.AppUtils
import unnamed.BarChartSection
import unnamed.CardSection
import unnamed.EmptyReportSection
import unnamed.FeedbackData
import unnamed.Logger5
import unnamed.ReportFilterField
import unnamed.ReportSection
import unnamed.SemiDonutData
import unnamed.TableReportSection

/**
 * The view model is scoped to the activity, so its report type, applied filters and loaded
 * sections outlive this fragment's view. That is why onCreateView compares the requested type and
 * checks for loaded sections before fetching again.
 */
@AndroidEntryPoint
class ReportFragment : Hilt_ReportFragment() {
    /**
     * Internal rather than private because the top-level GenericFilterContent reads filterItems
     * through the fragment instance it is handed.
     */
    internal val viewModel: ReportViewModel by activityViewModels()

    /** Asks for a password of 3 to 15 characters; onConfirm receives it, onDismiss cancels. */
    @Composable
    private fun PasswordDialog(
        onConfirm: (String) -> Unit, onDismiss: () -> Unit
    ) {
        // Holds the last accepted text, never more than 15 characters. An edit that would pass 15
        // is rejected whole, so the field keeps its previous value.
        val passwordState = remember { mutableStateOf("") }
        val isVisibleState = remember { mutableStateOf(false) }
        // Set by a rejected edit and cleared by the next accepted one. It only drives the error
        // line and never blocks submit, because the stored password is always within the limit.
        val tooLongState = remember { mutableStateOf(false) }
        // Theme colours are read on each composition of the dialog, so a theme switch while it is
        // open recolours it.
        val colors = MaterialTheme.salesIQColors
        // Back press dismisses through onDismiss, but a tap outside the dialog does nothing.
        Dialog(
            onDismissRequest = onDismiss,
            properties = DialogProperties(dismissOnBackPress = true, dismissOnClickOutside = false)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(28.dp))
                    .background(color = colors.surface.primary)
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 24.dp, top = 24.dp, end = 24.dp)
                ) {
                    // The title colour is chosen from the theme mode rather than from the text
                    // colours: the dark surface colour on a light theme and the light surface
                    // colour on a dark theme.
                    SalesIQText(
                        stringResource(R.string.password_title),
                        modifier = Modifier.fillMaxWidth(),
                        color = if (colors.isLightTheme) SalesIQColors.DarkSurface else SalesIQColors.lightThemeSurface,
                        typeScale = TypeScale(Typography.Style.HEADLINE, Typography.DisplayStyle.SMALL),
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    SalesIQText(
                        stringResource(R.string.password_message),
                        modifier = Modifier.fillMaxWidth(),
                        color = colors.text.primary,
                        typeScale = TypeScale(Typography.Style.BODY, Typography.DisplayStyle.MEDIUM),
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    SalesIQText(
                        stringResource(R.string.password_hint),
                        modifier = Modifier.fillMaxWidth(),
                        color = colors.text.secondary,
                        typeScale = TypeScale(Typography.Style.BODY, Typography.DisplayStyle.MEDIUM),
                    )
                    // Masking only changes what is drawn. passwordState always holds the plain
                    // text, and that is what onConfirm receives.
                    OutlinedTextField(
                        value = passwordState.value,
                        trailingIcon = {
                            IconButton(onClick = { isVisibleState.value = !isVisibleState.value }) {
                                // The icon reflects the current state: the open eye while the text
                                // is drawn in plain, the crossed eye while it is masked.
                                Icon(
                                    imageVector = if (isVisibleState.value) Icons.Filled.Visibility else Icons.Filled.VisibilityOff,
                                    contentDescription = "password",
                                    tint = colors.text.secondary,
                                )
                            }
                        },
                        onValueChange = {
                            if (it.length <= 15) {
                                // Example: with 15 characters in the field, typing a sixteenth
                                // keeps the 15 and shows the error. Deleting one then accepts the
                                // 14-character edit and hides the error.
                                passwordState.value = it
                                tooLongState.value = false
                            } else {
                                tooLongState.value = true
                            }
                        },
                        modifier = Modifier.fillMaxWidth(),
                        textStyle = TextStyle(
                            color = if (colors.isLightTheme) SalesIQColors.DarkSurface else SalesIQColors.lightThemeSurface,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal,
                            letterSpacing = 0.25.sp,
                            lineHeight = 20.sp,
                        ),
                        placeholder = { Text(stringResource(R.string.enter_password), color = colors.text.tertiary) },
                        visualTransformation = if (isVisibleState.value) VisualTransformation.None else PasswordVisualTransformation(),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                        singleLine = true,
                        shape = RoundedCornerShape(6.dp),
                        colors = androidx.compose.material3.OutlinedTextFieldDefaults.colors(
                            focusedContainerColor = colors.surface.primary,
                            unfocusedContainerColor = colors.surface.primary,
                            cursorColor = colors.themeColor,
                            focusedBorderColor = colors.surfaces.outline,
                            unfocusedBorderColor = colors.surfaces.outline,
                        ),
                    )
                    // The error text uses the theme colour rather than a separate error colour. It
                    // stays visible until the next accepted edit.
                    if (tooLongState.value) {
                        Spacer(modifier = Modifier.height(4.dp))
                        SalesIQText(
                            stringResource(R.string.password_too_long),
                            modifier = Modifier.fillMaxWidth(),
                            color = colors.themeColor,
                            typeScale = TypeScale(Typography.Style.BODY, Typography.DisplayStyle.SMALL),
                        )
                    } else {
                        // Keeps room for the error line so the layout does not jump
                        Spacer(modifier = Modifier.height(20.dp))
                    }

                    Spacer(modifier = Modifier.height(4.dp))
                }
                // The actions are right-aligned, with cancel first and submit at the far end.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(24.dp),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Cancel calls the same onDismiss as a back press, so both paths reach the
                    // view model's dismiss handler as wired in ReportScreenBody.
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(100.dp))
                            .clickable { onDismiss() }
                            .padding(horizontal = 12.dp, vertical = 10.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        SalesIQText(
                            stringResource(R.string.cancel),
                            color = colors.themeColor,
                            typeScale = TypeScale(Typography.Style.LABEL, Typography.DisplayStyle.LARGE),
                        )
                    }
                    Spacer(modifier = Modifier.width(20.dp))
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(100.dp))
                            .clickable {
                                // A tap with fewer than 3 characters does nothing and shows no
                                // message. The label below turns to the theme colour as soon as
                                // one character is typed.
                                if (passwordState.value.length >= 3) {
                                    onConfirm(passwordState.value)
                                }
                            }
                            .padding(horizontal = 12.dp, vertical = 10.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        SalesIQText(
                            stringResource(R.string.submit),
                            color = if (passwordState.value.isNotEmpty()) colors.themeColor else colors.text.tertiary.copy(alpha = 0.38f),
                            typeScale = TypeScale(Typography.Style.LABEL, Typography.DisplayStyle.LARGE),
                        )
                    }
                }
            }
        }
    }

    // ------------------------------------------------------------------
    // Navigation
    // ------------------------------------------------------------------

    private fun navigateToDetail(sectionKey: String) {
        // Both values go as plain string extras. The report type is sent as its string value, not
        // as the enum, and the section key comes from detailKeyOf or is the fixed feedback key.
        val args = Bundle().apply {
            putString("report_type", viewModel.reportType.value)
            putString("section_key", sectionKey)
        }
        // No navigation options are passed, so the action's own settings from the graph apply.
        findNavController().navigate(
            R.id.action_reportFragment_to_reportsDetailViewFragment,
            args,
            null
        )
    }

    /**
     * The detail screen's key of a table section, by the section's title (the keys the detail
     * view model loads); a table with no detail view gives null.
     */
    private fun detailKeyOf(titleRes: Int): String? = when (titleRes) {
        // Matched by string resource id. A table with more than five rows whose title is not
        // listed here still shows the view-all text, but the tap maps to null and no navigation
        // happens.
        R.string.zosalesiq_visits_by_region -> "brand_visits_by_region"
        R.string.reports_op_operator_availability -> "operator_availability"
        R.string.reports_op_chat_load_distribution -> "operator_chat_load"
        R.string.reports_long_running_chats -> "long_running_chats"
        R.string.reports_ongoing_calls -> "ongoing_calls"
        R.string.reports_operator_engagement -> "operator_engagement"
        else -> null
    }

    // ------------------------------------------------------------------
    // Compose UI
    // ------------------------------------------------------------------

    @Composable
    private fun ReportScreenContent() {
        // Theme, mode and font are read from stored preferences each time this wrapper composes.
        // Mode and font are compared with 1, so any other stored value gives the dark theme and
        // the default font.
        SalesIQTheme(
            themeId = AppearancesUtil.getThemeColorPref(),
            isLightTheme = AppearancesUtil.getThemeMode() == 1,
            useAppFont = AppearancesUtil.getFontType() == 1
        ) {
            // Everything the screen draws sits inside this theme, so MaterialTheme.salesIQColors
            // below resolves to the chosen palette.
            ReportScreenBody()
        }
    }

    @Composable
    private fun ReportScreenBody() {
        // appliedFilters maps each report type to its own map of field to selected ids. Only the
        // current type's entry is used here.
        val filters by viewModel.appliedFilters.collectAsState()
        // Passed down as isFilterLoading, and from ReportsView into ReportTypeSection as its
        // isFilterApplied argument.
        val isFetching by viewModel.isFetchingData.collectAsState()
        // A report type with no entry yet falls back to no filters.
        val appliedFilters = filters[viewModel.reportType] ?: emptyMap()

        // A Box so the not-enabled overlay and the export dialogs can be stacked over the report
        // column.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.salesIQColors.surface.primary, RectangleShape)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
            ) {
                // Both callbacks run in the fragment: clearing goes straight to the view model,
                // and a chip tap opens the sheet for that field through openFilterSheet.
                ReportsView(
                    appliedFilters = appliedFilters,
                    isFilterLoading = isFetching,
                    onClearFilters = { viewModel.clearFilters() },
                    onChipClick = { field -> openFilterSheet(field) }
                )
            }

            // ── Export password dialog ────────────────────────────────────────────
            val pendingExport by viewModel.pendingExportParams.collectAsState()

            // ── Export feedback ───────────────────────────────────────────────────
            val exportState by viewModel.exportState.collectAsState()
            // Keyed on the state, so this reruns whenever the export state changes. An error is
            // shown once as a long toast and then handed back through resetExport. Other states
            // are left to the snackbar collector started in onViewCreated.
            LaunchedEffect(exportState) {
                when (val state = exportState) {
                    is ExportState.Error -> {
                        Toast.makeText(
                            requireContext(),
                            state.message,
                            Toast.LENGTH_LONG
                        ).show()
                        viewModel.resetExport()
                    }

                    else -> Unit
                }
            }

            // Drawn after the report column inside the same Box, so it covers the report. The
            // report itself is still composed and fetched underneath.
            if (!viewModel.isReportsEnabled) {
                ReportsNotEnabled()
            }

            // Non-null while an export is waiting for its password step. The view model's confirm
            // or dismiss handlers are what move it on.
            pendingExport?.let {
                // Read from the portal configuration once per pending export value. A missing
                // configuration, data-privacy block or flag counts as not protected.
                val isPasswordProtected = remember(it) {
                    PortalsUtil.getPortalConfigurations()?.dataPrivacy?.passwordProtected == true
                }
                // Only a protected portal shows the dialog. The password typed there is passed on
                // as plain text.
                if (isPasswordProtected) {
                    PasswordDialog(
                        onConfirm = { pass -> viewModel.onPasswordConfirmed(pass) },
                        onDismiss = { viewModel.onPasswordDialogDismissed() },
                    )
                } else {
                    // Without a password the export is confirmed with null straight away. Keying
                    // on the pending params runs this once per request rather than on every
                    // recomposition.
                    LaunchedEffect(it) { viewModel.onPasswordConfirmed(null) }
                }
            }
        }
    }

    // ------------------------------------------------------------------
    // Filter sheets
    // ------------------------------------------------------------------

    private fun openFilterSheet(filterType: ReportFilterField) {
        // Read from the flow's current value rather than collected, because this runs in a click
        // handler outside composition.
        val currentFilterMap = viewModel.appliedFilters.value[viewModel.reportType] ?: emptyMap()
        if (filterType == ReportFilterField.DATE) {
            // A report type with no stored date choice opens the sheet with TODAY as the initial
            // selection.
            val dateFilter = viewModel.appliedDateFilter.value[viewModel.reportType] ?: ReportViewModel.DateFilter.TODAY
            // The activity is handed to the date sheet for its range picker, while the sheet
            // itself is shown on parentFragmentManager.
            val activity = requireActivity()
            GenericFilterBottomSheet.show(parentFragmentManager) { sheet ->
                sheet.topContent = { dismiss, _, _ ->
                    DateFilterContent(sheet, dateFilter, activity, dismiss)
                }
            }
        } else {
            // The ids already applied for this field. A field with no entry opens with an empty
            // selection.
            val selected = currentFilterMap[filterType] ?: emptySet()
            // The item list is requested before the sheet opens. The sheet content collects
            // filterItems, so rows appear when the fetch delivers them.
            viewModel.fetchFilterData(filterType)
            GenericFilterBottomSheet.show(parentFragmentManager) { sheet ->
                configureFilterSheet(selected, filterType, sheet)
            }
        }
    }

    /**
     * Wires a multi-select sheet: the searchable list on top and the apply bar at the bottom. Both
     * read and write the sheet's selectedIdsFlow, which is the only place the pending choice
     * lives.
     */
    private fun configureFilterSheet(
        selected: Set<String>,
        filter: ReportFilterField,
        bottomSheet: GenericFilterBottomSheet,
    ) {
        // Seeds the sheet with the applied ids. The same set is passed to the bottom bar as the
        // baseline, so apply starts disabled until the selection differs.
        bottomSheet.setSelectedIds(selected)
        // The first lambda parameter is the sheet's dismiss callback. The third is the sheet
        // handed to GenericFilterContent for drag and dismiss control.
        bottomSheet.topContent = { dismiss, _, sheet ->
            GenericFilterContent(this@ReportFragment, bottomSheet, filter, dismiss, sheet)
        }
        bottomSheet.bottomBarContent = {
            MultiSelectFilterBottomBar(bottomSheet, selected, filter)
        }
    }

    /**
     * Bottom bar of a multi-select sheet. It shows how many ids are picked and owns the apply
     * button that writes them to the view model for one field.
     */
    @Composable
    private fun MultiSelectFilterBottomBar(
        sheet: GenericFilterBottomSheet,
        initialSelection: Set<String>,
        field: ReportFilterField
    ) {
        // Collected so the count and the enabled state follow every toggle and clear made in the
        // list above.
        val selected by sheet.selectedIdsFlow.collectAsState()
        // Apply is only enabled once the selection differs from the one the sheet opened with.
        // The comparison uses Set equality, so {"a","b"} and {"b","a"} count as unchanged.
        val changed = selected != initialSelection

        HorizontalDivider(color = MaterialTheme.salesIQColors.surfaces.separator)
        Row(
            modifier = Modifier
                .fillMaxWidth(1f)
                // The row's own click handler is a no-op, so tapping the row itself does nothing.
                .clickable(onClick = {})
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Example: three ids selected shows "3" above the selected label. An empty selection
            // shows neither, leaving only the column's vertical padding.
            Column(modifier = Modifier.padding(vertical = 11.dp)) {
                if (selected.isNotEmpty()) {
                    SalesIQText(
                        text = selected.size.toString(),
                        color = MaterialTheme.salesIQColors.text.primary,
                        fontWeight = FontWeight.Bold,
                        typeScale = TypeScale(Typography.Style.TITLE, Typography.DisplayStyle.MEDIUM)
                    )
                    Spacer(Modifier.height(2.dp))
                    SalesIQText(
                        text = stringResource(R.string.reports_filter_selected),
                        color = MaterialTheme.salesIQColors.text.secondary,
                        typeScale = TypeScale(Typography.Style.BODY, Typography.DisplayStyle.SMALL)
                    )
                }
            }
            // Reads selectedIdsFlow.value at tap time rather than the collected value, then closes
            // the sheet. Clearing a sheet that opened with ids counts as a change, so an empty set
            // can be applied this way.
            Button(
                onClick = {
                    @Suppress("UNCHECKED_CAST")
                    viewModel.applyMultiFilter(field, sheet.selectedIdsFlow.value as Set<String>)
                    sheet.dismiss()
                },
                modifier = Modifier
                    .padding(vertical = 12.dp)
                    .size(width = 84.dp, height = 40.dp),
                enabled = changed,
                shape = RoundedCornerShape(100),
                colors = ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.salesIQColors.themeColor,
                    disabledContainerColor = MaterialTheme.salesIQColors.text.primary.copy(alpha = 0.12f)
                )
            ) {
                // The label colour follows the same changed flag as the button, full contrast when
                // enabled and faded at 38% when not.
                SalesIQText(
                    text = stringResource(R.string.reports_filter_apply),
                    color = if (changed) {
                        MaterialTheme.salesIQColors.font.onPrimary
                    } else {
                        MaterialTheme.salesIQColors.text.primary.copy(alpha = 0.38f)
                    },
                    maxLines = 1,
                    typeScale = TypeScale(Typography.Style.LABEL, Typography.DisplayStyle.LARGE)
                )
            }
        }
        // Dividers above and below frame the bar against the list and the sheet edge.
        HorizontalDivider(color = MaterialTheme.salesIQColors.surfaces.separator)
    }

    /**
     * Content of the date filter sheet: header, the options matching the search query (or a
     * no-data message) and, when requested, the custom date range picker.
     */
    @Composable
    private fun ColumnScope.DateFilterContent(
        sheet: GenericFilterBottomSheet,
        dateFilter: ReportViewModel.DateFilter,
        activity: FragmentActivity,
        dismiss: () -> Unit,
    ) {
        // These sheet-local states are seeded from the view model only on first composition, so
        // edits here stay local until confirmed or cleared.
        var sheetDateKey by remember { mutableStateOf<String?>(dateFilter.id) }
        // Opened by a tap on the custom-range option and closed by both picker callbacks. While
        // true, DateRangePickerDialog is composed and keeps the picker on screen.
        var datePickerShown by remember { mutableStateOf(false) }
        // A zero bound stands for an unset end of the range. The custom label, the dismiss
        // fallback and the picker's preselection all test for zero.
        var sheetFrom by remember { mutableLongStateOf(viewModel.appliedCustomFrom[viewModel.reportType] ?: 0L) }
        var sheetTo by remember { mutableLongStateOf(viewModel.appliedCustomTo[viewModel.reportType] ?: 0L) }
        // Starts empty, so every DateFilter option is listed at first.
        val searchQuery by remember { mutableStateOf("") }
        val listState = rememberLazyListState()
        // Derived so that LaunchedEffect below only sees changes of the at-top flag, not every
        // scroll offset.
        val atTop by remember {
            derivedStateOf { listState.firstVisibleItemIndex == 0 && listState.firstVisibleItemScrollOffset == 0 }
        }
        // Restarts each time the list reaches or leaves the top.
        LaunchedEffect(atTop) { sheet.setDraggable(atTop) }

        // One option per DateFilter entry, in declaration order.
        val options = ReportViewModel.DateFilter.entries
        // The label test ignores case. The filtered list is rebuilt only when the query changes.
        val filteredOptions = remember(searchQuery) {
            // Labels are resolved with the fragment's resources for the match. The row text below
            // resolves the same resource through stringResource.
            options.filter { getString(it.labelRes).contains(searchQuery, ignoreCase = true) }
        }
        // The title is resolved through the sheet's getString, while the option labels use the
        // fragment's.
        val title = sheet.getString(ReportFilterField.DATE.labelRes)
        // True once any key is set, so the header offers clear. After a clear it turns false and
        // the clear link disappears.
        val hasDateSelection = !sheetDateKey.isNullOrEmpty()
        FilterSheetHeader(
            title,
            hasDateSelection,
            // Clears the sheet-local key, so the header's clear takes effect immediately.
            { sheetDateKey = null },
            { dismiss() },
        )
        // The no-result view needs a non-empty query. An empty query always takes the list branch,
        // even with no options.
        if (filteredOptions.isEmpty() && searchQuery.isNotEmpty()) {
            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .background(MaterialTheme.salesIQColors.surface.primary, RectangleShape),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                NoDataFoundImage()
                SalesIQText(
                    text = stringResource(R.string.no_result_found_search),
                    modifier = Modifier.padding(top = 22.dp),
                    color = MaterialTheme.salesIQColors.text.primary,
                    typeScale = TypeScale(Typography.Style.BODY, Typography.DisplayStyle.LARGE),
                )
            }
        } else {
            // The list shares listState with the at-top check, so dragging the sheet is only
            // enabled when this list is scrolled fully up.
            LazyColumn(modifier = Modifier.weight(1f), state = listState) {
                items(filteredOptions) { item ->
                    // Selection is checked against the sheet's own selected id.
                    val selected = item.id == sheetDateKey
                    // A custom-range item shows its formatted range only when both sheet bounds
                    // are nonzero. A zero on either bound falls back to the custom range label.
                    val label = if (item.isCustom && sheetFrom != 0L && sheetTo != 0L) {
                        // Example: reopening the sheet after a custom range was applied seeds
                        // sheetFrom and sheetTo from the view model, so this row shows the applied
                        // range instead of the plain label.
                        viewModel.getFormattedCustomRangeLabel(sheetFrom, sheetTo)
                    } else {
                        stringResource(item.labelRes)
                    }
                    // One handler is shared by the row and its radio button, so tapping either
                    // does the same thing.
                    val onSelect = {
                        // The id is set before branching, so a custom-range item is marked
                        // selected before any range is applied.
                        sheetDateKey = item.id
                        if (item.isCustom) {
                            datePickerShown = true
                        } else {
                            // A fixed option resets the custom bounds, applies that option with
                            // zero bounds and closes the sheet at once. No further confirmation is
                            // needed.
                            sheetFrom = 0L
                            sheetTo = 0L
                            viewModel.applyDateFilter(item.id, 0L, 0L)
                            dismiss()
                        }
                    }
                    Row(
                        modifier = Modifier.fillMaxWidth().clickable(onClick = onSelect),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The radio reflects the sheet-local key, so it can differ from the
                        // applied filter until something is applied.
                        RadioButton(
                            selected = selected,
                            onClick = onSelect,
                            colors = RadioButtonDefaults.colors(
                                selectedColor = MaterialTheme.salesIQColors.themeColor,
                                unselectedColor = MaterialTheme.salesIQColors.text.secondary,
                            ),
                        )
                        SalesIQText(
                            text = label,
                            modifier = Modifier.weight(1f),
                            color = MaterialTheme.salesIQColors.text.primary,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            typeScale = TypeScale(Typography.Style.BODY, Typography.DisplayStyle.LARGE),
                        )
                    }
                }
            }
        }
        if (datePickerShown) {
            // Uses the activity captured when the sheet was opened. The picker is shown on that
            // activity's fragment manager.
            DateRangePickerDialog(
                activity = activity,
                startDateMillis = sheetFrom,
                endDateMillis = sheetTo,
                onDismissRequest = {
                    datePickerShown = false
                    // A zero bound means that end of the range was never picked, so the
                    // selection falls back to the applied filter: a half-set custom range is
                    // never kept.
                    if (sheetFrom == 0L || sheetTo == 0L) {
                        // Example: with TODAY applied and no stored custom bounds, tapping custom
                        // range and cancelling the picker puts the radio back on TODAY. With
                        // stored custom bounds the custom option stays selected.
                        sheetDateKey = dateFilter.id
                    }
                },
                onConfirm = { from, to ->
                    // The picker is hidden and the bounds are stored before the view model is
                    // told. The sheet is dismissed last, after the filter is applied.
                    datePickerShown = false
                    sheetFrom = from
                    sheetTo = to
                    viewModel.applyDateFilter(ReportViewModel.DateFilter.CUSTOM_RANGE.id, from, to)
                    dismiss()
                },
            )
        }
    }

    // ------------------------------------------------------------------
    // Actions
    // ------------------------------------------------------------------

    fun onExportReport() {
        // Shown on the child fragment manager, which is where onViewCreated listens for the
        // sheet's "export_request" result.
        ReportExportFragment.show(viewModel.reportType.value, childFragmentManager)
    }

    fun onRefreshReport() {
        // Public so that code holding the fragment can trigger a fetch for the current type. The
        // refresh flow in onViewCreated makes the same call.
        viewModel.fetchCurrentReport()
    }

    // Result of the export sheet: turns the returned bundle into export parameters
    private fun onExportParamsRequested(bundle: Bundle) {
        // Every key has a fallback: an empty name, XLS, brand reports, TODAY and zero custom
        // bounds. So a partial bundle still yields a full set of parameters.
        val fileName = bundle.getString("file_name", "")
        val fileFormat = bundle.getString("file_format", "XLS")
        val rawReportType = bundle.getString("report_type", ReportsType.BrandReports.value)
        val dateFilterId = bundle.getString("date_filter_id", ReportViewModel.DateFilter.TODAY.id)
        val customFrom = bundle.getLong("custom_from", 0L)
        val customTo = bundle.getLong("custom_to", 0L)

        // An unknown type string also falls back to BrandReports, so the lookup never fails.
        val reportType = ReportsType.entries.firstOrNull { it.value == rawReportType } ?: ReportsType.BrandReports

        val params = PendingExportParams(fileName, fileFormat, reportType, dateFilterId, customFrom, customTo)
        // Handing the parameters to the view model is what fills pendingExportParams, which
        // ReportScreenBody watches to show or skip the password dialog.
        viewModel.onExportParamsReceived(params)
    }

    /**
     * The fixed URL is first matched against the platform's web-URL pattern. If it does not match,
     * nothing happens.
     */
    private fun openPricingPage() {
        val pricingUrl = "https://www.product.example/pricing.html"
        if (Patterns.WEB_URL.matcher(pricingUrl).matches()) {
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.setData(Uri.parse(pricingUrl))
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // Started from the application context, which has no task of its own, so the
                // new-task flag set above is required.
                SalesIQApplication.getAppContext().startActivity(intent)
            } catch (e: Exception) {
                // Any failure to start the viewer is only printed to the log, and the user sees no
                // message.
                e.printStackTrace()
            }
        }
    }

    /**
     * Builds the transcript screen's arguments from one conversation. It navigates only while this
     * fragment is the current destination.
     */
    private fun openChatScreen(conversation: Conversation) {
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
        // Checking the current destination means a call arriving after the graph has left this
        // screen does nothing, instead of navigating from the wrong place.
        val currentDestId = findNavController().currentDestination?.id
        if (currentDestId == R.id.reportFragment) {
            // Only the action id is taken from the generated directions. The arguments travel in
            // the hand-built bundle above.
            findNavController().navigate(ReportFragmentDirections.actionReportFragmentToChatTranscriptFragment().actionId, chatBundle, null)
        }
    }

    // Overlay shown over the report when reports are not part of the current plan
    @Composable
    private fun BoxScope.ReportsNotEnabled() {
        // The text colours are taken from the theme, while the veil colour is picked directly from
        // theme mode below.
        val theme = MaterialTheme.salesIQColors
        val textColors = theme.text
        // The veil is the light surface colour on a light theme and the dark one otherwise, the
        // reverse of the title colour choice in PasswordDialog.
        val surface = if (theme.isLightTheme) SalesIQColors.lightThemeSurface else SalesIQColors.DarkSurface
        // All four gradient stops are the same colour, so the background draws as an even veil at
        // 90% opacity over the report.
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
                // The image is drawn at a fixed 110dp whatever the screen size.
                Image(
                    painter = painterResource(R.drawable.ic_jet_icon),
                    contentDescription = "locked",
                    modifier = Modifier.size(110.dp),
                )
                Spacer(modifier = Modifier.height(12.dp))
                SalesIQText(
                    text = stringResource(R.string.reports_not_enabled_title),
                    color = textColors.primary,
                    typeScale = TypeScale(Typography.Style.TITLE, Typography.DisplayStyle.MEDIUM),
                )
                Spacer(modifier = Modifier.height(6.dp))
                SalesIQText(
                    text = stringResource(R.string.reports_not_enabled_desc),
                    color = textColors.secondary,
                    textAlign = TextAlign.Center,
                    typeScale = TypeScale(Typography.Style.BODY, Typography.DisplayStyle.MEDIUM),
                )
                Spacer(modifier = Modifier.height(24.dp))
                // The button has a fixed 200dp width and opens the pricing page in another app
                // through openPricingPage.
                Button(
                    onClick = { openPricingPage() },
                    modifier = Modifier.width(200.dp),
                    shape = RoundedCornerShape(100),
                    colors = ButtonDefaults.buttonColors(containerColor = theme.themeColor),
                ) {
                    PricingButtonContent(theme)
                }
            }
        }
    }

    @Composable
    private fun RowScope.PricingButtonContent(theme: SalesIQColors) {
        // An extension on RowScope so it can be the content of the Button above.
        SalesIQText(
            text = stringResource(R.string.reports_upgrade),
            color = theme.font.onPrimary,
            typeScale = TypeScale(Typography.Style.LABEL, Typography.DisplayStyle.LARGE),
        )
    }

    /**
     * With reports disabled, no icons are shown. Live Insights gets only refresh, in the primary
     * slot. Other reports move refresh to the secondary slot and put export in the primary one.
     * Both refresh slots call the same view-model method.
     */
    private fun updateAppBarIcons() {
        // Called from onResume, so the icons are recomputed on every resume, which follows the
        // report type being set in onCreateView.
        if (!viewModel.isReportsEnabled) {
            clearAppBarTrailingIcons()
        } else if (viewModel.reportType == ReportsType.LiveInsights) {
            // The refresh and export icons only signal the view model. onViewCreated collects
            // refreshClicked and exportClicked and performs the actions.
            setAppBarPrimaryTrailingIcon(
                R.drawable.ic_outline_refresh_24px,
                getString(R.string.reports_refresh)
            ) { viewModel.onRefreshIconClicked() }
        } else {
            setAppBarSecondaryTrailingIcon(
                R.drawable.ic_outline_refresh_24px,
                getString(R.string.reports_refresh)
            ) { viewModel.onRefreshIconClicked() }
            setAppBarPrimaryTrailingIcon(
                R.drawable.ic_export,
                getString(R.string.reports_export)
            ) { viewModel.onExportIconClicked() }
        }
    }

    // ------------------------------------------------------------------
    // Sections
    // ------------------------------------------------------------------

    /**
     * Defaults are read from AppUtils on each call; compact is true on anything that is not a
     * tablet.
     */
    @Composable
    fun GetReportContent(
        sectionData: ReportSection,
        compact: Boolean = !AppUtils.isTablet(),
        landscape: Boolean = AppUtils.isLandscape(),
        modifier: Modifier = Modifier
    ) {
        // Every section kind goes through ReportSectionCard except EmptyReportSection, which
        // Logger5.IconTitleSection draws instead.
        when (sectionData) {
            is CardSection -> {
                // compact and landscape reach only the card, bar chart and semi-donut content.
                // Tables and feedback take the section alone.
                ReportSectionCard(getString(sectionData.titleRes), modifier) {
                    CardSectionContent(sectionData, compact, landscape)
                }
            }
            is BarChartSection -> {
                ReportSectionCard(getString(sectionData.titleRes), modifier, iconRes = sectionData.iconRes) {
                    BarChartSectionContent(sectionData, compact, landscape)
                }
            }
            is TableReportSection -> {
                // In landscape the table card gets a fixed height of 325dp.
                ReportSectionCard(
                    getString(sectionData.title),
                    if (landscape) modifier.height(325.dp) else modifier,
                    // The view-all text is passed only when the table holds more rows than the
                    // five shown. For example, seven rows show five and get the text.
                    if (sectionData.rows.size > 5) getString(R.string.reports_view_all) else null,
                    { detailKeyOf(sectionData.title)?.let { navigateToDetail(it) } },
                ) {
                    // The card caps the visible rows at five, which is why the view-all test above
                    // compares the row count against five.
                    TableSectionContent(sectionData)
                }
            }
            is SemiDonutData -> {
                ReportSectionCard(
                    getString(sectionData.title),
                    modifier,
                    iconRes = sectionData.icon,
                ) {
                    SemiDonutContent(sectionData, compact, landscape)
                }
            }
            is FeedbackData -> {
                // The same view-all text as the table card, here passed whenever the feedback
                // data is non-empty.
                ReportSectionCard(
                    getString(R.string.reports_chat_feedback),
                    modifier,
                    if (sectionData.data.isNotEmpty()) getString(R.string.reports_view_all) else null,
                    { navigateToDetail("feedback") },
                ) {
                    // Feedback always leads to the fixed "feedback" key rather than going through
                    // detailKeyOf.
                    FeedbackContent(sectionData)
                }
            }
            is EmptyReportSection -> {
                // Empty sections get only a title and an icon, with no content.
                Logger5.IconTitleSection(getString(sectionData.titleRes), modifier, sectionData.iconRes)
            }
        }
    }

    /**
     * Card of one report section: the title row (icon, title and, when given, a view-all text on
     * the right) above the section's content.
     */
    @Composable
    private fun ReportSectionCard(
        title: String,
        modifier: Modifier = Modifier,
        actionText: String? = null,
        onAction: () -> Unit = {},
        iconRes: Int? = null,
        content: @Composable ColumnScope.() -> Unit,
    ) {
        // One shape is shared by the border and the background, so both follow the same 16dp
        // corners.
        val shape = RoundedCornerShape(16.dp)
        Column(
            modifier = modifier.fillMaxWidth()
                .border(1.dp, MaterialTheme.salesIQColors.surfaces.outline, shape)
                .background(MaterialTheme.salesIQColors.surface.primary, shape)
                .padding(horizontal = 18.dp, vertical = 18.dp)
        ) {
            // The title takes the leftover width, so the optional action text stays at the right
            // edge however long the title is.
            Row(verticalAlignment = Alignment.CenterVertically) {
                if (iconRes != null) {
                    Icon(
                        painter = painterResource(iconRes),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        tint = MaterialTheme.salesIQColors.text.tertiary
                    )
                    Spacer(Modifier.width(8.dp))
                }
                SalesIQText(
                    text = title,
                    modifier = Modifier.weight(1f),
                    color = MaterialTheme.salesIQColors.text.primary,
                    typeScale = TypeScale(Typography.Style.TITLE, Typography.DisplayStyle.MEDIUM)
                )
                if (actionText != null) {
                    SalesIQText(
                        text = actionText,
                        modifier = Modifier.clickable(onClick = onAction),
                        color = MaterialTheme.salesIQColors.themeColor,
                        typeScale = TypeScale(Typography.Style.LABEL, Typography.DisplayStyle.LARGE)
                    )
                }
            }
            Spacer(Modifier.height(16.dp))
            // The content runs in the card's Column scope, so sections can use weight and other
            // column modifiers.
            content()
        }
    }

    @Composable
    fun ReportsView(
        appliedFilters: Map<ReportFilterField, Set<String>>,
        isFilterLoading: Boolean,
        onClearFilters: () -> Unit,
        onChipClick: (ReportFilterField) -> Unit
    ) {
        // The list of sections for the current report type. Its order is what the landscape index
        // lists below refer to.
        val state by viewModel.reports.collectAsState()
        val scrollState = rememberScrollState()
        val isLandscape = AppUtils.isLandscape()
        val selectedDateRange by viewModel.selectedDateText.collectAsState()
        // A report type with no stored date text shows the TODAY label instead.
        val dateDisplayText =
            selectedDateRange[viewModel.reportType] ?: getString(ReportViewModel.DateFilter.TODAY.labelRes)

        // The scroll state is saveable and can come back at a stored position. When sections are
        // already loaded, it is moved to the top once each time this enters composition.
        LaunchedEffect(Unit) {
            if (viewModel.reports.value.isNotEmpty()) {
                scrollState.scrollTo(0)
            }
        }
        // The whole report, including the type section, scrolls as one column, not as a lazy list,
        // so every section is composed at once.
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
                    // Example: for brand reports, sections 0, 3 and 5 go left, 1, 2, 4 and 6 go
                    // right, and there is no full-width row.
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

                    // Live insights lists start at 2 because sections 0 and 1 are drawn side by
                    // side in the row above the columns.
                    ReportsType.LiveInsights -> listOf(
                        listOf(2),
                        listOf(3),
                        listOf(4, 5)
                    )
                }

                if (viewModel.reportType == ReportsType.LiveInsights) {
                    val size = state.size
                    // With fewer than two sections this row is skipped. Sections 0 and 1 are then
                    // not drawn at all in landscape, because no list names them.
                    if (size >= 2) {
                        Row(
                            verticalAlignment = Alignment.Top
                        ) {
                            // Weights 3 and 2 give the first section three fifths of the width
                            // left after the 12dp spacer.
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

                // The two columns are top-aligned and each takes half the width, so cards of
                // different heights do not stretch to match.
                Row(
                    modifier = Modifier.fillMaxHeight(),
                    verticalAlignment = Alignment.Top
                ) {
                    Column(
                        modifier = Modifier.weight(1f)
                    ) {
                        // Indices past the end of state are skipped, so a list that is still
                        // loading shows only the sections that exist.
                        firstRowSections.forEach { index ->
                            if (index < state.size) {
                                GetReportContent(state[index])
                                Spacer(modifier = Modifier.height(12.dp))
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
                                Spacer(modifier = Modifier.height(12.dp))
                            }
                        }
                    }
                }

                // Full-width sections come after both columns, in list order.
                thirdRowSections.forEach { index ->
                    if (index < state.size) {
                        GetReportContent(state[index])
                        Spacer(modifier = Modifier.height(12.dp))
                    }
                }
            } else {
                // In portrait every section is drawn in its loaded order, one per row.
                state.forEach { section ->
                    GetReportContent(section)
                    Spacer(modifier = Modifier.height(12.dp))
                }
            }
        }
    }

    // ------------------------------------------------------------------
    // Lifecycle
    // ------------------------------------------------------------------

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base class's view is not used; this method returns its own ComposeView.
        super.onCreateView(inflater, container, savedInstanceState)

        // No arguments, or no type in them, means brand reports.
        val requestedTypeValue = arguments?.getString("report_type")
            ?: ReportsType.BrandReports.value
        // A type string that matches no entry also falls back to brand reports.
        val requestedType =
            ReportsType.entries.find { it.value == requestedTypeValue } ?: ReportsType.BrandReports

        // Check if portal changed and clear filters (at view creation)
        val isPortalChanged = viewModel.checkAndHandlePortalChange()
        // Compared before setReportType, while the view model still holds the previous type.
        // Swapping these two lines would always report no change.
        val isTypeChanged = viewModel.reportType != requestedType

        viewModel.setReportType(requestedType)

        // Fetch data if type/portal changed or list is empty
        if (isPortalChanged || isTypeChanged || viewModel.reports.value.isEmpty()) {
            // Example: coming back to the same type with sections still loaded and no portal
            // change skips the fetch, and the kept sections are shown at once.
            viewModel.fetchCurrentReport()
        }

        // The when covers every report type, so adding a type means adding a title here and in the
        // landscape layout.
        val titleResId = when (requestedType) {
            ReportsType.BrandReports -> R.string.report_chart_brand_insights
            ReportsType.OperatorReports -> R.string.report_chart_operator_insights
            ReportsType.LiveInsights -> R.string.report_chart_live_insights
        }
        setAppBarTitle(getString(titleResId))
        setAppBarSubTitle("")

        // A new Compose tree is built for each view, while the data it shows lives in the
        // activity-scoped view model.
        return ComposeView(requireContext()).apply {
            setContent {
                ReportScreenContent()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The trailing icons are removed together with the view. updateAppBarIcons puts them back
        // on the next resume.
        clearAppBarTrailingIcons()
    }

    override fun onResume() {
        super.onResume()
        // Icons are set on each resume so they follow the current type and the reports-enabled
        // flag.
        updateAppBarIcons()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each collector is bound to the view lifecycle. It stops with the view, and a new one
        // starts for the next view.
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels a handler still running when a new click event arrives.
            viewModel.refreshClicked.collectLatest {
                viewModel.fetchCurrentReport()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.exportClicked.collectLatest {
                // The export sheet opens from the collected event, so a tap on the app bar icon
                // and a direct call end in the same place.
                onExportReport()
            }
        }

        // The export snackbar is added to the activity once an export leaves the idle state.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.exportState.collectLatest {
                // The collected value is not passed on. addExportSnackbar receives only the
                // fragment and is called for every emission.
                addExportSnackbar(this@ReportFragment)
            }
        }

        // Result of the export sheet
        childFragmentManager.setFragmentResultListener(
            "export_request",
            viewLifecycleOwner
        ) { _, bundle ->
            onExportParamsRequested(bundle)
        }
    }
}

/**
 * Shows the platform's date range picker while composed; a confirmed range is handed to
 * onConfirm, any other close to onDismissRequest. A zero bound opens the picker without a
 * selection.
 */
@Composable
internal fun DateRangePickerDialog(
    activity: FragmentActivity,
    startDateMillis: Long,
    endDateMillis: Long,
    onDismissRequest: () -> Unit,
    onConfirm: (Long, Long) -> Unit,
) {
    // Keyed on the activity only, so new start or end values do not rebuild an open picker. The
    // picker is built and shown once each time this enters composition.
    DisposableEffect(activity) {
        val builder = MaterialDatePicker.Builder.dateRangePicker()
        // Both bounds must be nonzero to preselect a range. Example: a zero start with a set end
        // opens the picker with nothing selected.
        if (startDateMillis != 0L && endDateMillis != 0L) {
            builder.setSelection(androidx.core.util.Pair(startDateMillis, endDateMillis))
        }
        val picker = builder.build()
        // Lets the dismiss listener tell a confirmed close from a cancel. The positive listener
        // sets it before the picker closes itself.
        var confirmed = false
        picker.addOnPositiveButtonClickListener { selection ->
            val from = selection.first
            val to = selection.second
            // A selection with a missing end is ignored. The dismiss that follows then reports it
            // as a cancel.
            if (from != null && to != null) {
                confirmed = true
                onConfirm(from, to)
            }
        }
        picker.addOnDismissListener { if (!confirmed) onDismissRequest() }
        // Shown on the activity's fragment manager under a fixed tag, not on the sheet's own
        // manager.
        picker.show(activity.supportFragmentManager, "report_date_range_picker")
        onDispose {
            // Leaving composition closes a picker that is still attached, for example when
            // datePickerShown turns false. State loss is allowed because this can run after the
            // activity has saved its state.
            if (picker.isAdded) picker.dismissAllowingStateLoss()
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
    // filterItems holds the items of whichever field was fetched last. openFilterSheet requests
    // this field before the sheet is shown.
    val items by fragment.viewModel.filterItems.collectAsState()
    // The sheet-owned selection, which the bottom bar also reads. Nothing here reaches the view
    // model until apply is tapped.
    val selectedIds by filterSheet.selectedIdsFlow.collectAsState()
    // The search text lives only in this composition, so each opening of the sheet starts with an
    // empty query.
    var searchText by remember { mutableStateOf("") }
    val listState = rememberLazyListState()
    // True while the list is scrolled to its very top
    val isListAtTop by remember {
        derivedStateOf {
            listState.firstVisibleItemIndex == 0 && listState.firstVisibleItemScrollOffset == 0
        }
    }

    // Runs again only when the top/not-top flag flips, not on every scroll offset change. The
    // sheet is draggable only while the list sits at its very top.
    LaunchedEffect(isListAtTop) {
        sheet.setDraggable(isListAtTop)
    }

    // Filter items based on search text (case-insensitive substring; an empty query keeps all)
    val filteredItems = items.filter { it.displayName.contains(searchText, ignoreCase = true) }
    // Rebuilt only when items change. Selected ids with no loaded item are dropped from the chip
    // row by mapNotNull, but they stay in the selection.
    val itemMap = remember(items) { items.associateBy { it.id } }
    val selectedItems = selectedIds.mapNotNull { itemMap[it] }
    // Example: with items "Alpha" and "Beta", the query "z" gives an empty list and sets this
    // flag. An empty query never sets it.
    val isSearching = filteredItems.isEmpty() && searchText.isNotEmpty()

    // An empty result makes the sheet non-dismissible; any content allows dismissing.
    LaunchedEffect(isSearching) {
        sheet.setDismissible(!isSearching)
    }

    // Clear is offered only when something is selected and the list is not in its no-result state.
    FilterSheetHeader(
        filterSheet.getString(field.labelRes),
        selectedIds.isNotEmpty() && !isSearching,
        { filterSheet.setSelectedIds(emptySet<String>()) },
        { dismiss() }
    )

    // Each keystroke updates searchText, and the list above is filtered again on that
    // recomposition.
    FilterSearchField(searchText) { searchText = it }

    // Tapping toggles an id: selected ids are removed, and new ones are appended at the end. A
    // new LinkedHashSet is built instead of changing the collected set, so selection order is kept.
    val toggle = { id: String ->
        val updatedIds = if (selectedIds.contains(id)) {
            // Removing from a copy keeps the remaining ids in the order they were picked.
            LinkedHashSet(selectedIds).apply { remove(id) }
        } else {
            LinkedHashSet(selectedIds).apply { add(id) }
        }
        filterSheet.setSelectedIds(updatedIds)
    }

    // The selected chips are hidden while the search shows no results, so the empty-state image
    // has the space to itself.
    if (selectedItems.isNotEmpty() && !isSearching) {
        // Tapping a chip goes through the same toggle as the list, so it removes that id.
        SelectedFilterItems(selectedItems) { item -> toggle(item.id) }
    }

    if (isSearching) {
        Spacer(Modifier.height(16.dp))
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.salesIQColors.surface.primary, RectangleShape),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            NoDataFoundImage()
            SalesIQText(
                stringResource(R.string.no_result_found_search),
                Modifier.padding(top = 22.dp),
                MaterialTheme.salesIQColors.text.primary,
                typeScale = TypeScale(Typography.Style.BODY, Typography.DisplayStyle.LARGE)
            )
        }
    } else {
        // The list leaves 80dp of space after its last row and takes the rest of the sheet's
        // height through weight.
        LazyColumn(
            modifier = Modifier.weight(1f),
            state = listState,
            contentPadding = PaddingValues(bottom = 80.dp),
        ) {
            // Keyed by id so rows keep their identity as the search narrows the list. Lazy list
            // keys must be unique, so duplicate ids in items are not allowed.
            items(
                items = filteredItems,
                key = { entry -> entry.id }
            ) { entry ->
                FilterItemRow(entry, selectedIds.contains(entry.id)) { toggle(entry.id) }
            }
        }
    }
}

/** Title of a filter sheet with a clear link (while [showClear]) and a close icon. */
@Composable
internal fun FilterSheetHeader(
    title: String,
    showClear: Boolean,
    onClear: () -> Unit,
    onClose: () -> Unit,
) {
    // The end padding is smaller than the start padding because the close IconButton brings its
    // own touch padding.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 4.dp, top = 8.dp, bottom = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        SalesIQText(
            text = title,
            modifier = Modifier.weight(1f),
            color = MaterialTheme.salesIQColors.text.primary,
            typeScale = TypeScale(Typography.Style.TITLE, Typography.DisplayStyle.LARGE),
        )
        // The clear link sits between the title and the close icon and shows only while the caller
        // allows it.
        if (showClear) {
            SalesIQText(
                text = stringResource(R.string.reports_filter_clear),
                modifier = Modifier
                    .clip(RoundedCornerShape(100))
                    .clickable(onClick = onClear)
                    .padding(horizontal = 12.dp, vertical = 8.dp),
                color = MaterialTheme.salesIQColors.themeColor,
                typeScale = TypeScale(Typography.Style.LABEL, Typography.DisplayStyle.LARGE),
            )
        }
        // The close icon uses the cancel string as its accessibility description.
        IconButton(onClick = onClose) {
            Icon(
                painter = painterResource(R.drawable.ic_close),
                contentDescription = stringResource(R.string.cancel),
                tint = MaterialTheme.salesIQColors.text.secondary,
            )
        }
    }
}

/** One selectable row of a filter sheet: the entry's name and a checkbox-like radio. */
@Composable
internal fun FilterItemRow(entry: FilterItemModel, selected: Boolean, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(modifier = Modifier.weight(1f)) {
            SalesIQText(
                text = entry.displayName,
                color = MaterialTheme.salesIQColors.text.primary,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                typeScale = TypeScale(Typography.Style.BODY, Typography.DisplayStyle.LARGE),
            )
            // A second, smaller line appears only when subText is non-null.
            entry.subText?.let {
                SalesIQText(
                    text = it,
                    color = MaterialTheme.salesIQColors.text.secondary,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    typeScale = TypeScale(Typography.Style.BODY, Typography.DisplayStyle.SMALL),
                )
            }
        }
        // A material Checkbox whose change callback ignores the new value and calls onClick. So
        // the row and the box toggle the same way, and the checked state always comes from the
        // caller.
        androidx.compose.material.Checkbox(checked = selected, onCheckedChange = { onClick() })
    }
}

/**
 * Full-width empty state for a report: the stacked empty image at 180 by 160dp, a title and a
 * centred description inset by 78dp on each side.
 */
@Composable
fun NoDataFound() {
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
        SalesIQText(
            text = stringResource(id = R.string.reports_no_data_title),
            color = MaterialTheme.salesIQColors.text.primary,
            typeScale = TypeScale(Typography.Style.LABEL, Typography.DisplayStyle.LARGE)
        )
        Spacer(modifier = Modifier.height(6.dp))
        SalesIQText(
            text = stringResource(id = R.string.reports_no_data_desc),
            modifier = Modifier.padding(horizontal = 78.dp),
            color = MaterialTheme.salesIQColors.text.secondary,
            textAlign = TextAlign.Center,
            typeScale = TypeScale(Typography.Style.BODY, Typography.DisplayStyle.MEDIUM)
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

        // Both layers get the same modifier as the Box, so they share its size and overlap exactly
        // from the top start. Their colours are resolved from theme attributes through the
        // application context.
        Image(
            painter = painterResource(id = R.drawable.no_match_found_layer1),
            contentDescription = "empty search state",
            modifier = modifier,
            colorFilter = ColorFilter.tint(Color(AppUtils.resolveThemeColor(SalesIQApplication.getAppContext(), R.attr.primary_container)))
        )

        // Drawn second, so this layer sits above the first.
        Image(
            painter = painterResource(id = R.drawable.no_match_found_layer2),
            contentDescription = "empty search state",
            modifier = modifier,
            colorFilter = ColorFilter.tint(Color(AppUtils.resolveThemeColor(SalesIQApplication.getAppContext(), R.attr.link_text)))
        )
    }
}
