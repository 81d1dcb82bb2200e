package unnamed

import android.content.Context
import com.zoho.livechat.android.NotificationService
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.wms.common.HttpDataWraper
import java.security.SecureRandom
import java.util.Hashtable

/**
 * The chat library's push notifications. In no file: written from the push handler's calls
 * (LibraryPushHandler), only the members it uses; they post through the library's
 * NotificationService (one notification per chat, opening it).
 */
object NotificationManager2 {
    val secureRandom = SecureRandom()

    /**
     * Whether a push is the library's: its addInfo names one of the library's notification
     * groups ("siq_" ids: calls, visitor-history and customer messages, end of chat, pick-up).
     */
    fun validatePushData(pushData: Map<*, *>?): Boolean {
        val addInfo = (pushData?.get("addInfo") as? String)?.let { HttpDataWraper.getObject(it) }
        return addInfo is Hashtable<*, *> && addInfo["groupid"].toString().startsWith("siq_")
    }

    fun showEndChatNotification(context: Context, title: String?, message: String?, chatId: String?, data: Map<*, *>) =
        NotificationService.createNotification(context, chatId, null, title, message, LiveChatUtil.getString(data["badge"]))

    fun showPickupNotification(context: Context, title: String?, message: String?, chatId: String?) =
        NotificationService.createNotification(context, chatId, null, title, message, null)
}
