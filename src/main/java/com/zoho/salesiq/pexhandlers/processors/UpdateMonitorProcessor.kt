package com.zoho.salesiq.pexhandlers.processors

import com.zoho.salesiq.util.SalesIQCache
import com.zoho.salesiq.pexhandlers.core.CustomMessageEnvelope
import com.zoho.salesiq.pexhandlers.core.CustomMessageProcessor
import com.zoho.salesiq.pexhandlers.helpers.BroadcastHelper
import unnamed.ArticlesAndFaqsCache
import unnamed.AppUtils
import com.zoho.salesiq.presentation.conversations.ConversationsJavaHelper

/**
 * Handles a monitor update for a conversation.
 * Updates the conversation, records the chat id, and notifies the UI.
 */
class UpdateMonitorProcessor(
    private val conversationsJavaHelper: ConversationsJavaHelper
) : CustomMessageProcessor {

    override fun process(envelope: CustomMessageEnvelope) {
        // A non-zero cuid wins. A missing or zero cuid falls back to the envelope's visitor id.
        val visitorId = if (AppUtils.toLongOrZero(envelope.raw["cuid"]) != 0L)
            AppUtils.toLongOrZero(envelope.raw["cuid"])
        else
            envelope.visitorId

        val chatId = envelope.chid

        conversationsJavaHelper.applyConversationUpdate(
            visitorId,
            null, null, null, null, null,
            true
        )

        val cache = ArticlesAndFaqsCache.getInstance()
        // monitoredChatCount grows once per distinct chat id, so repeated updates for one chat do not
        // inflate it.
        if (!cache.selectedIds.contains(chatId)) {
            cache.selectedIds.add(chatId)
            SalesIQCache.getInstance().monitoredChatCount = SalesIQCache.getInstance().monitoredChatCount + 1
        }
        BroadcastHelper.burgerBadge()

        // This is broadcast on every update, even for chat ids already recorded.
        BroadcastHelper.chatWindow("memberadded") {
            putExtra("chid", chatId)
        }
    }
}
