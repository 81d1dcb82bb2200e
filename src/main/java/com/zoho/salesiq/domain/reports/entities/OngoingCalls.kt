/*
 * Wraps the list of ongoing call rows as one report value.
 */
package com.zoho.salesiq.domain.reports.entities

data class OngoingCalls(
    val data: List<OngoingCallsItem>
)
