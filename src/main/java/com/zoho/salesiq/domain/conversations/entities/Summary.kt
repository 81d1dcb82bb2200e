/*
 * Pairs optional summary text with a non-null SummaryState.
 */
package com.zoho.salesiq.domain.conversations.entities

data class Summary(
        val content: String?,
        val state: SummaryState
)
