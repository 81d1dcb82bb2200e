/*
 * Closes a chat when a visitor leaves support, first dropping the message when utsdetails shows it
 * belongs to an older chat. Otherwise it updates the tracking visitor, clears unread state, timers
 * and notifications, and closes the conversation. It then broadcasts to the chat window, chat
 * list, badge and chat-request screens, adjusts the cached chat counts, and ends an audio call
 * when type is call.
 */
package com.zoho.salesiq.pexhandlers.processors

import com.zoho.salesiq.util.SalesIQCache
import com.zoho.salesiq.notification.NotificationUtil
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.call.util.CallNotificationHandler
import com.zoho.salesiq.pexhandlers.PortalMessageHelpers
import com.zoho.salesiq.pexhandlers.core.CustomMessageEnvelope
import com.zoho.salesiq.pexhandlers.core.CustomMessageProcessor
import com.zoho.salesiq.pexhandlers.helpers.BroadcastHelper
import com.zoho.salesiq.pexhandlers.helpers.CursorHelper
import java.util.Hashtable
import unnamed.ArticlesAndFaqsCache
import unnamed.ChatDbQueries
import unnamed.AppUtils
import com.zoho.salesiq.presentation.conversations.ConversationsJavaHelper
import unnamed.SessionManager

class LeaveSupportProcessor(
    private val conversationsJavaHelper: ConversationsJavaHelper,
    private val avLibraryUtil: CallNotificationHandler
) : CustomMessageProcessor {

    override fun process(envelope: CustomMessageEnvelope) {
        val visitorId = envelope.visitorId
        val chatId = envelope.chid

        // The stale check runs before any state changes, so a skipped message leaves everything
        // untouched.
        val shouldContinue = !shouldSkipAsPreviousChat(envelope.raw, visitorId)

        if (!shouldContinue) {
            return
        }

        updateTrackingVisitor(envelope.raw)
        clearChatState(chatId, visitorId)
        // Local unread, timer and push state is cleared before the conversation is closed.
        conversationsJavaHelper.closeChat(chatId)
        BroadcastHelper.dismissAlert(visitorId)
        CursorHelper.syncChatHistoryTime(visitorId)
        conversationsJavaHelper.applyConversationUpdate(visitorId, null, 1)
        BroadcastHelper.chatWindow("leavesupport") { putExtra("cuid", visitorId) }

        BroadcastHelper.updateChats()
        // Counts change after the chat-list broadcast and before the badge broadcast.
        updateCacheCounts(chatId)
        BroadcastHelper.burgerBadge()
        BroadcastHelper.chatRequest("leavesupport") {
            putExtra("chid", chatId)
            putExtra("visitorid", visitorId)
        }
        endAudioCallIfNeeded(envelope.raw)
    }

    private fun clearChatState(chatId: String, visitorId: Long) {
        SessionManager.sendClearUnread(chatId)
        ChatDbQueries.cancelTimer(chatId)
        NotificationUtil.clearPush(visitorId, -1)
        NotificationUtil.clearMessageNotification(SalesIQApplication.getAppContext(), chatId)
    }

    /**
     * Returns false when utsdetails is missing or not a table, or latime is 0; it returns true
     * only when CursorHelper.isOutdated confirms the nonzero time is older.
     */
    private fun shouldSkipAsPreviousChat(payload: Hashtable<*, *>, visitorId: Long): Boolean {
        val utsDetails = payload["utsdetails"] as? Hashtable<*, *> ?: return false
        val lastAttendedTime = AppUtils.toLongOrZero(utsDetails["latime"])
        return lastAttendedTime != 0L &&
            CursorHelper.isOutdated(visitorId, lastAttendedTime)
    }

    private fun updateCacheCounts(chatId: String) {
        val cache = ArticlesAndFaqsCache.getInstance()

        // The guard keeps the count from going below 0; at 0 it stays 0.
        if (SalesIQCache.getInstance().activeChatCount > 0) {
            SalesIQCache.getInstance().activeChatCount -= 1
        }

        // monitoredChatCount is decremented only when this chat is not in selectedIds.
        if (SalesIQCache.getInstance().monitoredChatCount > 0 && !cache.selectedIds.contains(chatId)) {
            SalesIQCache.getInstance().monitoredChatCount -= 1
        }

        // postValue delivers the true value to observers asynchronously on the main thread.
        cache.faqsLoading.postValue(true)
    }

    private fun updateTrackingVisitor(payload: Hashtable<*, *>) {
        // A missing utsdetails or uvid leaves tracking untouched.
        val utsDetails = payload["utsdetails"] as? Hashtable<*, *> ?: return
        val localUvid = utsDetails["uvid"] ?: return
        PortalMessageHelpers.updateTrackingVisitor(utsDetails, localUvid.toString())
    }

    private fun endAudioCallIfNeeded(payload: Hashtable<*, *>) {
        // Matches call in any letter case; a missing or non-String type ends nothing.
        if ((payload["type"] as? String)?.equals("call", ignoreCase = true) == true) {
            // A one-entry table asking the handler to end the current media session.
            val endPayload = Hashtable<String, String>(1)
            endPayload["operation"] = "end"
            avLibraryUtil.handleMediaResponse(endPayload)
        }
    }
}
