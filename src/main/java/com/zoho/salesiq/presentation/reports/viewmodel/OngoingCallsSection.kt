/*
 * Builds the ongoing IVR calls table with two columns: the visitor's name with email, and the
 * formatted time spent. Calls are sorted longest first, and the table has no footer. The table is
 * stored in rawSectionData before applyFilters is called.
 */
package com.zoho.salesiq.presentation.reports.viewmodel

import com.zoho.salesiq.R
import com.zoho.salesiq.domain.reports.entities.OngoingCalls

import unnamed.ReportCell
import unnamed.TableReportSection
import unnamed.formatDuration
import unnamed.headerCell

internal class OngoingCallsSection(private val vm: ReportsDetailViewmodel) {
    suspend operator fun invoke(data: OngoingCalls) {
        val ccHeaders = listOf(
            headerCell(2132085146),
            headerCell(2132085092)
        )
        // Calls with equal timeSpent keep their input order, since the sort is stable.
        val rawRows = data.data.sortedByDescending { it.timeSpent }.map {
            listOf(
                ReportCell(text = it.visitorName, email = it.visitorEmail, columnId = 2132085146),
                ReportCell(text = formatDuration(it.timeSpent), columnId = 2132085092)
            )
        }

        val section = TableReportSection(
            title = R.string.ongoing_ivr_calls,
            headerCell = ccHeaders,
            rows = rawRows
        )
        vm.rawSectionData = section
        vm.applyFilters()
    }
}
