/*
 * Narrows a table report section to the rows that match the search text, the selected operator and
 * status ids and the minimum chat duration, and sorts them by the chosen mode. It then rebuilds
 * the footer from the rows that remain and passes the result to StoreSectionDataJob on the main
 * dispatcher. Each step builds a new row list from the previous one.
 */
package com.zoho.salesiq.presentation.reports.viewmodel

import kotlinx.coroutines.withContext
import unnamed.DispatchersHolder
import unnamed.ReportDurationMode
import unnamed.SortComparator2
import unnamed.SwitchComparator
import unnamed.TableReportSection

internal class ApplyFiltersJob(
    private val currentData:     TableReportSection,
    private val viewmodel:       ReportsDetailViewmodel,
    private val operatorIds:     Set<String>,
    private val statusIds:       Set<String>,
    private val sortOption:      ReportDurationMode?,
    private val chatDuration:    ReportsDetailViewmodel.ChatDurationFilter
) {
    suspend fun run() {
        var rows = currentData.rows

        // A row matches when any cell's text contains the trimmed query, ignoring case; cells with
        // a null value never match, and a blank query skips this step.
        val q = viewmodel._searchQuery.value.trim()
        if (q.isNotEmpty()) {
            rows = rows.filter { row -> row.any { it.value?.contains(q, ignoreCase = true) == true } }
        }

        // The operator check compares column 0 exactly, with case counted; rows whose first cell
        // is missing or null are dropped.
        if(operatorIds.isNotEmpty()){
            rows = rows.filter {operator->
                val operatorId=operator.getOrNull(0)?.value
                operatorId !=null && operatorIds.contains(operatorId)
            }
        }

        // The status check compares column 1 with each id, ignoring case, so a row without a
        // second cell never passes.
        if(statusIds.isNotEmpty()){
            rows = rows.filter {status->
                val col=status.getOrNull(1)
                statusIds.any {id-> col?.value.equals(id,ignoreCase = true) }
            }
        }

        // Filtering keeps the order of the rows, so the duration filter that runs after this sort
        // still leaves them sorted.
        rows = when (sortOption) {
            ReportDurationMode.CHAT_COUNT    -> rows.sortedWith(SortComparator2(7))
            ReportDurationMode.OPERATOR_NAME -> rows.sortedWith(SortComparator2(6))
            ReportDurationMode.STATUS        -> rows.sortedWith(SwitchComparator(viewmodel, 7))
            null                             -> rows
        }

        // Unless the filter is ALL, a row stays when its column-1 value, read as millis, is at
        // least the threshold.
        if (chatDuration != ReportsDetailViewmodel.ChatDurationFilter.ALL) {
            rows = rows.filter { viewmodel.extractMillisFromCell(it.getOrNull(1)) >= chatDuration.thresholdMillis }
        }

        // The footer is rebuilt from the filtered rows; with no builder, the copy keeps the
        // section's existing footer.
        val footerData = currentData.footerBuilder?.invoke(rows)
        val filteredSection = if (footerData != null || currentData.footerBuilder != null) {
            currentData.copy(rows = rows, footer = footerData)
        } else {
            currentData.copy(rows = rows)
        }
        withContext(DispatchersHolder.Main) { StoreSectionDataJob(viewmodel, filteredSection).run() }
    }
}
