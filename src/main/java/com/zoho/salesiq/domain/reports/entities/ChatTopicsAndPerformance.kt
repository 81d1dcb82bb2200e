/*
 * Wraps a list of ChatTopicItem entries, empty by default.
 */
package com.zoho.salesiq.domain.reports.entities

data class ChatTopicsAndPerformance(
    val data: List<ChatTopicItem> = listOf()
)
