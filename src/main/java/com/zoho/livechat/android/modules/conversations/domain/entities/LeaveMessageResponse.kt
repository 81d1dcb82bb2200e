package com.zoho.livechat.android.modules.conversations.domain.entities

/**
 * What leaving a message as a missed conversation gave: the chat id the conversation is kept
 * under (the server's, or the one passed when the server gave none) and whether the server took
 * it.
 */
data class LeaveMessageResponse(
    val chatId: String?,
    val isConversationStarted: Boolean
)
