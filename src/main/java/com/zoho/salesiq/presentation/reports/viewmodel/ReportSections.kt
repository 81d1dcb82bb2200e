/*
 * Turns a loaded operator report into the ordered list of report sections that the report screen
 * observes. loadReportSections receives a fetch result and publishes it through _reports only when
 * the fetch completed and still matches the view model's current report type.
 * operatorReportSections builds one slot per section key. A slot whose key appears in
 * report.loadedSections becomes a chart, card, table, topics or abandonment section; otherwise it
 * becomes an EmptyReportSection carrying the same title. The tables sort their rows and compute
 * footer totals or averages from the same row data.
 */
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

/**
 * Publishes sections for one finished fetch. The pair holds the report and a loaded flag. If the
 * flag is false, or if reportType has changed since the fetch for fetchType started, nothing is
 * assigned and _reports keeps its previous value. This stops a late result for another report type
 * from replacing the sections on screen.
 */
internal suspend fun ReportViewModel.loadReportSections(
    pair: Pair<OperatorReport, Boolean>,
    fetchType: ReportsType
) {
    val (report, isLoaded) = pair
    if (isLoaded && reportType == fetchType) {
        // The whole list is rebuilt and assigned in one step, so observers receive every slot at
        // once rather than one section at a time.
        _reports.value = operatorReportSections(report)
    }
}

/**
 * The operator report's eleven sections, built from the stored report: the report screen draws them, and the report
 * detail view takes its table from them (every row; the screen's card draws the first five).
 */
