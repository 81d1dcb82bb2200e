/*
 * Pairs a visitor count with optional current and previous priorities.
 */
package com.zoho.salesiq.domain.livevisitors.entities

data class LiveVisitorsTracking(
    val count: Int,
    val priority: Int?,
    val previousPriority: Int?,
)
