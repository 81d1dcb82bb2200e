package com.zoho.salesiq.presentation.conversations

import com.zoho.salesiq.util.SalesIQUtil
import com.zoho.wms.common.HttpDataWraper
import java.util.Hashtable

suspend fun updateLastMessageInfoCoroutine(
    messageData: String,
    conversationHelper: ConversationsJavaHelper,
    chatId: String,
    triggerTime: Long,
) {
    // Payloads that do not parse to a Hashtable are dropped without updating anything.
    val messageTable = HttpDataWraper.getObject(messageData) as? Hashtable<String, Any?> ?: return

    val result = conversationHelper.getConversationIdForChatId(
        SalesIQUtil.getCurrentPortal(),
        chatId,
    )
    // No conversation mapped to this chat in the current portal means there is nothing to update.
    val conversationId = result.getOrNull() ?: return
    conversationHelper.updateLastMessageInfo(conversationId, messageTable, triggerTime)
}
