/*
 * Holds one row of operator availability figures for a report.
 */
package com.zoho.salesiq.domain.reports.entities

/**
 * Every field has a default, so OperatorAvailabilityItem() gives a blank OPERATOR row with all
 * figures at zero.
 */
data class OperatorAvailabilityItem(
    val name: String = "",
    val type: OperatorType = OperatorType.OPERATOR,
    val imageUrl: String = "",
    val total: Long = 0,
    val available: Long = 0,
    val idle: Long = 0,
    val busy: Long = 0,
    val engaged: Long = 0,
    val breakTime: Long = 0
)
