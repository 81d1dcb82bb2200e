/*
 * Turns a chat load distribution into a table section with one row per entry, sorted by name. Each
 * row shows the entry's name and avatar, then its acceptance, closure and hours, each as a share
 * of the entry's own matching total. A footer holds the row count, the summed accepted and closed
 * chats, and the average hours. A name lookup over the raw entries is passed along with the rows,
 * and the finished section is stored in rawSectionData before applyFilters is called.
 */
package com.zoho.salesiq.presentation.reports.viewmodel

import com.zoho.salesiq.R
import com.zoho.salesiq.domain.reports.entities.ChatLoadDistribution
import com.zoho.salesiq.domain.reports.entities.OperatorType

import unnamed.ReportCell
import unnamed.TableReportSection
import unnamed.averageOf
import unnamed.formatElapsedTime
import unnamed.formatPercent
import unnamed.headerCell

internal class ChatLoadSection(private val vm: ReportsDetailViewmodel) {
    suspend operator fun invoke(data: ChatLoadDistribution) {
        // If two entries share a name, the later one is kept here, but rawRows still gets a row
        // for each of them.
        val rowsSource = data.data.associateBy { it.name }
        val ccHeaders = listOf(
            headerCell(R.string.reports_op_column_operator),
            headerCell(R.string.reports_op_acceptance),
            headerCell(R.string.reports_op_closure),
            headerCell(R.string.reports_op_hours)
        )
        // Each row's cells follow the header order, and each cell repeats its header's columnId.
        val rawRows = data.data.sortedBy { it.name }.map {
            listOf(
                ReportCell(
                    image = it.imageUrl,
                    text = it.name,
                    isOperator = it.type == OperatorType.OPERATOR,
                    isBot = it.type == OperatorType.BOT,
                    columnId = R.string.reports_op_column_operator
                ),
                ReportCell(
                    text = formatPercent(1, it.acceptance, it.totalAcceptance),
                    subText = "(${it.acceptance} chats)",
                    columnId = R.string.reports_op_acceptance
                ),
                ReportCell(text = formatPercent(1, it.closer, it.totalCloser), columnId = R.string.reports_op_closure),
                ReportCell(text = formatPercent(1, it.hours, it.totalHours), columnId = R.string.reports_op_hours)
            )
        }

        val operatorName = "Rows: ${rawRows.size}"
        // The footer sums the raw counts, so acceptances of 3 and 5 give "8 chats", while hours
        // are averaged rather than summed.
        val acceptance = "${data.data.sumOf { it.acceptance }} chats"
        val closer = "${data.data.sumOf { it.closer }} chats"
        val aht = data.data.map { it.hours }.averageOf()

        val footerList = listOf(
            ReportCell(null, operatorName),
            ReportCell(null, acceptance),
            ReportCell(null, closer),
            ReportCell(null, formatElapsedTime(aht))
        )

        val section = TableReportSection(
            title = R.string.chat_load_distribution,
            headerCell = ccHeaders,
            rowsSource = { name: String -> rowsSource[name] },
            rows = rawRows,
            footer = footerList
        )
        vm.rawSectionData = section
        vm.applyFilters()
    }
}
