/*
 * Handles a visitor chat that went unanswered: the conversation gets the event time, then a call
 * (media_data present) goes to the call handler and a plain chat clears pushes and may post a
 * missed-chat notification. Tracking data is refreshed when present, and the cached active and
 * missed counts are adjusted last.
 */
package com.zoho.salesiq.pexhandlers.processors

import com.zoho.salesiq.util.SalesIQCache
import com.zoho.salesiq.R
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.call.util.CallNotificationHandler
import com.zoho.salesiq.notification.NotificationUtil
import com.zoho.salesiq.pexhandlers.PortalMessageHelpers
import com.zoho.salesiq.pexhandlers.core.CustomMessageEnvelope
import com.zoho.salesiq.pexhandlers.core.CustomMessageProcessor
import com.zoho.salesiq.pexhandlers.helpers.BroadcastHelper
import java.util.Hashtable
import unnamed.ArticlesAndFaqsCache
import unnamed.AppUtils
import com.zoho.salesiq.presentation.conversations.ConversationsJavaHelper
import com.zoho.salesiq.provider.CursorUtility
import unnamed.NotificationSettingsDao

class MissedVisitorProcessor(
    private val conversationsJavaHelper: ConversationsJavaHelper,
    private val avLibraryUtil: CallNotificationHandler
) : CustomMessageProcessor {

    override fun process(envelope: CustomMessageEnvelope) {
        val raw = envelope.raw
        // visitorid and time must be present and numeric; a missing key becomes the text null and
        // toLong throws, with no catch here.
        val visitorid = raw["visitorid"].toString().toLong()
        val time = raw["time"].toString().toLong()
        val question = AppUtils.toUnescapedString(raw["question"])
        // Presence of media_data alone picks the call path, whatever its value.
        val isVideo = raw.containsKey("media_data")

        // The event time goes in the second-to-last argument; the other optional fields stay null.
        conversationsJavaHelper.applyConversationUpdate(
            visitorid, null, -1,
            null, null, null, null, null, null, null, null, null, null,
            time, null
        )

        if (isVideo) {
            avLibraryUtil.handleVisitorNotification(raw as Hashtable<String, *>)
        } else {
            // As the push service does for a missed chat: the visitor's earlier pushes go, and a
            // missed-chat notification (push type 4) is posted when the missed-chat setting is on.
            NotificationUtil.clearPush(visitorid)
            BroadcastHelper.chatRequest("missedchat") { putExtra("visitorid", visitorid) }
            // Setting 3 gates only the stored push and notification, not the clearing and
            // broadcast above.
            if (NotificationSettingsDao.querySetting(3, false).status) {
                val id = CursorUtility.insertPush(NotificationUtil.TYPE_MISSED_CHAT, raw, visitorid)
                NotificationUtil.chatMissedNotification(NotificationUtil.TYPE_MISSED_CHAT, id, SalesIQApplication.getAppContext().getString(R.string.notification_missedchat), question)
            }
        }

        // Tracking is updated only when both uvid and utsdetails exist; utsdetails must be a table
        // or the cast throws.
        if (raw.containsKey("uvid")) {
            val uvid = AppUtils.toUnescapedString(raw["uvid"])
            if (raw.containsKey("utsdetails")) {
                val utsDetails = raw["utsdetails"] as Hashtable<*, *>
                PortalMessageHelpers.updateTrackingVisitor(utsDetails, "" + uvid)
            }
        }

        val initialStatus = raw["initial_vstatus"]
        val cache = ArticlesAndFaqsCache.getInstance()
        // activeChatCount is decremented, never below 0, unless initial_vstatus is the Int 17.
        // missedChatCount is always incremented.
        if (SalesIQCache.getInstance().activeChatCount > 0 && (initialStatus !is Int || initialStatus != 17)) {
            SalesIQCache.getInstance().activeChatCount -= 1
        }
        SalesIQCache.getInstance().missedChatCount += 1
        // Observers of faqsLoading are told after both counts have changed.
        cache.faqsLoading.postValue(true)
    }
}
