package com.zoho.salesiq.presentation.reports.viewmodel

import com.zoho.salesiq.R
import com.zoho.salesiq.domain.reports.entities.OperatorReport
import com.zoho.salesiq.domain.reports.entities.OperatorStatus
import com.zoho.salesiq.domain.reports.entities.OperatorType
import com.zoho.salesiq.domain.reports.entities.ReportsType

import unnamed.AbandonmentSection
import unnamed.BarChartSection
import unnamed.CardSection
import unnamed.ChartThemeHolder
import unnamed.ChartUnitType
import unnamed.EmptyReportSection
import unnamed.ReportCell
import unnamed.ReportSection
import unnamed.Segment
import unnamed.TableReportSection
import unnamed.TopicBarEntry
import unnamed.TopicsReportSection
import unnamed.averageOf
import unnamed.formatCompactCount
import unnamed.formatElapsedTime
import unnamed.formatPercent
import unnamed.headerCell

internal suspend fun ReportViewModel.loadReportSections(
    pair: Pair<OperatorReport, Boolean>,
    fetchType: ReportsType
) {
    // The Boolean says whether the report has finished loading. Nothing is published while it is
    // false.
    val (report, isLoaded) = pair
    // Sections are published only once the report has finished loading and the current report type
    // still equals the type this fetch was made for. A result for any other type is dropped, and
    // _reports keeps whatever it held before.
    if (isLoaded && reportType == fetchType) {
        // The whole list is assigned in a single step, so observers never see a partial set of
        // sections. Exactly eleven entries are always published in a fixed order, whether real or
        // placeholder, so each position always refers to the same report.
        _reports.value = operatorReportSections(report)
    }
}

/**
 * The operator report's eleven sections, built from the stored report: the report screen draws them, and the report
 * detail view takes its table from them (every row; the screen's card draws the first five).
 */
