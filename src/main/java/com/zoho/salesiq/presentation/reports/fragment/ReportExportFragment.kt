/*
 * Renders a Compose form inside the sheet and sends one fragment result per button press. The file
 * name and format live in remembered Compose state. The date filter and custom range are read from
 * the shared view model only when the button is pressed, so the values sent are those applied at
 * that moment.
 */
package com.zoho.salesiq.presentation.reports.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import com.zoho.salesiq.domain.reports.entities.ReportsType
import com.zoho.salesiq.presentation.reports.viewmodel.ReportViewModel

/**
 * The export sheet of the report screen: asks for a file name and format and hands them, with the
 * report type it was opened on and that type's applied date filter, back to ReportFragment as the
 * "export_request" fragment result.
 */
class ReportExportFragment : Hilt_ReportExportFragment() {

    /**
     * activityViewModels returns the instance owned by the host activity, so the filters read here
     * are the ones the report screen in that activity set.
     */
    private val viewModel: ReportViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // requireArguments throws if the sheet was built without arguments; show always sets them.
        // A bundle lacking report_type falls back to the BrandReports value.
        val reportType = requireArguments().getString(ARG_REPORT_TYPE, ReportsType.BrandReports.value)
        return ComposeView(requireContext()).apply {
            setContent {
                // remember keeps the typed name across recompositions but not across a
                // configuration change, which starts it empty again.
                var fileName by remember { mutableStateOf("") }
                var fileFormat by remember { mutableStateOf(FORMATS.first()) }
                Column(modifier = Modifier.padding(16.dp)) {
                    exportLabelContent()
                    OutlinedTextField(value = fileName, onValueChange = { fileName = it })
                    FORMATS.forEach { format ->
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            RadioButton(selected = fileFormat == format, onClick = { fileFormat = format })
                            Text(format)
                        }
                    }
                    bottomBarContent()
                    // The name is sent exactly as typed, empty included.
                    TextButton(onClick = { sendExportRequest(reportType, fileName, fileFormat) }) {
                        exportActionContent()
                    }
                }
            }
        }
    }

    private fun sendExportRequest(reportType: String, fileName: String, fileFormat: String) {
        // A string matching no ReportsType falls back to BrandReports for the lookups, while the
        // bundle still carries the original string.
        val type = ReportsType.entries.firstOrNull { it.value == reportType } ?: ReportsType.BrandReports
        // A missing filter means TODAY, and missing bounds mean 0L. For example, a type never
        // filtered sends TODAY's id with custom_from 0 and custom_to 0.
        val dateFilter = viewModel.appliedDateFilter.value[type] ?: ReportViewModel.DateFilter.TODAY
        // The listener must be registered under export_request on this same parent manager; if
        // none is active yet, the manager keeps only the latest result.
        parentFragmentManager.setFragmentResult(
            "export_request",
            bundleOf(
                "file_name" to fileName,
                "file_format" to fileFormat,
                "report_type" to reportType,
                "date_filter_id" to dateFilter.id,
                "custom_from" to (viewModel.appliedCustomFrom[type] ?: 0L),
                "custom_to" to (viewModel.appliedCustomTo[type] ?: 0L),
            )
        )
        dismiss()
    }

    companion object {
        private const val ARG_REPORT_TYPE = "report_type"
        private const val TAG = "ReportExportFragment"

        /** The formats ReportExporter sends ("XLS" goes as xlsx, "CSV" as csv). */
        private val FORMATS = listOf("XLS", "CSV")

        fun show(reportType: String, fragmentManager: FragmentManager) {
            ReportExportFragment().apply {
                arguments = bundleOf(ARG_REPORT_TYPE to reportType)
            }.show(fragmentManager, TAG)
        }
    }
}
