/*
 * Holds one ongoing call row with time spent and the visitor's name and email.
 */
package com.zoho.salesiq.domain.reports.entities

data class OngoingCallsItem(
    val timeSpent: Long,
    val visitorName: String,
    val visitorEmail: String
)
