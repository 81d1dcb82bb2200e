/*
 * A visitor count paired with nullable priority and previous-priority values.
 */
package com.zoho.salesiq.data.livevisitors.datasources.local.entities

data class LiveVisitorsTrackingEntity(
    val count: Int,
    val priority: Int?,
    val previousPriority: Int?,
)
