package com.zoho.salesiq.presentation.reports.viewmodel

import com.zoho.salesiq.R
import com.zoho.salesiq.domain.reports.entities.LiveInsights
import com.zoho.salesiq.domain.reports.entities.ReportsType
import unnamed.CardSection
import unnamed.ChartThemeHolder
import unnamed.EmptyReportSection
import unnamed.FeedbackData
import unnamed.NameValue
import unnamed.SortComparator2
import unnamed.TableReportSection
import unnamed.asCount
import unnamed.asTime
import unnamed.asTimeSpent
import unnamed.headerCell

/**
 * Builds the live insights report sections from the loaded insights and publishes them
 * when the insights are loaded and [fetchType] is the current report type.
 */
internal suspend fun ReportViewModel.liveInsightsSections(
    pair: Pair<LiveInsights, Boolean>,
    fetchType: ReportsType,
) {
    // The flag is true once the insights have loaded.
    val (insights, loaded) = pair
    // Results for a report type other than the one now shown are dropped, so they cannot overwrite
    // the shown type's sections. Nothing is published while the flag is false.
    if (loaded && getReportType() == fetchType) {
        // A section is built only if its key is in loadedSections. Otherwise an EmptyReportSection
        // with the same title takes its slot.
        val existingTypeName = insights.loadedSections

        // There are eight cards: six counts formatted with asCount, and two average durations
        // formatted with asTime.
        val liveInsightsOverviewSection =
            if (existingTypeName.contains("live_overview")) {
                CardSection(
                    uiStringResId = R.string.reports_live_insights,
                    spanCount = 10,
                    cards =
                        listOf(
                            Triple(
                                R.string.reports_active_chats,
                                insights.liveInsightsOverview.activeChats.asCount(),
                                ChartThemeHolder.colors.red,
                            ),
                            Triple(
                                R.string.reports_active_calls,
                                insights.liveInsightsOverview.activeCalls.asCount(),
                                ChartThemeHolder.colors.yellow,
                            ),
                            Triple(
                                R.string.reports_chats_in_queue,
                                insights.liveInsightsOverview.chatsInQueue.asCount(),
                                ChartThemeHolder.colors.blue,
                            ),
                            Triple(
                                R.string.reports_calls_in_queue,
                                insights.liveInsightsOverview.callsInQueue.asCount(),
                                ChartThemeHolder.colors.violet1,
                            ),
                            Triple(
                                R.string.reports_salesiq_missed_chats,
                                insights.liveInsightsOverview.missedChats.asCount(),
                                ChartThemeHolder.colors.orange,
                            ),
                            Triple(
                                R.string.reports_salesiq_missed_calls,
                                insights.liveInsightsOverview.missedCalls.asCount(),
                                ChartThemeHolder.colors.peach,
                            ),
                            Triple(
                                R.string.common_avg_chat_duration,
                                insights.liveInsightsOverview.avgChatDuration.asTime(),
                                ChartThemeHolder.colors.green,
                            ),
                            Triple(
                                R.string.common_avg_call_duration,
                                insights.liveInsightsOverview.avgCallDuration.asTime(),
                                ChartThemeHolder.colors.violet2,
                            ),
                        ),
                )
            } else {
                EmptyReportSection(uiStringResId = R.string.reports_live_insights)
            }

        // There are seven cards, all counts formatted with asCount. The card colours differ from
        // the overview section's ordering.
        val liveInsightsOperatorAvailabilitySection = if (existingTypeName.contains("live_op_availability")) {
            CardSection(
                uiStringResId = R.string.reports_op_availability,
                spanCount = 2,
                cards =
                    listOf(
                        Triple(
                            R.string.reports_total_operators,
                            insights.liveInsightsOperatorAvailability.totalOperators.asCount(),
                            ChartThemeHolder.colors.red,
                        ),
                        Triple(
                            R.string.visitor_history_available_now,
                            insights.liveInsightsOperatorAvailability.available.asCount(),
                            ChartThemeHolder.colors.green,
                        ),
                        Triple(
                            R.string.opsavailability_idle,
                            insights.liveInsightsOperatorAvailability.idle.asCount(),
                            ChartThemeHolder.colors.yellow,
                        ),
                        Triple(
                            R.string.opsavailability_busy,
                            insights.liveInsightsOperatorAvailability.busy.asCount(),
                            ChartThemeHolder.colors.orange,
                        ),
                        Triple(
                            R.string.import_engaged,
                            insights.liveInsightsOperatorAvailability.engaged.asCount(),
                            ChartThemeHolder.colors.violet1,
                        ),
                        Triple(
                            R.string.online_status_break,
                            insights.liveInsightsOperatorAvailability.breakTime.asCount(),
                            ChartThemeHolder.colors.violet2,
                        ),
                        Triple(
                            R.string.common_offline,
                            insights.liveInsightsOperatorAvailability.offline.asCount(),
                            ChartThemeHolder.colors.blue,
                        ),
                    ),
            )
        } else {
            EmptyReportSection(uiStringResId = R.string.reports_op_availability)
        }

        // Rows are sorted with SortComparator2 before mapping. Each row has one NameValue per
        // header cell, in header order, and each cell is tagged with that header's string id.
        val liveLongChatsSection =
            if (existingTypeName.contains("live_long_chats")) {
                // The reference-id cell carries chatId as its link. The owner cell sets showBot
                // from isBot and enables highlighting.
                TableReportSection(
                    uiStringResId = R.string.reports_long_running_chats,
                    header =
                        listOf(
                            headerCell(R.string.liveinsights_chat_duration_visitor_name),
                            headerCell(R.string.liveinsights_chat_duration_duration),
                            headerCell(R.string.livefeed_chat_owner),
                            headerCell(R.string.reports_department),
                            headerCell(R.string.common_reference_id),
                        ),
                    data =
                        insights.longRunningChats.data
                            .sortedWith(SortComparator2(12))
                            .map { item ->
                                listOf(
                                    NameValue(
                                        value = item.visitorName,
                                        subText = item.visitorEmail,
                                        uiStringResId = R.string.liveinsights_chat_duration_visitor_name,
                                    ),
                                    NameValue(
                                        value = item.timeSpent.asTimeSpent(),
                                        uiStringResId = R.string.liveinsights_chat_duration_duration,
                                    ),
                                    NameValue(
                                        value = item.chatOwnerName,
                                        imgUrl = item.chatOwnerImgUrl,
                                        uiStringResId = R.string.livefeed_chat_owner,
                                        enableHighlight = true,
                                        showBot = item.isBot,
                                    ),
                                    NameValue(
                                        iconId = R.drawable.department_users_icon,
                                        value = item.departmentName,
                                        uiStringResId = R.string.reports_department,
                                    ),
                                    NameValue(
                                        value = item.referenceId,
                                        uiStringResId = R.string.common_reference_id,
                                        link = item.chatId,
                                    ),
                                )
                            },
                    pageSize = 50,
                )
            } else {
                EmptyReportSection(uiStringResId = R.string.reports_long_running_chats)
            }

        // This table has only two columns, visitor and duration, and each row supplies exactly
        // those two cells.
        val liveOngoingCallsSection =
            if (existingTypeName.contains("live_ongoing_calls")) {
                TableReportSection(
                    uiStringResId = R.string.reports_ongoing_calls,
                    header =
                        listOf(
                            headerCell(R.string.liveinsights_chat_duration_visitor_name),
                            headerCell(R.string.liveinsights_chat_duration_duration),
                        ),
                    data =
                        insights.ongoingCalls.data
                            .sortedWith(SortComparator2(13))
                            .map { item ->
                                listOf(
                                    NameValue(
                                        value = item.visitorName,
                                        subText = item.visitorEmail,
                                        uiStringResId = R.string.liveinsights_chat_duration_visitor_name,
                                    ),
                                    NameValue(
                                        value = item.timeSpent.asTimeSpent(),
                                        uiStringResId = R.string.liveinsights_chat_duration_duration,
                                    ),
                                )
                            },
                    pageSize = 50,
                )
            } else {
                EmptyReportSection(uiStringResId = R.string.reports_ongoing_calls)
            }

        // The status cell shows status.data as its text and also passes the whole status as
        // operatorStatus.
        val liveEngagementSection =
            if (existingTypeName.contains("live_engagement")) {
                // The open/close cell is plain text built from closedChats and totalChats; for
                // example, 3 and 5 give "3 of 5".
                TableReportSection(
                    uiStringResId = R.string.reports_operator_engagement,
                    header =
                        listOf(
                            headerCell(R.string.static_operator),
                            headerCell(R.string.common_status),
                            headerCell(R.string.liveinsights_chat_duration_duration),
                            headerCell(R.string.reports_open_close),
                        ),
                    data =
                        insights.operatorEngagement.data
                            .sortedWith(SortComparator2(14))
                            .map { item ->
                                listOf(
                                    NameValue(
                                        imgUrl = item.operatorImgUrl,
                                        value = item.operatorName,
                                        uiStringResId = R.string.static_operator,
                                        enableHighlight = true,
                                    ),
                                    NameValue(
                                        value = item.status.data,
                                        uiStringResId = R.string.common_status,
                                        operatorStatus = item.status,
                                    ),
                                    NameValue(
                                        value = item.timeSpent.asTimeSpent(),
                                        uiStringResId = R.string.liveinsights_chat_duration_duration,
                                    ),
                                    NameValue(
                                        value = "${item.closedChats} of ${item.totalChats}",
                                        uiStringResId = R.string.reports_open_close,
                                    ),
                                )
                            },
                    pageSize = 50,
                )
            } else {
                EmptyReportSection(uiStringResId = R.string.reports_operator_engagement)
            }

        // Feedback is not a table or cards: the whole feedBack value is wrapped in FeedbackData.
        val liveFeedbackSection =
            if (existingTypeName.contains("live_feedback")) {
                FeedbackData(insights.feedBack)
            } else {
                EmptyReportSection(uiStringResId = R.string.reports_chat_feedback)
            }

        // The list always has six entries in a fixed order, placeholders included, so each section
        // keeps its position whichever sections loaded.
        val newList =
            listOf(
                liveInsightsOverviewSection,
                liveInsightsOperatorAvailabilitySection,
                liveLongChatsSection,
                liveOngoingCallsSection,
                liveEngagementSection,
                liveFeedbackSection,
            )

        // The whole list is replaced at once rather than updated section by section.
        _reports.value = newList
    }
}
