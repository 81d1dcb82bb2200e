/*
 * One named entry with an OperatorType, image URL, and value-and-total pairs for acceptance,
 * closer and hours.
 */
package com.zoho.salesiq.domain.reports.entities

data class ChatLoadItem(
    val name: String = "",
    val type: OperatorType =  OperatorType.OPERATOR,
    val imageUrl: String = "",
    val acceptance: Long = 0,
    val totalAcceptance: Long = 0,
    val totalCloser: Long = 0,
    val closer: Long = 0,
    val totalHours: Long = 0,
    val hours: Long = 0
)
