/*
 * Immutable call counters, each a Long defaulting to zero when omitted.
 */
package com.zoho.salesiq.domain.reports.entities

data class BrandCalls(
    val totalCalls: Long = 0,
    val attended: Long = 0,
    val missed: Long = 0,
    val incoming: Long = 0,
    val outgoing: Long = 0,
)
