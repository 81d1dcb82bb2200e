/*
 * Immutable chat counters mirroring BrandCalls plus a closed count, all defaulting to zero.
 */
package com.zoho.salesiq.domain.reports.entities

data class BrandChats(
    val totalChats: Long = 0,
    val attended: Long = 0,
    val missed: Long = 0,
    val incoming: Long = 0,
    val outgoing: Long = 0,
    val closed: Long = 0
)