internal fun operatorReportSections(report: OperatorReport): List<ReportSection> {
    // loadedSections is searched by string key with contains. The report field behind a slot is
    // read only inside that slot's true branch, so a section missing from this set never touches
    // its data. Each slot yields exactly one section whichever branch runs, so the list's length
    // and order do not depend on which keys are loaded.
    val sections = report.loadedSections
    // The palette is read once into chartColors, so every section built in this call takes its
    // colours from the same object.
    val chartColors = ChartThemeHolder.colors

    // Numeric literals below are Android resource ids.
    return listOf<ReportSection>(

        if (sections.contains("op_overview")) {
            // Each card row is a Triple of label resource, already formatted text and colour. The
            // four counts go through formatCompactCount, while chatHours goes through
            // formatElapsedTime because it is a duration.
            CardSection(
                titleRes = R.string.siq_title_overview,
                10,
                rows = listOf(
                    Triple(
                        R.string.reports_op_attended_chats,
                        formatCompactCount(report.operatorOverview.pickedChats),
                        chartColors.red
                    ),
                    Triple(
                        R.string.reports_op_missed_chats,
                        formatCompactCount(report.operatorOverview.missedChats),
                        chartColors.yellow
                    ),
                    Triple(
                        R.string.reports_op_closed_chats,
                        formatCompactCount(report.operatorOverview.closedChats),
                        chartColors.blue
                    ),
                    Triple(
                        R.string.reports_op_active_operators,
                        formatCompactCount(report.operatorOverview.activeOperators),
                        chartColors.violet1
                    ),
                    Triple(
                        R.string.reports_op_chat_hours,
                        formatElapsedTime(report.operatorOverview.chatHours),
                        chartColors.green
                    )
                )
            )
        } else EmptyReportSection(titleRes = R.string.siq_title_overview, null),

        if (sections.contains("op_chats")) {
            // The centre label shows operatorChat.totalChats exactly as stored, not a sum of the
            // five segment values. This chart is the only one that sets totalVisibleBelowLabel to
            // true. Its empty placeholder keeps the same chat icon, so the slot looks alike in
            // both states.
            BarChartSection(
                titleRes = R.string.reports_op_chats,
                iconRes = R.drawable.ic_reports_chat_icon,
                centerLabel = formatCompactCount(report.operatorChat.totalChats),
                centerSubLabelRes = R.string.reports_op_total_chats,
                totalVisibleBelowLabel = true,
                showFooter = true,
                segments = listOf(
                    Segment(
                        R.string.reports_op_attended_chats,
                        report.operatorChat.attendedChats,
                        chartColors.brandCharts2
                    ),
                    Segment(
                        R.string.reports_op_closed_chats,
                        report.operatorChat.closedChats,
                        chartColors.brandCharts3
                    ),
                    Segment(
                        R.string.reports_op_missed_chats,
                        report.operatorChat.missedChats,
                        chartColors.brandCharts4
                    ),
                    Segment(
                        R.string.reports_op_transfers_accepted,
                        report.operatorChat.transferAccepted,
                        chartColors.brandCharts1
                    ),
                    Segment(
                        R.string.reports_op_transferred_chats,
                        report.operatorChat.transferChats,
                        chartColors.brandCharts5
                    )
                )
            )
        } else EmptyReportSection(titleRes = R.string.reports_op_chats, R.drawable.ic_reports_chat_icon),

        if (sections.contains("op_time")) {
            // This is the only bar chart that sets unit to ChartUnitType.TIME and turns on
            // horizontal grid lines; the other charts leave both at the BarChartSection defaults.
            // The centre label formats totalTime as elapsed time. The break segment uses
            // R.string.status_break, the same resource as the break column of the availability
            // table.
            BarChartSection(
                titleRes = R.string.reports_op_time_report,
                iconRes = R.drawable.ic_timer,
                centerLabel = formatElapsedTime(report.timeReport.totalTime),
                centerSubLabelRes = R.string.reports_op_total_time,
                totalVisibleBelowLabel = false,
                showFooter = true,
                unit = ChartUnitType.TIME,
                showHorizontalGridLines = true,
                segments = listOf(
                    Segment(
                        R.string.reports_op_available_time,
                        report.timeReport.availableTime,
                        chartColors.visitors1
                    ),
                    Segment(
                        R.string.reports_op_idle_time,
                        report.timeReport.idleTime,
                        chartColors.visitors2
                    ),
                    Segment(
                        R.string.reports_op_busy_time,
                        report.timeReport.busyTime,
                        chartColors.visitors3
                    ),
                    Segment(
                        R.string.reports_op_engaged_time,
                        report.timeReport.engagedTime,
                        chartColors.visitor4
                    ),
                    Segment(
                        R.string.status_break,
                        report.timeReport.breakTime,
                        chartColors.visitor5
                    )
                )
            )
        } else EmptyReportSection(titleRes = R.string.reports_op_time_report, R.drawable.ic_timer),

        if (sections.contains("op_ratings")) {
            // No iconRes is passed, so this chart takes whatever default BarChartSection has; its
            // placeholder is likewise given a null icon. The centre label is feedBackRatings.total
            // as stored, and the segments run good, ok, none, bad.
            BarChartSection(
                titleRes = R.string.reports_op_feedback_ratings,
                centerLabel = formatCompactCount(report.feedBackRatings.total),
                centerSubLabelRes = R.string.reports_op_total_ratings,
                totalVisibleBelowLabel = false,
                showFooter = true,
                segments = listOf(
                    Segment(
                        R.string.reports_op_rating_good,
                        report.feedBackRatings.goodRating,
                        chartColors.visitorDevices1
                    ),
                    Segment(
                        R.string.reports_op_rating_ok,
                        report.feedBackRatings.okRating,
                        chartColors.visitorDevices2
                    ),
                    Segment(
                        R.string.reports_op_rating_none,
                        report.feedBackRatings.noRating,
                        chartColors.visitorDevices3
                    ),
                    Segment(
                        R.string.reports_op_rating_bad,
                        report.feedBackRatings.badRating,
                        chartColors.visitorDevices4
                    )
                )
            )
        } else EmptyReportSection(titleRes = R.string.reports_op_feedback_ratings, null),

        if (sections.contains("op_availability")) {
            // The header, every row and the footer each hold seven cells in the same column order.
            // Cells are tied to their header through columnId, so a new column must be added to
            // all three lists at the same position. The five status headers carry an
            // OperatorStatus and empty text instead of a label. Rows are sorted by total time,
            // largest first. Each status cell is that operator's own time divided by the
            // operator's total; for example, busy 50 out of a total of 200 is formatPercent(1, 50,
            // 200), a quarter. isOperator is set to true on every row of this table.
            TableReportSection(
                title = R.string.reports_op_operator_availability,
                headerCell = listOf(
                    headerCell(R.string.reports_op_column_operator),
                    headerCell(R.string.reports_op_total_time),
                    ReportCell(status = OperatorStatus.AVAILABLE, text = "", columnId = R.string.reports_op_column_available),
                    ReportCell(status = OperatorStatus.IDLE, text = "", columnId = R.string.reports_op_column_idle),
                    ReportCell(status = OperatorStatus.BUSY, text = "", columnId = R.string.reports_op_column_busy),
                    ReportCell(status = OperatorStatus.ENGAGED, text = "", columnId = R.string.reports_op_column_engaged),
                    ReportCell(status = OperatorStatus.BREAK, text = "", columnId = R.string.status_break)
                ),
                rows = report.operatorAvailability.data.sortedByDescending { op -> op.total }.map { op ->
                    listOf(

                        ReportCell(
                            image = op.imageUrl,
                            text = op.name,
                            columnId = R.string.reports_op_column_operator,
                            isOperator = true
                        ),

                        ReportCell(
                            text = formatElapsedTime(op.total),
                            columnId = R.string.reports_op_total_time
                        ),

                        ReportCell(
                            text = formatPercent(1, op.available, op.total),
                            columnId = R.string.reports_op_column_available
                        ),

                        ReportCell(text = formatPercent(1, op.idle, op.total), columnId = R.string.reports_op_column_idle),

                        ReportCell(text = formatPercent(1, op.busy, op.total), columnId = R.string.reports_op_column_busy),

                        ReportCell(
                            text = formatPercent(1, op.engaged, op.total),
                            columnId = R.string.reports_op_column_engaged
                        ),

                        ReportCell(
                            text = formatPercent(1, op.breakTime, op.total),
                            columnId = R.string.status_break
                        )
                    )
                },
                footer = report.operatorAvailability.data.let { data ->
                    val total = data.map { it.total }.averageOf()
                    // The footer passes 2 as the leading argument to formatPercent, where the rows
                    // pass 1. Each status column divides averageOf of that status by averageOf of
                    // total over the same rows. This gives the pooled share, not the mean of the
                    // row percentages. For example, take two operators with available 80 of 100
                    // and 60 of 300. Their row percentages average to 50%, but the footer shows 70
                    // over 200, which is 35%, when averageOf is a mean. The first cell counts the
                    // rows.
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
        } else EmptyReportSection(titleRes = R.string.reports_op_operator_availability, null),

        if (sections.contains("op_chat_load")) {
            // Rows are sorted by acceptance count, highest first. The icon flags come from
            // op.type, so a type that is neither OPERATOR nor BOT sets both flags to false. Each
            // percentage is measured against that row's own total field. For example, acceptance
            // 30 with totalAcceptance 120 gives formatPercent(1, 30, 120), a quarter, with the
            // subText "(30 chats)". In the footer, acceptance and closure are raw sums shown as
            // chat counts, while hours are passed through averageOf and shown as elapsed time.
            // Header, row and footer all keep four cells in the same order.
            TableReportSection(
                title = R.string.reports_op_chat_load_distribution,
                headerCell = listOf(
                    headerCell(R.string.reports_op_column_operator),
                    headerCell(R.string.reports_op_acceptance),
                    headerCell(R.string.reports_op_closure),
                    headerCell(R.string.reports_op_hours)
                ),
                rows = report.chatLoadDistribution.data.sortedByDescending { op -> op.acceptance }
                    .map { op ->
                        listOf(
                            ReportCell(
                                image = op.imageUrl,
                                text = op.name,
                                columnId = R.string.reports_op_column_operator,
                                isOperator = op.type == OperatorType.OPERATOR,
                                isBot = op.type == OperatorType.BOT
                            ),

                            ReportCell(
                                text = formatPercent(1, op.acceptance, op.totalAcceptance),
                                subText = "(${op.acceptance} chats)",
                                columnId = R.string.reports_op_acceptance
                            ),

                            ReportCell(
                                text = formatPercent(1, op.closer, op.totalCloser),
                                columnId = R.string.reports_op_closure
                            ),

                            ReportCell(
                                text = formatPercent(1, op.hours, op.totalHours),
                                columnId = R.string.reports_op_hours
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
        } else EmptyReportSection(titleRes = R.string.reports_op_chat_load_distribution, null),

        if (sections.contains("op_actions")) {
            // This card is built the same way as the overview card and uses the same colours in
            // the same order: red, yellow, blue, violet1, green. A given row position therefore
            // has the same colour on both cards. Every value here is a count, so all five go
            // through formatCompactCount.
            CardSection(
                titleRes = R.string.reports_op_chat_actions,
                10,
                rows = listOf(
                    Triple(
                        R.string.reports_op_emails_sent,
                        formatCompactCount(report.chatActions.emailSent),
                        chartColors.red
                    ),
                    Triple(
                        R.string.reports_op_tickets_created,
                        formatCompactCount(report.chatActions.ticketsCreated),
                        chartColors.yellow
                    ),
                    Triple(
                        R.string.reports_op_moved_to_crm,
                        formatCompactCount(report.chatActions.movedToCRM),
                        chartColors.blue
                    ),
                    Triple(
                        R.string.reports_op_calls,
                        formatCompactCount(report.chatActions.calls),
                        chartColors.violet1
                    ),
                    Triple(
                        R.string.reports_op_screen_shares,
                        formatCompactCount(report.chatActions.screenShare),
                        chartColors.green
                    )
                )
            )
        } else EmptyReportSection(titleRes = R.string.reports_op_chat_actions, null),

        if (sections.contains("op_waiting")) {
            // The centre label is the average waiting time, while the six segments are the bucket
            // values from under 30 seconds to over 120 seconds. No unit is set, so the segments
            // are not drawn on the TIME scale that the time report uses, even though the label is
            // a duration. This chart has six segments, one more than the other bar charts.
            BarChartSection(
                titleRes = R.string.reports_op_chat_waiting_time,
                iconRes = R.drawable.ic_timer,
                centerLabel = formatElapsedTime(report.chatWaitingTime.avgWaitingTime),
                centerSubLabelRes = R.string.reports_op_average_waiting_time,
                totalVisibleBelowLabel = false,
                showFooter = true,
                segments = listOf(
                    Segment(
                        R.string.reports_op_waiting_under_30_sec,
                        report.chatWaitingTime.under30s,
                        chartColors.visitorSessions1
                    ),
                    Segment(
                        R.string.reports_op_waiting_30_to_45_sec,
                        report.chatWaitingTime._30to45s,
                        chartColors.visitorSessions2
                    ),
                    Segment(
                        R.string.reports_op_waiting_45_to_60_sec,
                        report.chatWaitingTime._45to60s,
                        chartColors.visitorSessions3
                    ),
                    Segment(
                        R.string.reports_op_waiting_60_to_90_sec,
                        report.chatWaitingTime._60to90s,
                        chartColors.visitorSessions4
                    ),
                    Segment(
                        R.string.reports_op_waiting_90_to_120_sec,
                        report.chatWaitingTime._90to120s,
                        chartColors.visitorSessions5
                    ),
                    Segment(
                        R.string.reports_op_waiting_over_120_sec,
                        report.chatWaitingTime.over120s,
                        chartColors.visitorSessions6
                    )
                )
            )
        } else EmptyReportSection(titleRes = R.string.reports_op_chat_waiting_time, R.drawable.ic_timer),

        if (sections.contains("op_topics")) {
            // Entries keep the order of chatTopicsAndPerformance.data; no sorting is done here. No
            // title is passed to this section, while its placeholder uses
            // R.string.reports_op_chat_topics. The chat count and average rating are converted
            // with toInt and toFloat to match the types TopicBarEntry takes.
            TopicsReportSection(
                entries = report.chatTopicsAndPerformance.data.map { data ->
                    TopicBarEntry(
                        label = data.tagName,
                        value = data.chats.toInt(),
                        rating = data.averageRating.toFloat()
                    )
                }
            )
        } else EmptyReportSection(titleRes = R.string.reports_op_chat_topics, null),

        if (sections.contains("op_abandonment")) {
            // The abandonment points list is passed through as it is, with no formatting or
            // sorting. This is the last slot of the list, so a new section added after it must
            // follow the same loaded-or-placeholder pattern.
            AbandonmentSection(report.chatAbandonment.points)
        } else EmptyReportSection(titleRes = R.string.reports_op_chat_abandonment, null)
    )
}
