package com.zoho.salesiq.presentation.conversations

import com.zoho.salesiq.util.SalesIQUtil

/**
 * @param conversationId conversation ID
 */
suspend fun ConversationsJavaHelper.isConversationsParticipant(
    conversationId: Long,
    chatId: String?,
    userId: Long,
): Boolean {
    // A zero ID means no conversation ID was given; resolve it from the chat ID, falling back to
    // zero.
    var conversationIdTemp = conversationId
    if (conversationId == 0L && chatId != null) {
        conversationIdTemp = getConversationIdForChatId(
            portal = SalesIQUtil.getCurrentPortal(),
            chatId = chatId
        ).getOrNull() ?: 0L
    }

    // A failed participant lookup returns false rather than throwing.
    return getParticipants(
        portal = SalesIQUtil.getCurrentPortal(),
        conversationId = conversationIdTemp
    ).getOrNull()?.any { it.id == userId } ?: false
}
