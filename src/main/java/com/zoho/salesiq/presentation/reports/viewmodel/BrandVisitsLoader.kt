/*
 * Builds a two-column table of visits by country and stores it as the view model's raw section,
 * then reruns the filters. The first column holds a flag and the country name, and the second
 * holds the count with its share of the total as a badge. The section has no footer builder, so
 * filtering leaves its footer as it is.
 */
package com.zoho.salesiq.presentation.reports.viewmodel

import com.zoho.salesiq.domain.reports.entities.VisitsByRegion
import unnamed.AppUtils2
import unnamed.CommonHelpers
import unnamed.ReportCell
import unnamed.SortComparator2
import unnamed.TableReportSection
import unnamed.ViewUtils2
import unnamed.countryFlagEmoji
import unnamed.countryNameFromCode
import unnamed.formatPercent

internal class BrandVisitsLoader(private val viewmodel: ReportsDetailViewmodel) {
    suspend fun load(data: Pair<VisitsByRegion, Long>) {
        // totalVisits serves only as the denominator of each row's percentage badge.
        val (visitsByRegion, totalVisits) = data
        // column headers, given as string resource ids
        val visitbrandHeader = listOf(
            AppUtils2.createIconConfig(2132084918),
            AppUtils2.createIconConfig(2132085145))
        // The region pairs are sorted before they become cells, so the comparator sees raw pairs;
        // each pair then splits into a country code and a count.
        val brandVisitRows = visitsByRegion.data
            .sortedWith(SortComparator2(11))
                    .map { (countryCode, count) ->
            listOf(
                ReportCell(
                    value = CommonHelpers.concat3(countryFlagEmoji(countryCode), " ", countryNameFromCode(countryCode)),
                    iconResId = 2132084918
                ),
                ReportCell(
                    value = count.toString(),
                    badge = ViewUtils2.concat3("(", formatPercent(2,count, totalVisits), ")"),
                    iconResId = 2132085145
                )
                        )
                        }
       // The table is assigned before applyFilters is called, so a filter pass that reads
       // rawSectionData sees it.
       viewmodel.rawSectionData = TableReportSection(
            titleResId = 2132085149,
            header = visitbrandHeader,
            rows = brandVisitRows,
           footerBuilder = null
        )
        viewmodel.applyFilters()
    }
}
