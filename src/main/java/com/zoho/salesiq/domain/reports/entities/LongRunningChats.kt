/*
 * Wraps the list of long-running chat rows as one report value.
 */
package com.zoho.salesiq.domain.reports.entities

data class LongRunningChats(
    val data: List<LongRunningChatItem>
)
