package com.zoho.salesiq.presentation.reports.viewmodel

import com.zoho.salesiq.R
import com.zoho.salesiq.domain.reports.entities.BrandReport
import com.zoho.salesiq.domain.reports.entities.ReportsType
import unnamed.AppUtils
import unnamed.AudioTypeListFlow
import unnamed.BarChartSection
import unnamed.BundleArgsHelper
import unnamed.CardSection
import unnamed.ChartThemeHolder
import unnamed.ColorValue
import unnamed.CombinedFlow
import unnamed.EmptyReportSection
import unnamed.FlowProducer
import unnamed.MiscUtilsKt
import unnamed.NameValue
import unnamed.OperatorReportsSync
import unnamed.PortalHelper
import unnamed.ReportSection
import unnamed.Segment
import unnamed.SemiDonutData
import unnamed.SuspendResult
import unnamed.TableReportSection
import unnamed.TransformingFlow
import unnamed.ValueFlowImpl

/**
 * Rebuilds every brand report section on each emission and publishes the full list to _reports.
 * Nothing is published until the loaded flag is true and the view model's type matches fetchType.
 */
private suspend fun ReportFetchRunner(
    viewModel: ReportViewModel,
    dataLoaded: AudioTypeListFlow,
    capturedContinuation: FlowProducer,
    fetchType: ReportsType
) {
    // The transform completes capturedContinuation as each report passes through, before pairing
    // with the loaded flag, so the waiting caller is released on the first report even while
    // loaded is still false.
    BundleArgsHelper.collect(
        CombinedFlow(
            source = TransformingFlow(
                source = (viewModel.getBrandReportsUseCase.source as OperatorReportsSync).getBrandReportsItems(PortalHelper.getCurrentPortal())
            ) { (capturedContinuation as SuspendResult).complete(Unit) },
            flow = dataLoaded
        ) { report: BrandReport, loaded: Boolean -> Pair(report, loaded) }
    ) { (report, loaded) ->
        if (!loaded) return@collect
        // The collection can outlive a switch to another report type. Dropping the emission here
        // keeps brand data from overwriting the sections of the type now shown.
        if (viewModel.reportType != fetchType) return@collect

        // Icons are resolved once per emission and shared between each chart and its empty
        // placeholder.
        val icCallIcon = R.drawable.ic_call_icon
        val icReportsChatIcon = R.drawable.ic_reports_chat_icon
        val icLiveView = R.drawable.ic_live_view

        // Always seven entries in fixed display order. A section missing from loadedSections
        // becomes an EmptyReportSection with the same title, so positions stay stable between
        // emissions.
        val sections = listOf<ReportSection>(
            if ("brand_overview" in report.loadedSections) {
                // Colors are read from ChartThemeHolder on every emission, so a theme change shows
                // up with the next report.
                val chartColors = ChartThemeHolder.colors
                CardSection(
                    titleRes = R.string.zosalesiq_brand_overview_title,
                    columnCount = 2,
                    rows = listOf(
                        Triple(R.string.siq_total_visits, MiscUtilsKt.formatCompactCount(report.brandOverview.totalVisits), ColorValue(chartColors.red)),
                        Triple(R.string.zosalesiq_avg_visit_duration, MiscUtilsKt.formatElapsedTime(report.brandOverview.avgVisitDuration), ColorValue(chartColors.yellow)),
                        Triple(R.string.zosalesiq_total_pageviews, MiscUtilsKt.formatCompactCount(report.brandOverview.totalPageViews), ColorValue(chartColors.blue)),
                        Triple(R.string.zosalesiq_avg_pageviews, MiscUtilsKt.formatCompactCount(report.brandOverview.avgPageViews), ColorValue(chartColors.violet1)),
                        Triple(R.string.zosalesiq_bounce_rate, "${MiscUtilsKt.formatCompactCount(report.brandOverview.bounceRate)}%", ColorValue(chartColors.peach)),
                        Triple(R.string.zosalesiq_avg_time_on_page, MiscUtilsKt.formatElapsedTime(report.brandOverview.avgTimeOnPage), ColorValue(chartColors.green))
                    )
                )
            } else {
                // The overview placeholder is the only one drawn without an icon.
                EmptyReportSection(titleRes = R.string.zosalesiq_brand_overview_title, iconRes = null)
            },
            if ("brand_visitors" in report.loadedSections) {
                val chartColors = ChartThemeHolder.colors
                // The center label shows visitors.totalVisits, and total visits is also drawn as a
                // third segment next to new and returning.
                SemiDonutData(
                    centerLabel = MiscUtilsKt.formatCompactCount(report.visitors.totalVisits),
                    segments = listOf(
                        Segment(labelRes = R.string.siq_new_visitors, value = report.visitors.newVisitors, color = chartColors.visitors1, clickEvent = null),
                        Segment(labelRes = R.string.siq_returning_visitors, value = report.visitors.returningVisitors, color = chartColors.visitors2, clickEvent = null),
                        Segment(labelRes = R.string.siq_total_visits, value = report.visitors.totalVisits, color = chartColors.visitors3, clickEvent = null)
                    )
                )
            } else {
                // This placeholder's title is siq_visitors, since the chart built above carries no
                // title of its own.
                EmptyReportSection(titleRes = R.string.siq_visitors, iconRes = icLiveView)
            },
            if ("brand_devices" in report.loadedSections) {
                val chartColors = ChartThemeHolder.colors
                // The center total is summed from the three device counts. For example, desktop
                // 120, mobile 60 and others 20 gives 200.
                BarChartSection(
                    titleRes = R.string.zosalesiq_visits_by_devices,
                    iconRes = icLiveView,
                    centerLabel = MiscUtilsKt.formatCompactCount(report.visitsByDevices.desktop + report.visitsByDevices.mobile + report.visitsByDevices.others),
                    centerSubLabelRes = R.string.siq_total_visits,
                    showFooter = true,
                    segments = listOf(
                        Segment(labelRes = R.string.siq_desktop, value = report.visitsByDevices.desktop, color = chartColors.visitorDevices1, clickEvent = 0L),
                        Segment(labelRes = R.string.siq_mobile, value = report.visitsByDevices.mobile, color = chartColors.visitorDevices2, clickEvent = 0L),
                        Segment(labelRes = R.string.siq_browser_filter_others, value = report.visitsByDevices.others, color = chartColors.visitorDevices3, clickEvent = 0L)
                    )
                )
            } else {
                EmptyReportSection(titleRes = R.string.zosalesiq_visits_by_devices, iconRes = icLiveView)
            },
            if ("brand_source" in report.loadedSections) {
                val chartColors = ChartThemeHolder.colors
                // The total is the sum of the eight source counts, not a field from the report.
                // For example, referral 10, direct 40, search 50 and the rest 0 gives 100.
                BarChartSection(
                    titleRes = R.string.siq_visits_bysource,
                    iconRes = icLiveView,
                    centerLabel = MiscUtilsKt.formatCompactCount(
                        report.visitsBySource.referral + report.visitsBySource.direct +
                            report.visitsBySource.facebook + report.visitsBySource.bing +
                            report.visitsBySource.social + report.visitsBySource.adwords +
                            report.visitsBySource.campaigns + report.visitsBySource.search
                    ),
                    centerSubLabelRes = R.string.siq_total_visits,
                    showFooter = true,
                    segments = listOf(
                        Segment(labelRes = R.string.siq_referral, value = report.visitsBySource.referral, color = chartColors.visitorSessions1, clickEvent = 0L),
                        Segment(labelRes = R.string.siq_direct, value = report.visitsBySource.direct, color = chartColors.visitorSessions2, clickEvent = 0L),
                        Segment(labelRes = R.string.siq_facebook, value = report.visitsBySource.facebook, color = chartColors.visitorSessions3, clickEvent = 0L),
                        Segment(labelRes = R.string.siq_bing, value = report.visitsBySource.bing, color = chartColors.visitorSessions4, clickEvent = 0L),
                        Segment(labelRes = R.string.siq_social, value = report.visitsBySource.social, color = chartColors.visitorSessions5, clickEvent = 0L),
                        Segment(labelRes = R.string.siq_adwords, value = report.visitsBySource.adwords, color = chartColors.visitorSessions6, clickEvent = 0L),
                        Segment(labelRes = R.string.siq_campaigns, value = report.visitsBySource.campaigns, color = chartColors.visitorSessions7, clickEvent = 0L),
                        Segment(labelRes = R.string.siq_search, value = report.visitsBySource.search, color = chartColors.visitorSessions8, clickEvent = 0L)
                    )
                )
            } else {
                EmptyReportSection(titleRes = R.string.siq_visits_bysource, iconRes = icLiveView)
            },
            if ("brand_region" in report.loadedSections) {
                // The region rows and their percentages both read from this one report value.
                val snapshot = report

                // Rows are ordered by visits, highest first; sortedByDescending is stable, so ties
                // keep their source order. Each share is taken against visitors.totalVisits, not
                // against the sum of the region rows.
                TableReportSection(
                    titleRes = R.string.zosalesiq_visits_by_region,
                    headers = listOf(
                        AppUtils.createIconConfig(R.string.siq_visitorstab),
                        AppUtils.createIconConfig(R.string.siq_visits)
                    ),
                    rows = snapshot.visitsByRegion.data.sortedByDescending { it.second }.map { (code, visits) ->
                            listOf(
                                NameValue(
                                    value = "${MiscUtilsKt.countryFlagEmoji(code)} ${MiscUtilsKt.countryNameFromCode(code)}",
                                    titleResId = R.string.siq_visitorstab
                                ),
                                NameValue(
                                    value = visits.toString(),
                                    oldValue = "(${MiscUtilsKt.formatPercent(2, visits, snapshot.visitors.totalVisits)})",
                                    titleResId = R.string.siq_visits
                                )
                            )
                        }
                )
            } else {
                EmptyReportSection(titleRes = R.string.zosalesiq_visits_by_region, iconRes = icLiveView)
            },
            if ("brand_chats" in report.loadedSections) {
                val chartColors = ChartThemeHolder.colors
                // Unlike the visit charts, the chat and call charts hide the footer and take their
                // totals straight from the report rather than summing segments.
                BarChartSection(
                    titleRes = R.string.siq_brand_chats_title,
                    iconRes = icReportsChatIcon,
                    centerLabel = MiscUtilsKt.formatCompactCount(report.brandChats.totalChats),
                    centerSubLabelRes = R.string.siq_totalchats,
                    showFooter = false,
                    segments = listOf(
                        Segment(labelRes = R.string.siq_chatattended, value = report.brandChats.attended, color = chartColors.brandCharts1, clickEvent = null),
                        Segment(labelRes = R.string.siq_closed_filter, value = report.brandChats.closed, color = chartColors.brandCharts2, clickEvent = null),
                        Segment(labelRes = R.string.siq_chatincoming, value = report.brandChats.incoming, color = chartColors.brandCharts3, clickEvent = null),
                        Segment(labelRes = R.string.zosalesiq_chat_missed, value = report.brandChats.missed, color = chartColors.brandCharts4, clickEvent = null),
                        Segment(labelRes = R.string.siq_chatoutgoing, value = report.brandChats.outgoing, color = chartColors.brandCharts5, clickEvent = null)
                    )
                )
            } else {
                EmptyReportSection(titleRes = R.string.siq_brand_chats_title, iconRes = icReportsChatIcon)
            },
            if ("brand_calls" in report.loadedSections) {
                val chartColors = ChartThemeHolder.colors
                BarChartSection(
                    titleRes = R.string.siq_brand_calls,
                    iconRes = icCallIcon,
                    centerLabel = MiscUtilsKt.formatCompactCount(report.brandCalls.totalCalls),
                    centerSubLabelRes = R.string.zosalesiq_total_calls,
                    showFooter = false,
                    segments = listOf(
                        Segment(labelRes = R.string.siq_callattended, value = report.brandCalls.attended, color = chartColors.brandCalls1, clickEvent = null),
                        Segment(labelRes = R.string.siq_callincoming, value = report.brandCalls.incoming, color = chartColors.brandCalls2, clickEvent = null),
                        Segment(labelRes = R.string.zosalesiq_call_missed, value = report.brandCalls.missed, color = chartColors.brandCalls3, clickEvent = null),
                        Segment(labelRes = R.string.siq_calloutgoing, value = report.brandCalls.outgoing, color = chartColors.brandCalls4, clickEvent = null)
                    )
                )
            } else {
                EmptyReportSection(titleRes = R.string.siq_brand_calls, iconRes = icCallIcon)
            }
        )

        (viewModel._reports as ValueFlowImpl).update(sections)
    }
}
