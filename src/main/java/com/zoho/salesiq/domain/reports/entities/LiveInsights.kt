/*
 * Groups the sections of the live insights report into one immutable value; being a data class, it
 * gets structural equality and copy.
 */
package com.zoho.salesiq.domain.reports.entities

/**
 * If loadedSections is omitted, it defaults to an empty set.
 */
data class LiveInsights(
    val liveInsightsOverview: LiveInsightsOverview,
    val liveInsightsOperatorAvailability: LiveInsightsOperatorAvailability,
    val longRunningChats: LongRunningChats,
    val ongoingCalls: OngoingCalls,
    val operatorEngagement: OperatorEngagement,
    val feedBack: List<FeedBackItem>,
    val loadedSections: Set<String> = emptySet()
)
