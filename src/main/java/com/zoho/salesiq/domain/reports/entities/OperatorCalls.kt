/*
 * Holds call tallies by outcome and direction, with every count defaulting to zero.
 */
package com.zoho.salesiq.domain.reports.entities

data class OperatorCalls(
    val totalCalls: Long = 0L,
    val closedCalls: Long = 0L,
    val missedCalls: Long = 0L,
    val incomingCalls: Long = 0L,
    val outgoingCalls: Long = 0L,
)
