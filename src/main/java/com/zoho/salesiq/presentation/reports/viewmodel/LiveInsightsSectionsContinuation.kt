/*
 * Turns a loaded LiveInsights into the six report sections of the live insights screen and
 * publishes them to the view model's _reports. liveInsightsSections unpacks the insights and
 * loaded flag, checks them against the view model's current reportType, and only then calls
 * liveInsightsSectionList. That builder reads insights.loadedSections once. Each of the six
 * sections is built only when its key is present there, and otherwise becomes an
 * EmptyReportSection with the same title. The result is therefore always six entries in a fixed
 * order, whatever subset of data arrived.
 */
package com.zoho.salesiq.presentation.reports.viewmodel

import com.zoho.salesiq.R
import com.zoho.salesiq.domain.reports.entities.LiveInsights
import com.zoho.salesiq.domain.reports.entities.ReportsType
import unnamed.CardSection
import unnamed.ChartThemeHolder
import unnamed.EmptyReportSection
import unnamed.FeedbackData
import unnamed.ReportCell
import unnamed.ReportSection
import unnamed.TableReportSection
import unnamed.formatCompactCount
import unnamed.formatDuration
import unnamed.formatElapsedTime
import unnamed.headerCell

/**
 * Builds the live insights report sections from the loaded insights and publishes them
 * when the insights are loaded and [fetchType] is the current report type.
 */
internal suspend fun ReportViewModel.liveInsightsSections(
    pair: Pair<LiveInsights, Boolean>,
    fetchType: ReportsType,
) {
    // The pair has the same shape insightsFlagPair builds: the insights first, then the loaded
    // flag.
    val (insights, loaded) = pair
    // Both checks must pass. If the insights are not loaded, or reportType has moved away from
    // fetchType since the fetch began, nothing is published and _reports keeps its previous list,
    // so a late result for one report type cannot replace another type's sections.
    if (loaded && reportType == fetchType) {
        // The whole list is replaced in one assignment, so observers never see a partly built set
        // of sections.
        _reports.value = liveInsightsSectionList(insights)
    }
}

/**
 * The live insights' six sections, built from the stored insights: the report screen draws them, and the report
 * detail view takes its section from them (every row; the screen's card draws the first five).
 */