internal fun operatorReportSections(report: OperatorReport): List<ReportSection> {
    // Each key in this collection switches on one section below. A missing key yields an
    // EmptyReportSection with the same title, and the same icon where the section has one, so
    // the heading still shows.
    val sections = report.loadedSections
    // The palette is read once here and shared by every section built below.
    val chartColors = ChartThemeHolder.colors

    // Numeric literals below are Android resource ids.
    return listOf<ReportSection>(

        if (sections.contains("op_overview")) {
            // The five cards take their colours by position (red, yellow, blue, violet,
            // green), the same order used for the actions cards. Reordering the items moves
            // their colours with them.
            CardSection(
                titleRes = 2132085109,
                10,
                rows = listOf(
                    Triple(
                        2132084797,
                        formatCompactCount(report.operatorOverview.pickedChats),
                        chartColors.red
                    ),
                    Triple(
                        2132084997,
                        formatCompactCount(report.operatorOverview.missedChats),
                        chartColors.yellow
                    ),
                    Triple(
                        2132084907,
                        formatCompactCount(report.operatorOverview.closedChats),
                        chartColors.blue
                    ),
                    Triple(
                        2132084780,
                        formatCompactCount(report.operatorOverview.activeOperators),
                        chartColors.violet1
                    ),
                    Triple(
                        2132084866,
                        formatElapsedTime(report.operatorOverview.chatHours),
                        chartColors.green
                    )
                )
            )
        } else EmptyReportSection(titleRes = 2132085109, null),

        if (sections.contains("op_chats")) {
            // The headline figure is the report's totalChats, taken as given rather than
            // summed from the segments, so it need not equal their sum. This is the only bar
            // chart that shows the total below its label.
            BarChartSection(
                titleRes = 2132084898,
                iconRes = R.drawable.ic_reports_chat_icon,
                centerLabel = formatCompactCount(report.operatorChat.totalChats),
                centerSubLabelRes = 2132085114,
                totalVisibleBelowLabel = true,
                showFooter = true,
                segments = listOf(
                    Segment(
                        2132084797,
                        report.operatorChat.attendedChats,
                        chartColors.brandCharts2
                    ),
                    Segment(
                        2132084907,
                        report.operatorChat.closedChats,
                        chartColors.brandCharts3
                    ),
                    Segment(
                        2132084997,
                        report.operatorChat.missedChats,
                        chartColors.brandCharts4
                    ),
                    Segment(
                        2132085121,
                        report.operatorChat.transferAccepted,
                        chartColors.brandCharts1
                    ),
                    Segment(
                        2132085129,
                        report.operatorChat.transferChats,
                        chartColors.brandCharts5
                    )
                )
            )
        } else EmptyReportSection(titleRes = 2132084898, R.drawable.ic_reports_chat_icon),

        if (sections.contains("op_time")) {
            // Segment values are durations, hence ChartUnitType.TIME. This is the only section
            // here that turns on horizontal grid lines. The total is the report's totalTime,
            // not a sum of the five segments.
            BarChartSection(
                titleRes = 2132085091,
                iconRes = R.drawable.ic_timer,
                centerLabel = formatElapsedTime(report.timeReport.totalTime),
                centerSubLabelRes = 2132085117,
                totalVisibleBelowLabel = false,
                showFooter = true,
                unit = ChartUnitType.TIME,
                showHorizontalGridLines = true,
                segments = listOf(
                    Segment(
                        2132084800,
                        report.timeReport.availableTime,
                        chartColors.visitors1
                    ),
                    Segment(
                        2132084973,
                        report.timeReport.idleTime,
                        chartColors.visitors2
                    ),
                    Segment(
                        2132084815,
                        report.timeReport.busyTime,
                        chartColors.visitors3
                    ),
                    Segment(
                        2132084932,
                        report.timeReport.engagedTime,
                        chartColors.visitor4
                    ),
                    Segment(
                        2132085190,
                        report.timeReport.breakTime,
                        chartColors.visitor5
                    )
                )
            )
        } else EmptyReportSection(titleRes = 2132085091, R.drawable.ic_timer),

        if (sections.contains("op_ratings")) {
            // Ratings are counted as good, ok, none and bad in that order. The total comes
            // from the report rather than from adding the four segments.
            BarChartSection(
                titleRes = 2132084945,
                centerLabel = formatCompactCount(report.feedBackRatings.total),
                centerSubLabelRes = 2132084804,
                totalVisibleBelowLabel = false,
                showFooter = true,
                segments = listOf(
                    Segment(
                        2132084970,
                        report.feedBackRatings.goodRating,
                        chartColors.visitorDevices1
                    ),
                    Segment(
                        2132085003,
                        report.feedBackRatings.okRating,
                        chartColors.visitorDevices2
                    ),
                    Segment(
                        2132085012,
                        report.feedBackRatings.noRating,
                        chartColors.visitorDevices3
                    ),
                    Segment(
                        2132085064,
                        report.feedBackRatings.badRating,
                        chartColors.visitorDevices4
                    )
                )
            )
        } else EmptyReportSection(titleRes = 2132084945, null),

        if (sections.contains("op_availability")) {
            // Rows are sorted by total time, longest first. Each status cell is that
            // operator's time in the status divided by the same operator's total, so a row's
            // five shares add up to the row rather than to the team. Headers, row cells and
            // footer cells are seven each and must stay in the same column order.
            TableReportSection(
                title = 2132085023,
                headerCell = listOf(
                    headerCell(2132085027),
                    headerCell(2132085117),
                    ReportCell(status = OperatorStatus.AVAILABLE, text = "", columnId = 2132084799),
                    ReportCell(status = OperatorStatus.IDLE, text = "", columnId = 2132084972),
                    ReportCell(status = OperatorStatus.BUSY, text = "", columnId = 2132084814),
                    ReportCell(status = OperatorStatus.ENGAGED, text = "", columnId = 2132084931),
                    ReportCell(status = OperatorStatus.BREAK, text = "", columnId = 2132085190)
                ),
                rows = report.operatorAvailability.data.sortedByDescending { op -> op.total }.map { op ->
                    listOf(

                        ReportCell(
                            image = op.imageUrl,
                            text = op.name,
                            columnId = 2132085027,
                            isOperator = true
                        ),

                        ReportCell(
                            text = formatElapsedTime(op.total),
                            columnId = 2132085117
                        ),

                        ReportCell(
                            text = formatPercent(1, op.available, op.total),
                            columnId = 2132084799
                        ),

                        ReportCell(text = formatPercent(1, op.idle, op.total), columnId = 2132084972),

                        ReportCell(text = formatPercent(1, op.busy, op.total), columnId = 2132084814),

                        ReportCell(
                            text = formatPercent(1, op.engaged, op.total),
                            columnId = 2132084931
                        ),

                        ReportCell(
                            text = formatPercent(1, op.breakTime, op.total),
                            columnId = 2132085190
                        )
                    )
                },
                footer = report.operatorAvailability.data.let { data ->
                    val total = data.map { it.total }.averageOf()
                    // The footer divides the average of each status column by the average
                    // total. For equal row counts this equals the pooled share. For example,
                    // totals 100 and 300 average 200, and available times 50 and 150 average
                    // 100, giving 100 / 200 = 50%. The footer passes 2 to formatPercent where
                    // the rows pass 1.
                    listOf(
                        ReportCell(image = null, text = "Rows: ${data.size}"),
                        ReportCell(image = null, text = formatElapsedTime(total)),
                        ReportCell(
                            image = null,
                            text = formatPercent(2, data.map { it.available }.averageOf(), total)
                        ),
                        ReportCell(
                            image = null,
                            text = formatPercent(2, data.map { it.idle }.averageOf(), total)
                        ),
                        ReportCell(
                            image = null,
                            text = formatPercent(2, data.map { it.busy }.averageOf(), total)
                        ),
                        ReportCell(
                            image = null,
                            text = formatPercent(2, data.map { it.engaged }.averageOf(), total)
                        ),
                        ReportCell(
                            image = null,
                            text = formatPercent(2, data.map { it.breakTime }.averageOf(), total)
                        ),
                    )
                }
            )
        } else EmptyReportSection(titleRes = 2132085023, null),

        if (sections.contains("op_chat_load")) {
            // Rows are sorted by accepted chats, highest first. Each percentage divides by a
            // total carried on that row (totalAcceptance, totalCloser, totalHours) rather than
            // one computed here. An operator type other than OPERATOR or BOT sets neither
            // isPerson nor isBot.
            TableReportSection(
                title = 2132084890,
                headerCell = listOf(
                    headerCell(2132085027),
                    headerCell(2132084777),
                    headerCell(2132084905),
                    headerCell(2132084971)
                ),
                rows = report.chatLoadDistribution.data.sortedByDescending { op -> op.acceptance }
                    .map { op ->
                        listOf(
                            ReportCell(
                                image = op.imageUrl,
                                text = op.name,
                                columnId = 2132085027,
                                isOperator = op.type == OperatorType.OPERATOR,
                                isBot = op.type == OperatorType.BOT
                            ),

                            ReportCell(
                                text = formatPercent(1, op.acceptance, op.totalAcceptance),
                                subText = "(${op.acceptance} chats)",
                                columnId = 2132084777
                            ),

                            ReportCell(
                                text = formatPercent(1, op.closer, op.totalCloser),
                                columnId = 2132084905
                            ),

                            ReportCell(
                                text = formatPercent(1, op.hours, op.totalHours),
                                columnId = 2132084971
                            ),
                        )
                    },
                footer = listOf(
                    ReportCell(image = null, text = "Rows: ${report.chatLoadDistribution.data.size}"),
                    ReportCell(
                        image = null,
                        text = "${report.chatLoadDistribution.data.sumOf { it.acceptance }} chats"
                    ),
                    ReportCell(
                        image = null,
                        text = "${report.chatLoadDistribution.data.sumOf { it.closer }} chats"
                    ),
                    ReportCell(
                        image = null,
                        text = formatElapsedTime(report.chatLoadDistribution.data.map { it.hours }.averageOf())
                    )
                )
            )
        } else EmptyReportSection(titleRes = 2132084890, null),

        if (sections.contains("op_actions")) {
            // Uses the same card layout, column value and colour order as the overview
            // section, but with counts of actions taken during chats.
            CardSection(
                titleRes = 2132084865,
                10,
                rows = listOf(
                    Triple(
                        2132084930,
                        formatCompactCount(report.chatActions.emailSent),
                        chartColors.red
                    ),
                    Triple(
                        2132085089,
                        formatCompactCount(report.chatActions.ticketsCreated),
                        chartColors.yellow
                    ),
                    Triple(
                        2132085001,
                        formatCompactCount(report.chatActions.movedToCRM),
                        chartColors.blue
                    ),
                    Triple(
                        2132084859,
                        formatCompactCount(report.chatActions.calls),
                        chartColors.violet1
                    ),
                    Triple(
                        2132085065,
                        formatCompactCount(report.chatActions.screenShare),
                        chartColors.green
                    )
                )
            )
        } else EmptyReportSection(titleRes = 2132084865, null),

        if (sections.contains("op_waiting")) {
            // The six wait buckets are ordered from shortest to longest and are coloured by
            // position. The headline is the report's average waiting time, not derived from
            // the bucket counts.
            BarChartSection(
                titleRes = 2132084899,
                iconRes = R.drawable.ic_timer,
                centerLabel = formatElapsedTime(report.chatWaitingTime.avgWaitingTime),
                centerSubLabelRes = 2132084807,
                totalVisibleBelowLabel = false,
                showFooter = true,
                segments = listOf(
                    Segment(
                        2132085134,
                        report.chatWaitingTime.under30s,
                        chartColors.visitorSessions1
                    ),
                    Segment(
                        2132084772,
                        report.chatWaitingTime._30to45s,
                        chartColors.visitorSessions2
                    ),
                    Segment(
                        2132084773,
                        report.chatWaitingTime._45to60s,
                        chartColors.visitorSessions3
                    ),
                    Segment(
                        2132084774,
                        report.chatWaitingTime._60to90s,
                        chartColors.visitorSessions4
                    ),
                    Segment(
                        2132084775,
                        report.chatWaitingTime._90to120s,
                        chartColors.visitorSessions5
                    ),
                    Segment(
                        2132085000,
                        report.chatWaitingTime.over120s,
                        chartColors.visitorSessions6
                    )
                )
            )
        } else EmptyReportSection(titleRes = 2132084899, R.drawable.ic_timer),

        if (sections.contains("op_topics")) {
            // Chat counts and ratings are converted to the Int and Float that each
            // TopicBarEntry is given. The placeholder carries a title even though this section
            // is built without one.
            TopicsReportSection(
                entries = report.chatTopicsAndPerformance.data.map { data ->
                    TopicBarEntry(
                        label = data.tagName,
                        value = data.chats.toInt(),
                        rating = data.averageRating.toFloat()
                    )
                }
            )
        } else EmptyReportSection(titleRes = 2132084895, null),

        if (sections.contains("op_abandonment")) {
            // The abandonment points are passed through as they are. As with topics, only the
            // placeholder takes a title.
            AbandonmentSection(report.chatAbandonment.points)
        } else EmptyReportSection(titleRes = 2132084864, null)
    )
}
