/*
 * Pairs a stored conversation with a category, which defaults to -1.
 */
package com.zoho.salesiq.data.conversations.datasources.local.entities

data class OpenConversationEntity(
    val conversationEntity: ConversationEntity,

    val category: Int = -1
)
