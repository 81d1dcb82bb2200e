/*
 * Per-tag chat count and average rating, zero when not supplied.
 */
package com.zoho.salesiq.domain.reports.entities

data class ChatTopicItem(
    val tagName: String = "",
    val chats: Long = 0,
    val averageRating: Double = 0.0
)
