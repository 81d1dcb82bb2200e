package com.zoho.salesiq.pexhandlers.processors

import com.zoho.salesiq.notification.NotificationUtil
import android.content.Intent

import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.pexhandlers.PortalMessageHelpers
import com.zoho.salesiq.pexhandlers.core.CustomMessageEnvelope
import com.zoho.salesiq.pexhandlers.core.CustomMessageProcessor
import com.zoho.salesiq.pexhandlers.helpers.BroadcastHelper
import com.zoho.salesiq.pexhandlers.helpers.CursorHelper

import java.util.Hashtable

import com.zoho.salesiq.media.MediaMode
import com.zoho.salesiq.media.MediaSession
import unnamed.ArticlesAndFaqsCache
import com.zoho.salesiq.util.SalesIQCache
import unnamed.ChatDbQueries
import com.zoho.salesiq.presentation.conversations.ConversationsJavaHelper
import unnamed.SessionManager
import unnamed.UiUtilHelpers

/**
 * ENDSUPPORT handler.
 *
 * Side effects:
 *  - clear unread state, cancel the chat timer and clear the chat notification
 *  - clear notifications for the conversation
 *  - close the chat via [ConversationsJavaHelper.closeChat]
 *  - persist last conversation history time
 *  - update the tracking visitor (UTS) from the message details
 *  - update the conversation row
 *  - notify the chat-window UI
 *  - refresh the chat list, cached counts and burger badge
 *  - tear down any in-progress audio call (only if it belongs to this conversation)
 *
 */
class EndSupportProcessor(
    private val conversationsJavaHelper: ConversationsJavaHelper,
) : CustomMessageProcessor {

    override fun process(envelope: CustomMessageEnvelope) {
        val visitorId = envelope.visitorId
        val chid = envelope.chid

        // An empty chid skips only the unread, timer and notification clearing. The remaining
        // steps still run.
        clearChatState(chid)
        conversationsJavaHelper.closeChat(chid)
        // This runs after closeChat, so the synced history time comes after the chat is closed.
        CursorHelper.syncChatHistoryTime(visitorId)
        updateTrackingVisitor(envelope.raw)
        NotificationUtil.clearPush(visitorId, -1)
        conversationsJavaHelper.applyConversationUpdate(conversationId = visitorId, chatId = null, status = 1)
        BroadcastHelper.chatWindow("endsupport") { putExtra("cuid", visitorId) }
        BroadcastHelper.updateChats()
        updateCacheCounts(chid)
        BroadcastHelper.burgerBadge()
        endAudioCallIfNeeded(chid)
    }

    private fun clearChatState(chatId: String) {
        if (chatId.isEmpty()) return
        SessionManager.sendClearUnread(chatId)
        ChatDbQueries.cancelTimer(chatId)
        NotificationUtil.clearMessageNotification(SalesIQApplication.getAppContext(), chatId)
    }

    @Suppress("UNCHECKED_CAST")
    private fun updateTrackingVisitor(message: Hashtable<*, *>) {
        // A missing or non-table "utsdetails", or a missing uvid, skips the tracking update
        // without error.
        val utsDetails = message["utsdetails"] as? Hashtable<Any?, Any?> ?: return
        val uvid = utsDetails["uvid"]?.toString() ?: return
        PortalMessageHelpers.updateTrackingVisitor(utsDetails, uvid)
    }

    /**
     * Both counters are decremented only while positive, so neither goes negative. monitoredChatCount is
     * left unchanged when this chat is in selectedIds. faqsLoading is set on every call.
     */
    private fun updateCacheCounts(chatId: String) {
        val cache = ArticlesAndFaqsCache.getInstance()
        if (SalesIQCache.getInstance().activeChatCount > 0) {
            SalesIQCache.getInstance().activeChatCount--
        }
        if (SalesIQCache.getInstance().monitoredChatCount > 0 && !cache.selectedIds.contains(chatId)) {
            SalesIQCache.getInstance().monitoredChatCount--
        }
        cache.faqsLoading.postValue(true)
    }

    /**
     * The end-chat broadcast is sent only while the call service runs, the active call's chid matches
     * this chat ignoring case, and the call participant is the visitor. An empty chid never
     * matches.
     */
    private fun endAudioCallIfNeeded(chatId: String) {
        val cache = SalesIQCache.getInstance()
        val activeCall = MediaSession.getInstance()
        if (cache.isServiceStarted && chatId.isNotEmpty()
            && chatId.equals(activeCall.sessionInfo["chid"], ignoreCase = true)
            && activeCall.mode == MediaMode.VISITOR
        ) {
            val intent = Intent("CALL_MESSAGES")
            intent.putExtra("endchat", true)
            UiUtilHelpers.sendLocalBroadcast(intent)
        }
    }
}
