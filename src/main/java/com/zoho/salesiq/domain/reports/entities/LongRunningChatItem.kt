/*
 * Holds one long-running chat row for a report, with visitor, owner, department, time spent, bot
 * flag and identifiers.
 */
package com.zoho.salesiq.domain.reports.entities

data class LongRunningChatItem(
    val visitorName: String,
    val timeSpent: Long,
    val chatOwnerName: String,
    val visitorEmail: String,
    val isBot: Boolean,
    val chatOwnerImgUrl : String,
    val departmentName : String,
    val chatId : Long,
    val departmentImgUrl : String,
    val referenceId : String
)
