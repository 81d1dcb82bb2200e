/*
 * Holds chat counts, including transfer ones, with every field defaulting to zero.
 */
package com.zoho.salesiq.domain.reports.entities

data class OperatorChat(
    val totalChats: Long = 0L,
    val transferAccepted: Long = 0L,
    val attendedChats: Long = 0L,
    val closedChats: Long = 0L,
    val missedChats: Long = 0L,
    val transferChats: Long = 0L,
)
