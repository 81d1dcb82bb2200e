/*
 * Wraps a list of ChatLoadItem entries, empty by default.
 */
package com.zoho.salesiq.domain.reports.entities

data class ChatLoadDistribution(
    val data: List<ChatLoadItem> = listOf()
)
