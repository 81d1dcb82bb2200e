/*
 * Holds live chat and call figures as Long values: active, queued and missed counts, plus average
 * durations.
 */
package com.zoho.salesiq.domain.reports.entities

data class LiveInsightsOverview(
    val activeChats: Long,
    val activeCalls: Long,
    val chatsInQueue: Long,
    val callsInQueue: Long,
    val missedChats: Long,
    val missedCalls: Long,
    val avgCallDuration: Long,
    val avgChatDuration: Long
)
