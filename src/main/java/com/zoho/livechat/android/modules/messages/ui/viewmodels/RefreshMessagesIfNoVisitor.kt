/*
 * Reformats message times for a chat only when no visitor id can be found for it.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

import com.zoho.livechat.android.utils.LiveChatUtil

/**
 * Looks up the chat by acknowledgementKey first, then by chatId; finding neither also counts as
 * having no visitor.
 */
val refreshMessagesIfNoVisitor: suspend (acknowledgementKey: String, chatId: String, model: ChatViewModel) -> Unit = { acknowledgementKey, chatId, model ->
    val visitorId = (LiveChatUtil.getChatFromConvID(acknowledgementKey) ?: LiveChatUtil.getChat(chatId))?.visitorid
    if (visitorId == null) {
        model.refreshMessages.repository.formatMessageTimes(acknowledgementKey, chatId)
    }
}
