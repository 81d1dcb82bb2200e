/*
 * Processes a declined chat transfer. The transfer module first checks the conversation for both
 * kinds of transfer. Media transfers then go only to the call handler. Any other transfer clears
 * the visitor's alert, push, saved transfer details and timer, and then records the event.
 */
package com.zoho.salesiq.pexhandlers.processors

import com.zoho.salesiq.notification.NotificationUtil
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.call.util.CallNotificationHandler
import com.zoho.salesiq.pexhandlers.core.CustomMessageEnvelope
import com.zoho.salesiq.pexhandlers.core.CustomMessageProcessor
import com.zoho.salesiq.pexhandlers.helpers.BroadcastHelper
import com.zoho.salesiq.pexhandlers.modules.TransferAndReassignModule
import com.zoho.wms.common.HttpDataWraper
import java.util.Hashtable
import com.zoho.salesiq.presentation.conversations.ConversationsJavaHelper
import unnamed.SessionManager

/**
 * Handles a declined chat transfer.
 * Media transfers go to [CallNotificationHandler]; otherwise the visitor's alert and
 * notification are dismissed and the local transfer state is cleared.
 */
class RejectTransChatProcessor(
    private val conversationsJavaHelper: ConversationsJavaHelper,
    private val avLibraryUtil: CallNotificationHandler,
    private val transferAndReassignModule: TransferAndReassignModule
) : CustomMessageProcessor {

    override fun process(envelope: CustomMessageEnvelope) {
        @Suppress("UNCHECKED_CAST")
        val data = envelope.raw as Hashtable<Any, Any>

        // This runs before the media check, so media and non-media rejections both pass through
        // it.
        transferAndReassignModule.checkAndDeleteConversation(data)

        if (TransferAndReassignModule.isMediaData(data)) {
            avLibraryUtil.handleTransferRequest(data as Hashtable<String, *>)
            return
        }

        // If visitorid is missing or not numeric, toLong throws NumberFormatException, and none of
        // the cleanup below runs.
        val visitorId = data["visitorid"].toString().toLong()
        BroadcastHelper.dismissAlert(visitorId)
        NotificationUtil.clearPush(visitorId, -1)

        // Saving null details and cancelling the timer go together, so a later transfer for this
        // visitor does not see leftover state.
        conversationsJavaHelper.saveTransferDetails(visitorId, null)
        conversationsJavaHelper.cancelTransferTimer(visitorId)

        // Only non-media rejections are tracked here; the app's foreground state is the only flag
        // taken from live state.
        SessionManager.trackNotificationEvent(
            HttpDataWraper.getString(data),
            SalesIQApplication.isAppInForeground(),
            false, false, false, null, false, false,
            null, false
        )
    }
}
