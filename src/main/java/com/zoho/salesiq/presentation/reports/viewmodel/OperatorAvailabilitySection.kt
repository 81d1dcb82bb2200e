/*
 * Turns operator availability data into a table section with a name lookup and a footer. Each
 * operator's available, idle, busy, engaged and break times are shown as shares of that operator's
 * own total. The footer shows the same shares, computed from the averages across all operators.
 * Headers, row cells and footer cells all keep the same seven-column order, and the section is
 * stored in rawSectionData before applyFilters is called.
 */
package com.zoho.salesiq.presentation.reports.viewmodel

import com.zoho.salesiq.R
import com.zoho.salesiq.domain.reports.entities.OperatorAvailability
import com.zoho.salesiq.domain.reports.entities.OperatorStatus

import unnamed.ReportCell
import unnamed.TableReportSection
import unnamed.averageOf
import unnamed.formatElapsedTime
import unnamed.formatPercent
import unnamed.headerCell

/**
 * Builds the operator availability table: one row per operator with the total time
 * and the share of it spent available, idle, busy and engaged, plus a footer with
 * the row count and the figures over all operators.
 */
internal class OperatorAvailabilitySection(private val vm: ReportsDetailViewmodel) {
    suspend operator fun invoke(data: OperatorAvailability) {
        // The status columns are headed by their status instead of a text
        val ccHeaders = listOf(
            headerCell(2132085027),
            headerCell(2132085117),
            ReportCell(text = "", status = OperatorStatus.AVAILABLE, columnId = 2132084799),
            ReportCell(text = "", status = OperatorStatus.IDLE, columnId = 2132084972),
            ReportCell(text = "", status = OperatorStatus.BUSY, columnId = 2132084814),
            ReportCell(text = "", status = OperatorStatus.ENGAGED, columnId = 2132084931),
            ReportCell(text = "", status = OperatorStatus.BREAK, columnId = 2132085190)
        )

        // Keyed by name, so for a duplicate name only the last entry is kept, though each entry
        // still gets its own row.
        val rowsSource = data.data.associateBy { it.name }

        // Rows are sorted by name, and every status cell divides by that operator's own total. For
        // example, 30 available out of a total of 120 is passed as formatPercent(1, 30, 120), a
        // quarter of the total.
        val rawRows = data.data.sortedBy { it.name }.map { op ->
            listOf(
                ReportCell(image = op.imageUrl, text = op.name, isOperator = true, columnId = 2132085027),
                ReportCell(text = formatElapsedTime(op.total), columnId = 2132085117),
                ReportCell(text = formatPercent(1, op.available, op.total), columnId = 2132084799),
                ReportCell(text = formatPercent(1, op.idle, op.total), columnId = 2132084972),
                ReportCell(text = formatPercent(1, op.busy, op.total), columnId = 2132084814),
                ReportCell(text = formatPercent(1, op.engaged, op.total), columnId = 2132084931),
                ReportCell(text = formatPercent(1, op.breakTime, op.total), columnId = 2132085190)
            )
        }

        // --- Footer row ---
        val operatorName = "Rows: ${rawRows.size}"
        // Footer shares are ratios of averages, not averages of the row percentages. With totals
        // of 100 and 300 and available times of 50 and 60, the footer compares 55 with 200
        // (27.5%), while the rows show 50% and 20%.
        val avgTotal = averageOf(data.data.map { it.total })
        val avgAvailable = averageOf(data.data.map { it.available })
        val avgIdle = averageOf(data.data.map { it.idle })
        val avgBusy = averageOf(data.data.map { it.busy })
        val avgEngaged = averageOf(data.data.map { it.engaged })
        val avgBreak = averageOf(data.data.map { it.breakTime })

        // Footer cells are passed positionally without a columnId, so their order alone must match
        // the seven headers.
        val footerList = listOf(
            ReportCell(null, operatorName),
            ReportCell(null, formatElapsedTime(avgTotal)),
            ReportCell(null, formatPercent(2, avgAvailable, avgTotal)),
            ReportCell(null, formatPercent(2, avgIdle, avgTotal)),
            ReportCell(null, formatPercent(2, avgBusy, avgTotal)),
            ReportCell(null, formatPercent(2, avgEngaged, avgTotal)),
            ReportCell(null, formatPercent(2, avgBreak, avgTotal))
        )

        val section = TableReportSection(
            title = R.string.operator_availability,
            headerCell = ccHeaders,
            rowsSource = { name: String -> rowsSource[name] },
            rows = rawRows,
            footer = footerList
        )
        vm.rawSectionData = section
        vm.applyFilters()
    }
}
