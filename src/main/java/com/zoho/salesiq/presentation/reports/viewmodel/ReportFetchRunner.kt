/*
 * Turns the stored brand report into the list of screen sections that the view model shows. The
 * function collects the report flow from the use case's source, pairs each report with the latest
 * dataLoaded value, and builds seven sections in a fixed order each time all three guards pass.
 * Each section is either a filled chart, card or table, or an EmptyReportSection placeholder,
 * depending on whether its key is in loadedSections. The finished list replaces viewModel._reports
 * as a whole, and capturedContinuation is completed as soon as the first report arrives, whether
 * or not it is used.
 */
package com.zoho.salesiq.presentation.reports.viewmodel

import com.zoho.salesiq.R
import com.zoho.salesiq.domain.reports.entities.ReportsType
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onEach
import unnamed.AppUtils
import unnamed.BarChartSection
import unnamed.CardSection
import unnamed.ChartThemeHolder
import unnamed.EmptyReportSection
import unnamed.OperatorReportsSync
import unnamed.ReportCell
import unnamed.ReportSection
import unnamed.Segment
import unnamed.SemiDonutData
import unnamed.TableReportSection
import unnamed.countryFlagEmoji
import unnamed.countryNameFromCode
import unnamed.formatCompactCount
import unnamed.formatElapsedTime
import unnamed.formatPercent
import unnamed.headerCell

/**
 * Suspends for as long as the collect runs, so the caller's coroutine owns this work. The cast on
 * the source throws a ClassCastException if the use case holds any other kind of source.
 */