internal fun liveInsightsSectionList(insights: LiveInsights): List<ReportSection> {
    // Each section below is gated by a contains check on this collection with its own key. A
    // missing key yields only a placeholder for that section, never a shorter list, and repeated
    // keys change nothing.
    val existingTypeName = insights.loadedSections

    // There are eight cards: six counts formatted with formatCompactCount, and two average durations
    // formatted with asTime.
    val liveInsightsOverviewSection =
        if (existingTypeName.contains("live_overview")) {
            // Each row is a Triple of label string id, already formatted value text and a colour
            // read from ChartThemeHolder.colors at build time. The two average durations go
            // through formatElapsedTime, and the six counts through formatCompactCount.
            CardSection(
                titleRes = R.string.reports_live_insights,
                columnCount = 2,
                rows =
                    listOf(
                        Triple(
                            R.string.reports_active_chats,
                            formatCompactCount(insights.liveInsightsOverview.activeChats),
                            ChartThemeHolder.colors.red,
                        ),
                        Triple(
                            R.string.reports_active_calls,
                            formatCompactCount(insights.liveInsightsOverview.activeCalls),
                            ChartThemeHolder.colors.yellow,
                        ),
                        Triple(
                            R.string.reports_chats_in_queue,
                            formatCompactCount(insights.liveInsightsOverview.chatsInQueue),
                            ChartThemeHolder.colors.blue,
                        ),
                        Triple(
                            R.string.reports_calls_in_queue,
                            formatCompactCount(insights.liveInsightsOverview.callsInQueue),
                            ChartThemeHolder.colors.violet1,
                        ),
                        Triple(
                            R.string.reports_salesiq_missed_chats,
                            formatCompactCount(insights.liveInsightsOverview.missedChats),
                            ChartThemeHolder.colors.orange,
                        ),
                        Triple(
                            R.string.reports_salesiq_missed_calls,
                            formatCompactCount(insights.liveInsightsOverview.missedCalls),
                            ChartThemeHolder.colors.peach,
                        ),
                        Triple(
                            R.string.common_avg_chat_duration,
                            formatElapsedTime(insights.liveInsightsOverview.avgChatDuration),
                            ChartThemeHolder.colors.green,
                        ),
                        Triple(
                            R.string.common_avg_call_duration,
                            formatElapsedTime(insights.liveInsightsOverview.avgCallDuration),
                            ChartThemeHolder.colors.violet2,
                        ),
                    ),
            )
        } else {
            // The placeholder keeps the overview's title and passes no icon, so the first slot of
            // the list still carries the same heading when its data was not loaded.
            EmptyReportSection(titleRes = R.string.reports_live_insights, iconRes = null)
        }

    // There are seven cards, all counts formatted with formatCompactCount. The card colours
    // differ from the overview section's ordering.
    val liveInsightsOperatorAvailabilitySection = if (existingTypeName.contains("live_op_availability")) {
        // The rows run total operators first, then available, idle, busy, engaged, break and
        // offline. Every value here is a count, so none of them goes through a duration formatter.
        CardSection(
            titleRes = R.string.reports_op_availability,
            columnCount = 2,
            rows =
                listOf(
                    Triple(
                        R.string.reports_total_operators,
                        formatCompactCount(insights.liveInsightsOperatorAvailability.totalOperators),
                        ChartThemeHolder.colors.red,
                    ),
                    Triple(
                        R.string.visitor_history_available_now,
                        formatCompactCount(insights.liveInsightsOperatorAvailability.available),
                        ChartThemeHolder.colors.green,
                    ),
                    Triple(
                        R.string.opsavailability_idle,
                        formatCompactCount(insights.liveInsightsOperatorAvailability.idle),
                        ChartThemeHolder.colors.yellow,
                    ),
                    Triple(
                        R.string.opsavailability_busy,
                        formatCompactCount(insights.liveInsightsOperatorAvailability.busy),
                        ChartThemeHolder.colors.orange,
                    ),
                    Triple(
                        R.string.import_engaged,
                        formatCompactCount(insights.liveInsightsOperatorAvailability.engaged),
                        ChartThemeHolder.colors.violet1,
                    ),
                    Triple(
                        R.string.online_status_break,
                        formatCompactCount(insights.liveInsightsOperatorAvailability.breakTime),
                        ChartThemeHolder.colors.violet2,
                    ),
                    Triple(
                        R.string.common_offline,
                        formatCompactCount(insights.liveInsightsOperatorAvailability.offline),
                        ChartThemeHolder.colors.blue,
                    ),
                ),
        )
    } else {
        // The placeholder keeps the availability title and sits in the second slot, so later
        // sections keep their positions.
        EmptyReportSection(titleRes = R.string.reports_op_availability, iconRes = null)
    }

    // Rows are sorted by name before mapping. Each row has one ReportCell per
    // header cell, in header order, and each cell is tagged with that header's string id.
    val liveLongChatsSection =
        if (existingTypeName.contains("live_long_chats")) {
            // The reference-id cell carries chatId as its link. The owner cell sets isBot
            // from the item and is an operator's cell.
            TableReportSection(
                title = R.string.reports_long_running_chats,
                headerCell =
                    listOf(
                        headerCell(R.string.liveinsights_chat_duration_visitor_name),
                        headerCell(R.string.liveinsights_chat_duration_duration),
                        headerCell(R.string.livefeed_chat_owner),
                        headerCell(R.string.reports_department),
                        headerCell(R.string.common_reference_id),
                    ),
                rows =
                    insights.longRunningChats.data
                        .sortedBy { it.visitorName }
                        .map { item ->
                            listOf(
                                ReportCell(
                                    text = item.visitorName,
                                    subText = item.visitorEmail,
                                    columnId = R.string.liveinsights_chat_duration_visitor_name,
                                ),
                                ReportCell(
                                    text = formatDuration(item.timeSpent),
                                    columnId = R.string.liveinsights_chat_duration_duration,
                                ),
                                ReportCell(
                                    text = item.chatOwnerName,
                                    image = item.chatOwnerImgUrl,
                                    columnId = R.string.livefeed_chat_owner,
                                    isOperator = true,
                                    isBot = item.isBot,
                                ),
                                ReportCell(
                                    image = R.drawable.department_users_icon,
                                    text = item.departmentName,
                                    columnId = R.string.reports_department,
                                ),
                                ReportCell(
                                    text = item.referenceId,
                                    columnId = R.string.common_reference_id,
                                    chatId = item.chatId,
                                ),
                            )
                        },
                pageSize = 50,
            )
        } else {
            // The placeholder keeps the long running chats title in the third slot.
            EmptyReportSection(titleRes = R.string.reports_long_running_chats, iconRes = null)
        }

    // The first two header ids match the long running chats table, so these cells line up under
    // headers of the same meaning. The duration here also goes through formatDuration, unlike the
    // engagement table below.
    val liveOngoingCallsSection =
        if (existingTypeName.contains("live_ongoing_calls")) {
            // Rows are sorted by visitorName. sortedBy is stable, so calls with equal names keep
            // the order of insights.ongoingCalls.data. All rows are kept here, and pageSize is
            // passed along with them.
            TableReportSection(
                title = R.string.reports_ongoing_calls,
                headerCell =
                    listOf(
                        headerCell(R.string.liveinsights_chat_duration_visitor_name),
                        headerCell(R.string.liveinsights_chat_duration_duration),
                    ),
                rows =
                    insights.ongoingCalls.data
                        .sortedBy { it.visitorName }
                        .map { item ->
                            listOf(
                                ReportCell(
                                    text = item.visitorName,
                                    subText = item.visitorEmail,
                                    columnId = R.string.liveinsights_chat_duration_visitor_name,
                                ),
                                ReportCell(
                                    text = formatDuration(item.timeSpent),
                                    columnId = R.string.liveinsights_chat_duration_duration,
                                ),
                            )
                        },
                pageSize = 50,
            )
        } else {
            // The placeholder keeps the ongoing calls title in the fourth slot.
            EmptyReportSection(titleRes = R.string.reports_ongoing_calls, iconRes = null)
        }

    // The status cell shows status.data as its text and also passes the whole status as
    // status.
    val liveEngagementSection =
        if (existingTypeName.contains("live_engagement")) {
            // Rows are sorted by operatorName, and the four cells follow the four headers in
            // order. The duration uses formatElapsedTime, the same formatter as the overview's
            // averages. The last cell joins two counts into text; for example, closedChats 3 and
            // totalChats 7 give "3 of 7" under the open/close header.
            TableReportSection(
                title = R.string.reports_operator_engagement,
                headerCell =
                    listOf(
                        headerCell(R.string.static_operator),
                        headerCell(R.string.common_status),
                        headerCell(R.string.liveinsights_chat_duration_duration),
                        headerCell(R.string.reports_open_close),
                    ),
                rows =
                    insights.operatorEngagement.data
                        .sortedBy { it.operatorName }
                        .map { item ->
                            listOf(
                                ReportCell(
                                    image = item.operatorImgUrl,
                                    text = item.operatorName,
                                    columnId = R.string.static_operator,
                                    isOperator = true,
                                ),
                                ReportCell(
                                    text = item.status.data,
                                    columnId = R.string.common_status,
                                    status = item.status,
                                ),
                                ReportCell(
                                    text = formatElapsedTime(item.timeSpent),
                                    columnId = R.string.liveinsights_chat_duration_duration,
                                ),
                                ReportCell(
                                    text = "${item.closedChats} of ${item.totalChats}",
                                    columnId = R.string.reports_open_close,
                                ),
                            )
                        },
                pageSize = 50,
            )
        } else {
            // The placeholder keeps the operator engagement title in the fifth slot.
            EmptyReportSection(titleRes = R.string.reports_operator_engagement, iconRes = null)
        }

    // Feedback is not a card or a table: when present, the whole feedBack value is handed over as
    // one section.
    val liveFeedbackSection =
        if (existingTypeName.contains("live_feedback")) {
            // insights.feedBack is wrapped as it is, with no sorting or formatting applied here.
            FeedbackData(insights.feedBack)
        } else {
            // The placeholder uses reports_chat_feedback as its title and fills the sixth and last
            // slot.
            EmptyReportSection(titleRes = R.string.reports_chat_feedback, iconRes = null)
        }

    // The order of this list is fixed: overview, availability, long chats, ongoing calls,
    // engagement, feedback. A section's index therefore never depends on which data was loaded.
    return listOf(
        liveInsightsOverviewSection,
        liveInsightsOperatorAvailabilitySection,
        liveLongChatsSection,
        liveOngoingCallsSection,
        liveEngagementSection,
        liveFeedbackSection,
    )
}
