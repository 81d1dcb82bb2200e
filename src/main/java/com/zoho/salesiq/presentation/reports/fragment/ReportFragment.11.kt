package com.zoho.salesiq.presentation.reports.fragment

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import com.zoho.salesiq.R
import com.zoho.salesiq.domain.reports.entities.ReportsType
import com.zoho.salesiq.presentation.reports.viewmodel.ReportViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import unnamed.ReportFilterField
import unnamed.ReportTypeSection
import unnamed.getIsLandscape

@AndroidEntryPoint
class ReportFragment : Hilt_ReportFragment() {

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
        val isLandscape = getIsLandscape()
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
