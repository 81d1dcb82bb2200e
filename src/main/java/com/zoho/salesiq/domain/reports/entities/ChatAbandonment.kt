/*
 * Holds total, bot and direct chat counts, the same three for abandoned chats, and paired points.
 */
package com.zoho.salesiq.domain.reports.entities

data class ChatAbandonment(
    val totalChats: Long = 0,
    val botChats: Long = 0,
    val directChats: Long = 0,
    val abandonedChats: Long = 0,
    val abandonedBotChats: Long = 0,
    val abandonedDirectChats: Long = 0,
    val points: List<Pair<Int, Long>> = listOf()
)
