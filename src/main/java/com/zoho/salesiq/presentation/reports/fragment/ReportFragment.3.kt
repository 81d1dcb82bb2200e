package com.zoho.salesiq.presentation.reports.fragment

import android.os.Bundle
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.zoho.salesiq.R
import com.zoho.salesiq.presentation.reports.composables.bottomsheets.GenericFilterBottomSheet
import com.zoho.salesiq.presentation.reports.viewmodel.ReportViewModel
import unnamed.AppThemeScaffold
import unnamed.DateFilterOption
import unnamed.DateRangePickerDialog
import unnamed.ExportState
import unnamed.appThemeColors
import unnamed.AppUtils.getPortalConfigurations
import unnamed.themePreferences

class ReportFragment :
    Hilt_ReportFragment() {

    /**
     * Scoped to the activity, so the report type and filters are shared with other fragments of
     * that activity.
     */
    private val viewModel: ReportViewModel by activityViewModels()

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
}
