/*
 * Handles an agent joining an existing chat by adding the agent's lsuid to the participants table
 * and passing the remapped data to handleChatEvent. The chat window is then told a member was
 * added. When notification setting 8 is on and no invite push is stored for the visitor, an invite
 * notification is inserted and shown. A burger badge refresh runs at the end in every case.
 */
package com.zoho.salesiq.pexhandlers.processors

import com.zoho.salesiq.notification.NotificationUtil
import com.zoho.salesiq.R
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.pexhandlers.PortalMessageHelpers
import com.zoho.salesiq.pexhandlers.core.CustomMessageEnvelope
import com.zoho.salesiq.pexhandlers.core.CustomMessageProcessor
import com.zoho.salesiq.pexhandlers.helpers.BroadcastHelper
import com.zoho.salesiq.pexhandlers.helpers.CursorHelper
import com.zoho.salesiq.provider.CursorUtility

import java.util.Hashtable

import unnamed.AppUtils
import com.zoho.salesiq.presentation.conversations.ConversationsJavaHelper
import unnamed.NotificationSettingsDao

/**
 * Handles agent join events for an existing conversation.
 * Adds the agent to the participants, updates the conversation, notifies the UI,
 * and posts a notification if required.
 */
class AddSupportRepProcessor(
    private val conversationsJavaHelper: ConversationsJavaHelper,
) : CustomMessageProcessor {

    override fun process(envelope: CustomMessageEnvelope) {
        @Suppress("UNCHECKED_CAST")
        val data = envelope.raw as Hashtable<Any, Any>
        val addedVisitorId = AppUtils.toLongOrZero(data["lsuid"])

        @Suppress("UNCHECKED_CAST")
        val participants = data["participants"] as Hashtable<Any, Any>
        // The id becomes a string key with an empty value; for example, lsuid 77 adds "77". A
        // repeated id simply overwrites its entry.
        participants["$addedVisitorId"] = ""
        data["participants"] = participants

        // The table is remapped before handleChatEvent, with keys cast to String.
        conversationsJavaHelper.handleChatEvent((PortalMessageHelpers.mapLiveChatFields(data) as Hashtable<String, Any>))

        val visitorId = envelope.visitorId
        val chid = envelope.chid

        // Refresh UI
        BroadcastHelper.chatWindow("memberadded") { putExtra("chid", chid) }

        // Show notification
        if (NotificationSettingsDao.querySetting(8, false).status) {
            // A count of 0 means no invite push is stored yet, so the notification is shown at
            // most once; use closes the cursor.
            CursorHelper.queryPush(visitorId, NotificationUtil.TYPE_INVITEUSER)?.use { cursor ->
                if (cursor.count == 0) {
                    val creatorId = AppUtils.toLongOrZero(data["creator"])
                    val question = AppUtils.toUnescapedString(data["question"])
                    val notes = AppUtils.toUnescapedString(data["notes"])
                    val insertedRow = CursorUtility.insertPush(NotificationUtil.TYPE_INVITEUSER, data, visitorId)
                    // Notes are shown when non-empty, otherwise the question; the text names the
                    // creator's display name.
                    NotificationUtil.chatInviteNotification(
                        SalesIQApplication.getAppContext(), insertedRow,
                        if (notes!!.isNotEmpty()) notes else question,
                        String.format(SalesIQApplication.getAppContext().getString(R.string.notification_msg_joined_handler), AppUtils.getUserDisplayName(creatorId)),
                        creatorId
                    )
                }
            }
        }

        BroadcastHelper.burgerBadge()
    }
}
