package com.zoho.salesiq.presentation.conversations

import com.zoho.salesiq.util.SalesIQUtil

internal suspend fun ConversationsJavaHelper.getConversationParticipants(
    conversationId: Long = 0,
    chatId: String? = null): ArrayList<String> {
    var conversationId = conversationId
    // Zero means no id was passed. If the chatId lookup fails, the id stays 0.
    if (conversationId == 0L && chatId != null) {
        conversationId = getConversationIdForChatId(SalesIQUtil.getCurrentPortal(), chatId)
            .getOrNull() ?: 0
    }
    val participantIds = arrayListOf<String>()
    val result = getParticipants(SalesIQUtil.getCurrentPortal(), conversationId)
    // A failed lookup returns an empty list, the same as a conversation with no participants.
    if (result.isSuccess) {
        result.getOrNull()?.forEach {
            participantIds.add(it.id.toString())
        }
    }
    return participantIds
}
