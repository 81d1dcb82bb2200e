package unnamed

import android.content.Context
import com.zoho.livechat.android.NotificationService
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.wms.common.HttpDataWraper
import java.security.SecureRandom
import java.util.Hashtable

/**
 * The chat library's push notifications, as the push handler (LibraryPushHandler) calls
 * them; they post through the library's
 * NotificationService (one notification per chat, opening it).
 */
object LibraryNotificationManager {
    val secureRandom = SecureRandom()

    /**
     * Whether a push is the library's: its addInfo names one of the library's notification
     * groups ("siq_" ids: calls, visitor-history and customer messages, end of chat, pick-up), or
     * it is a message of one of its chats: no group, the "chid" of a chat in the library's store
     * (the app's own message pushes have the same shape, for its own chats).
     */
    fun validatePushData(pushData: Map<*, *>?): Boolean {
        val addInfo = (pushData?.get("addInfo") as? String)?.let { HttpDataWraper.getObject(it) }
        return addInfo is Hashtable<*, *> &&
            (addInfo["groupid"].toString().startsWith("siq_") || addInfo["groupid"] == null && LiveChatUtil.getChat(addInfo["chid"] as? String) != null)
    }

    fun showEndChatNotification(context: Context, title: String?, message: String?, chatId: String?, data: Map<*, *>) =
        NotificationService.createNotification(context, chatId, null, title, message, LiveChatUtil.getString(data["badge"]))

    /** A message of the chat: the sender's name and text, the push's badge (time and flags unused). */
    fun showChatNotification(
        context: Context, chatId: String?, convId: String?, title: String?, message: String?, data: Map<*, *>,
        time: Long, inApp: Boolean, isNewMessage: Boolean
    ) = NotificationService.createNotification(context, chatId, convId, title, message, LiveChatUtil.getString(data["badge"]))

    fun showPickupNotification(context: Context, title: String?, message: String?, chatId: String?) =
        NotificationService.createNotification(context, chatId, null, title, message, null)
}
