/*
 * Marks a conversation's messages as read through MessagesUtil, supplying the current portal.
 */
package com.zoho.salesiq.presentation.messages.utils

import unnamed.AppUtils

internal suspend fun readConversationMessages(conversationId: Long, chatId: String, messageUId: String) {
    MessagesUtil.messagesUtil.readConversationMessages(conversationId, AppUtils.getCurrentPortal(), chatId, messageUId)
}
