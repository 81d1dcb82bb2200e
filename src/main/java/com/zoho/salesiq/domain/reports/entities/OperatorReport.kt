/*
 * Groups the eleven operator report sections into one value, together with the set of section keys
 * that were loaded.
 */
package com.zoho.salesiq.domain.reports.entities

/**
 * loadedSections defaults to an empty set, so a report built without it marks no section as
 * loaded, while all eleven section objects must still be passed.
 */
data class OperatorReport(

    val operatorOverview: OperatorOverview,
    val operatorChat: OperatorChat,
    val operatorCalls: OperatorCalls,
    val timeReport: TimeReport,
    val feedBackRatings: FeedBackRatings,
    val operatorAvailability: OperatorAvailability,
    val chatLoadDistribution: ChatLoadDistribution,
    val chatActions: ChatActions,
    val chatWaitingTime: ChatWaitingTime,
    val chatTopicsAndPerformance: ChatTopicsAndPerformance,
    val chatAbandonment: ChatAbandonment,
    /** Keys of the report sections loaded in this report. */
    val loadedSections: Set<String> = emptySet(),
)