internal suspend fun ReportFetchRunner(
    viewModel: ReportViewModel,
    dataLoaded: MutableStateFlow<Boolean>,
    capturedContinuation: CompletableDeferred<Unit>,
    fetchType: ReportsType
) {
    (viewModel.getBrandReportsUseCase.source as OperatorReportsSync).getBrandReportsItems(AppUtils.getCurrentPortal())
        .onEach { capturedContinuation.complete(Unit) }
        .combine(dataLoaded) { report, loaded -> Pair(report, loaded) }
        .collect { (report, loaded) ->
        // The stored report is null only while no row is stored; there is nothing to build then.
        if (report == null) return@collect
        // The combine emits again when dataLoaded changes, so a report skipped here is built once
        // the flag turns true, without waiting for a new report.
        if (!loaded) return@collect
        // Stops a report collected for one type from replacing the sections while the view model
        // shows another type; the emission is dropped, not queued.
        if (viewModel.reportType != fetchType) return@collect

        // The icon ids are resolved once per emission and shared between each filled section and
        // its placeholder, so both show the same icon.
        val icCallIcon = R.drawable.ic_call_icon
        val icReportsChatIcon = R.drawable.ic_reports_chat_icon
        val icLiveView = R.drawable.ic_live_view

        // The list order fixes the on-screen order: overview, visitors, devices, source, region,
        // chats, calls. Each slot always holds one element, so the list has seven entries whether
        // or not any data has loaded.
        val sections = listOf<ReportSection>(
            if ("brand_overview" in report.loadedSections) {
                // The theme colors are read again on every emission, so a theme change shows up
                // the next time the report is rebuilt.
                val chartColors = ChartThemeHolder.colors
                CardSection(
                    titleRes = R.string.zosalesiq_brand_overview_title,
                    columnCount = 2,
                    rows = listOf(
                        Triple(R.string.siq_total_visits, formatCompactCount(report.brandOverview.totalVisits), chartColors.red),
                        Triple(R.string.zosalesiq_avg_visit_duration, formatElapsedTime(report.brandOverview.avgVisitDuration), chartColors.yellow),
                        Triple(R.string.zosalesiq_total_pageviews, formatCompactCount(report.brandOverview.totalPageViews), chartColors.blue),
                        Triple(R.string.zosalesiq_avg_pageviews, formatCompactCount(report.brandOverview.avgPageViews), chartColors.violet1),
                        Triple(R.string.zosalesiq_bounce_rate, "${formatCompactCount(report.brandOverview.bounceRate)}%", chartColors.peach),
                        Triple(R.string.zosalesiq_avg_time_on_page, formatElapsedTime(report.brandOverview.avgTimeOnPage), chartColors.green)
                    )
                )
            } else {
                // Unlike the other placeholders, the overview placeholder passes no icon.
                EmptyReportSection(titleRes = R.string.zosalesiq_brand_overview_title, iconRes = null)
            },
            if ("brand_visitors" in report.loadedSections) {
                val chartColors = ChartThemeHolder.colors
                // The third segment repeats totalVisits beside new and returning visitors rather
                // than holding a remainder. For example, 40 new, 60 returning and 100 total give
                // segments of 40, 60 and 100.
                SemiDonutData(
                    total = formatCompactCount(report.visitors.totalVisits),
                    segments = listOf(
                        Segment(title = R.string.siq_new_visitors, data = report.visitors.newVisitors, color = chartColors.visitors1, change = null),
                        Segment(title = R.string.siq_returning_visitors, data = report.visitors.returningVisitors, color = chartColors.visitors2, change = null),
                        Segment(title = R.string.siq_total_visits, data = report.visitors.totalVisits, color = chartColors.visitors3, change = null)
                    )
                )
            } else {
                // The placeholder carries a title of its own, because SemiDonutData is built here
                // without one.
                EmptyReportSection(titleRes = R.string.siq_visitors, iconRes = icLiveView)
            },
            if ("brand_devices" in report.loadedSections) {
                val chartColors = ChartThemeHolder.colors
                // The center label is the sum of the three device counts. For example, desktop 10,
                // mobile 5 and others 2 give 17, which is then passed to formatCompactCount. The
                // device and source segments pass change as 0L, while the chat and call segments
                // pass null.
                BarChartSection(
                    titleRes = R.string.zosalesiq_visits_by_devices,
                    iconRes = icLiveView,
                    centerLabel = formatCompactCount(report.visitsByDevices.desktop + report.visitsByDevices.mobile + report.visitsByDevices.others),
                    centerSubLabelRes = R.string.siq_total_visits,
                    showFooter = true,
                    segments = listOf(
                        Segment(title = R.string.siq_desktop, data = report.visitsByDevices.desktop, color = chartColors.visitorDevices1, change = 0L),
                        Segment(title = R.string.siq_mobile, data = report.visitsByDevices.mobile, color = chartColors.visitorDevices2, change = 0L),
                        Segment(title = R.string.siq_browser_filter_others, data = report.visitsByDevices.others, color = chartColors.visitorDevices3, change = 0L)
                    )
                )
            } else {
                EmptyReportSection(titleRes = R.string.zosalesiq_visits_by_devices, iconRes = icLiveView)
            },
            if ("brand_source" in report.loadedSections) {
                val chartColors = ChartThemeHolder.colors
                // The total here adds all eight source counts, so it can differ from the visitors'
                // totalVisits if the sources do not cover every visit.
                BarChartSection(
                    titleRes = R.string.siq_visits_bysource,
                    iconRes = icLiveView,
                    centerLabel = formatCompactCount(
                        report.visitsBySource.referral + report.visitsBySource.direct +
                            report.visitsBySource.facebook + report.visitsBySource.bing +
                            report.visitsBySource.social + report.visitsBySource.adwords +
                            report.visitsBySource.campaigns + report.visitsBySource.search
                    ),
                    centerSubLabelRes = R.string.siq_total_visits,
                    showFooter = true,
                    segments = listOf(
                        Segment(title = R.string.siq_referral, data = report.visitsBySource.referral, color = chartColors.visitorSessions1, change = 0L),
                        Segment(title = R.string.siq_direct, data = report.visitsBySource.direct, color = chartColors.visitorSessions2, change = 0L),
                        Segment(title = R.string.siq_facebook, data = report.visitsBySource.facebook, color = chartColors.visitorSessions3, change = 0L),
                        Segment(title = R.string.siq_bing, data = report.visitsBySource.bing, color = chartColors.visitorSessions4, change = 0L),
                        Segment(title = R.string.siq_social, data = report.visitsBySource.social, color = chartColors.visitorSessions5, change = 0L),
                        Segment(title = R.string.siq_adwords, data = report.visitsBySource.adwords, color = chartColors.visitorSessions6, change = 0L),
                        Segment(title = R.string.siq_campaigns, data = report.visitsBySource.campaigns, color = chartColors.visitorSessions7, change = 0L),
                        Segment(title = R.string.siq_search, data = report.visitsBySource.search, color = chartColors.visitorSessions8, change = 0L)
                    )
                )
            } else {
                EmptyReportSection(titleRes = R.string.siq_visits_bysource, iconRes = icLiveView)
            },
            if ("brand_region" in report.loadedSections) {
                // The sort and map lambdas below read the report through this local.
                val snapshot = report

                // Rows are ordered by visit count, highest first. For example, ("IN", 3) and
                // ("US", 7) come out with US first. Each row's subText divides its visits by
                // visitors.totalVisits, not by the sum of the region counts, so the region shares
                // need not add up to the whole.
                TableReportSection(
                    title = R.string.zosalesiq_visits_by_region,
                    headerCell = listOf(
                        headerCell(R.string.siq_visitorstab),
                        headerCell(R.string.siq_visits)
                    ),
                    rows = snapshot.visitsByRegion.data.sortedByDescending { it.second }.map { (code, visits) ->
                            listOf(
                                ReportCell(
                                    text = "${code.countryFlagEmoji()} ${code.countryNameFromCode()}",
                                    columnId = R.string.siq_visitorstab
                                ),
                                ReportCell(
                                    text = visits.toString(),
                                    subText = "(${formatPercent(2, visits, snapshot.visitors.totalVisits)})",
                                    columnId = R.string.siq_visits
                                )
                            )
                        }
                )
            } else {
                EmptyReportSection(titleRes = R.string.zosalesiq_visits_by_region, iconRes = icLiveView)
            },
            if ("brand_chats" in report.loadedSections) {
                val chartColors = ChartThemeHolder.colors
                // The center label uses the stored totalChats rather than summing the five
                // segments, and showFooter is false for both the chat and call charts.
                BarChartSection(
                    titleRes = R.string.siq_brand_chats_title,
                    iconRes = icReportsChatIcon,
                    centerLabel = formatCompactCount(report.brandChats.totalChats),
                    centerSubLabelRes = R.string.siq_totalchats,
                    showFooter = false,
                    segments = listOf(
                        Segment(title = R.string.siq_chatattended, data = report.brandChats.attended, color = chartColors.brandCharts1, change = null),
                        Segment(title = R.string.siq_closed_filter, data = report.brandChats.closed, color = chartColors.brandCharts2, change = null),
                        Segment(title = R.string.siq_chatincoming, data = report.brandChats.incoming, color = chartColors.brandCharts3, change = null),
                        Segment(title = R.string.zosalesiq_chat_missed, data = report.brandChats.missed, color = chartColors.brandCharts4, change = null),
                        Segment(title = R.string.siq_chatoutgoing, data = report.brandChats.outgoing, color = chartColors.brandCharts5, change = null)
                    )
                )
            } else {
                EmptyReportSection(titleRes = R.string.siq_brand_chats_title, iconRes = icReportsChatIcon)
            },
            if ("brand_calls" in report.loadedSections) {
                val chartColors = ChartThemeHolder.colors
                // Like the chat chart, this uses the stored totalCalls for the center label; its
                // four segments are not summed.
                BarChartSection(
                    titleRes = R.string.siq_brand_calls,
                    iconRes = icCallIcon,
                    centerLabel = formatCompactCount(report.brandCalls.totalCalls),
                    centerSubLabelRes = R.string.zosalesiq_total_calls,
                    showFooter = false,
                    segments = listOf(
                        Segment(title = R.string.siq_callattended, data = report.brandCalls.attended, color = chartColors.brandCalls1, change = null),
                        Segment(title = R.string.siq_callincoming, data = report.brandCalls.incoming, color = chartColors.brandCalls2, change = null),
                        Segment(title = R.string.zosalesiq_call_missed, data = report.brandCalls.missed, color = chartColors.brandCalls3, change = null),
                        Segment(title = R.string.siq_calloutgoing, data = report.brandCalls.outgoing, color = chartColors.brandCalls4, change = null)
                    )
                )
            } else {
                EmptyReportSection(titleRes = R.string.siq_brand_calls, iconRes = icCallIcon)
            }
        )

        // The whole list is replaced in one assignment, so observers of _reports never see a
        // partly built set of sections.
        viewModel._reports.value = sections
    }
}
