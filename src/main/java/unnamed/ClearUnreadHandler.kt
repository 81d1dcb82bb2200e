package unnamed

import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.notification.NotificationUtil
import com.zoho.salesiq.pexhandlers.CustomPexEventHandler
import com.zoho.salesiq.util.ChatUtil
import com.zoho.wms.common.pex.PEXResponse

/**
 * Handles the reply to SessionManager.sendClearUnread's CLEAR_UNREAD task: once the server has
 * taken it, the chat is marked read and its message notification, if any, is cleared.
 */
class ClearUnreadHandler(private val chid: String) : CustomPexEventHandler() {
    override fun onComplete(response: PEXResponse?, success: Boolean) {
        if (success) {
            ChatUtil.updateUnreadStatus(chid, 0)
            if (NotificationUtil.isUnreadChat(chid)) {
                NotificationUtil.clearMessageNotification(SalesIQApplication.getAppContext(), chid)
            }
        }
    }
}
