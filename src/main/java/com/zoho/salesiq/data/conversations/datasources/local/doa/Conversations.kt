package com.zoho.salesiq.data.conversations.datasources.local.doa

/**
 * Single-conversation SQL of ConversationsDao, against the conversations table SiqDatabase creates.
 */
object Conversations {
    const val GET_SINGLE_CONVERSATION = "SELECT * FROM conversations WHERE soid = :soid AND conv_id = :conversationId"

    const val GET_SINGLE_CONVERSATION_BY_UVID =
        "SELECT * FROM conversations WHERE soid = :soid AND uvid = :uvid ORDER BY last_modified_time DESC LIMIT 1"
}
