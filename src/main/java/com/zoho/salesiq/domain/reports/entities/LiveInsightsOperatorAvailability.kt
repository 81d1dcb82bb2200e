/*
 * Holds operator counts as Long values: a total, plus one count for each availability state.
 */
package com.zoho.salesiq.domain.reports.entities

data class LiveInsightsOperatorAvailability(
    val totalOperators: Long,
    val available: Long,
    val idle: Long,
    val busy: Long,
    val engaged: Long,
    val offline: Long,
    val breakTime: Long
)
