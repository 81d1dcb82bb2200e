package com.zoho.salesiq.data.conversations.datasources.local.entities

/**
 * Only id is required; every other field may be null.
 */
data class ConversationThreadEntity(
    val id: Int,
    val threadId : String?,
    val soid : Long?,
    val conversationId : Long?,
    val status : String?,
    val attender : String?,
    val summary : String?,
    val fromTime : String?,
    val toTime : String?
)
