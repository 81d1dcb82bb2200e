/*
 * Wraps operator availability rows, and defaults to an empty list when built without arguments.
 */
package com.zoho.salesiq.domain.reports.entities

data class OperatorAvailability(
    val data: List<OperatorAvailabilityItem> = emptyList()
)
