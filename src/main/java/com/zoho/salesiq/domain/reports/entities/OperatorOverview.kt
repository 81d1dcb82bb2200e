/*
 * Holds summary counts for chats, active operators and chat hours, all defaulting to zero.
 */
package com.zoho.salesiq.domain.reports.entities

data class OperatorOverview(
    val pickedChats: Long = 0L,
    val missedChats: Long = 0L,
    val closedChats: Long = 0L,
    val activeOperators: Long = 0L,
    val chatHours: Long = 0L,
)
