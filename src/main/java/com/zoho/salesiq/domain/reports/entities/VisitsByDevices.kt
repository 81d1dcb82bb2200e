/*
 * Visit counts split by device kind, each count defaulting to zero.
 */
package com.zoho.salesiq.domain.reports.entities

data class VisitsByDevices(
    val mobile: Long = 0,
    val desktop: Long = 0,
    val others: Long = 0
)
