/*
 * Five action counts, each defaulting to zero when left unset.
 */
package com.zoho.salesiq.domain.reports.entities

data class ChatActions(
    val emailSent: Long = 0,
    val ticketsCreated: Long = 0,
    val movedToCRM: Long = 0,
    val calls: Long = 0,
    val screenShare: Long = 0
)
