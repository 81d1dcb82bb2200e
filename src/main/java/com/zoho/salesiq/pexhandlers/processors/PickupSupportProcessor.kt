/*
 * Processes a pickup message for one visitor, stopping early when CursorHelper reports its pickup
 * time as outdated. Side effects follow in a fixed order: tracking update, optional join task,
 * conversation update, screen broadcasts, a full refresh, clearing the new-chat push, and logging
 * the notification event.
 */
package com.zoho.salesiq.pexhandlers.processors

import com.zoho.salesiq.notification.NotificationUtil
import com.zoho.apptics.crash.AppticsNonFatals
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.call.util.CallNotificationHandler
import com.zoho.salesiq.pexhandlers.DummyHandler
import com.zoho.salesiq.pexhandlers.PortalMessageHelpers
import com.zoho.salesiq.pexhandlers.core.CustomMessageEnvelope
import com.zoho.salesiq.pexhandlers.core.CustomMessageProcessor
import com.zoho.salesiq.pexhandlers.helpers.BroadcastHelper
import com.zoho.salesiq.pexhandlers.helpers.CursorHelper
import com.zoho.wms.common.HttpDataWraper
import java.util.ArrayList
import java.util.Hashtable
import unnamed.AppUiUtils
import unnamed.AppUtils
import com.zoho.salesiq.presentation.conversations.ConversationsJavaHelper
import unnamed.MdmHeaders
import unnamed.SessionManager

/**
 * Handles a chat pickup: updates the conversation, notifies the chat window and chat
 * requests, refreshes everything, and passes media data on when another user picked up.
 */
class PickupSupportProcessor(
    private val conversationsJavaHelper: ConversationsJavaHelper,
    private val avLibraryUtil: CallNotificationHandler
) : CustomMessageProcessor {

    override fun process(envelope: CustomMessageEnvelope) {
        val message = envelope.raw as Hashtable<Any, Any>
        val cuid = envelope.visitorId

        // pickuptime gates the whole handler.
        val pickupTime = AppUtils.toLongOrZero(message["pickuptime"])
        // An outdated pickup returns before any tracking, conversation or broadcast step runs.
        if (CursorHelper.isOutdated(cuid, pickupTime)) return

        val attender = envelope.attender
        val rawUvid = message["uvid"]
        val status = message["status"]
        val chid = message["chid"]
        val wmsId = message["wmsid"]

        if (rawUvid != null) {
            // utsdetails is passed as null when it is absent or not a Hashtable.
            PortalMessageHelpers.updateTrackingVisitor(
                message["utsdetails"] as? Hashtable<*, *>, rawUvid.toString()
            )
        }

        // The attender's id string is the only entry, and only when the envelope attender is
        // non-zero.
        val excludedUsers = ArrayList<String>()
        if (attender != 0L) excludedUsers.add(AppUtils.toUnescapedString(message["attender"]))

        try {
            // The join task is sent only when the message attender, as a string, equals the
            // logged-in user id. Any throwable is recorded as a non-fatal and processing
            // continues.
            if (AppUtils.toUnescapedString(message["attender"])
                == AppUtils.toUnescapedString(AppUtils.getLoggedInUserId())
            ) {
                AppUiUtils.sendJoinChatTask(
                    MdmHeaders.getZuid(),
                    AppUtils.toUnescapedString(chid),
                    AppUtils.getPortalWmsId(),
                    DummyHandler()
                )
            }
        } catch (e: Throwable) {
            AppticsNonFatals.recordException(e)
        }

        // chid, uvid and wmsId are passed only when they are Strings; other types become null.
        conversationsJavaHelper.applyConversationUpdate(
            cuid,
            chid as? String,
            AppUtils.toIntOrZero(status),
            attender,
            null,
            excludedUsers,
            null,
            null,
            rawUvid as? String,
            null,
            null,
            null,
            wmsId as? String,
            null
        )

        // A pickup by someone else sends pickupsupport with the attender; a pickup by the current
        // user sends pickupchat.
        if (attender != AppUtils.getLoggedInUserId()) {
            BroadcastHelper.chatWindow("pickupsupport") {
                putExtra("cuid", cuid)
                putExtra("attender", attender)
            }
        } else {
            BroadcastHelper.chatWindow("pickupchat") {
                putExtra("cuid", cuid)
            }
        }

        // Bot attenders get no chat-request broadcast.
        if (!AppUtils.isBotSender(AppUtils.getUserWmsId(attender))) {
            BroadcastHelper.chatRequest("pickupsupport") {
                putExtra("chid", AppUtils.toUnescapedString(chid))
                putExtra("attender", attender)
                putExtra("visitorid", cuid)
            }
        }
        BroadcastHelper.refreshAll()
        NotificationUtil.clearPush(cuid, NotificationUtil.TYPE_NEWCHAT)

        SessionManager.trackNotificationEvent(
            HttpDataWraper.getString(message),
            SalesIQApplication.isAppInForeground(),
            false, false, false, null, false, false, null, false
        )

        // Media data is handed on only when another user picked up; a value that is not a
        // Hashtable arrives as null.
        if (message.containsKey("media_data") && attender != AppUtils.getLoggedInUserId()) {
            val mediaData = message["media_data"] as? Hashtable<String, Any>
            avLibraryUtil.handleMediaResponse(mediaData)
        }
    }
}
