package unnamed

import android.app.Notification
import android.content.Context
import androidx.core.app.NotificationManagerCompat
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.notification.NotificationUtil
import java.security.SecureRandom
import java.util.Hashtable

/**
 * The app's notification calls under the names its handlers use; each goes to the
 * NotificationUtil method of the same shape. A push row is cleared by (type, unique id), -1
 * meaning every type; a chat's message notification by its chat id.
 */
object NotificationHelper {

    @JvmStatic
    val notificationManager: NotificationManagerCompat get() = NotificationUtil.mNotificationManager

    /** Posts and cancels by tag and id (the push service's visitor notifications). */
    @JvmField
    val notificationPoster = NotificationContext()

    /** Request codes of the push service's notification intents. */
    @JvmField
    val secureRandom = SecureRandom()

    // Push rows by type and unique id (visitor or conversation id).

    @JvmStatic
    fun cancelNotification(type: Int, uniqueId: Long) = NotificationUtil.clearPush(uniqueId, type)

    @JvmStatic
    fun clearNotification(type: Int, uniqueId: Long) = NotificationUtil.clearPush(uniqueId, type)

    @JvmStatic
    fun dismissNotification(type: Int, uniqueId: Long) = NotificationUtil.clearPush(uniqueId, type)

    @JvmStatic
    fun cancelNotifications(type: Int, uniqueId: Long) = NotificationUtil.clearPush(uniqueId, type)

    @JvmStatic
    fun updateNotificationStatus(type: Int, uniqueId: Long) = NotificationUtil.clearPush(uniqueId, type)

    @JvmStatic
    fun resetVisitorState(type: Int, uniqueId: Long) = NotificationUtil.clearPush(uniqueId, type)

    @JvmStatic
    fun update(type: Int, uniqueId: Long) = NotificationUtil.clearPush(uniqueId, type)

    @JvmStatic
    fun cancelVisitorNotification(uniqueId: Long) = NotificationUtil.clearPush(uniqueId)

    @JvmStatic
    fun clearVisitorNotifications(uniqueId: Long) = NotificationUtil.clearPush(uniqueId)

    // A chat's message notification by chat id.

    @JvmStatic
    fun cancelNotification(chatId: String) =
        NotificationUtil.clearMessageNotification(SalesIQApplication.getAppContext(), chatId)

    @JvmStatic
    fun clearNotification(chatId: String) =
        NotificationUtil.clearMessageNotification(SalesIQApplication.getAppContext(), chatId)

    @JvmStatic
    fun clearChatNotification(chatId: String) =
        NotificationUtil.clearMessageNotification(SalesIQApplication.getAppContext(), chatId)

    @JvmStatic
    fun clearChatNotifications(chatId: String) =
        NotificationUtil.clearMessageNotification(SalesIQApplication.getAppContext(), chatId)

    @JvmStatic
    fun cancelChatNotification(chatId: String) =
        NotificationUtil.clearMessageNotification(SalesIQApplication.getAppContext(), chatId)

    @JvmStatic
    fun isNotificationCancelled(notificationId: Int): Boolean = NotificationUtil.isNotificationCancelled(notificationId)

    @JvmStatic
    fun isNotificationCleared(notificationId: Int): Boolean = NotificationUtil.isNotificationCancelled(notificationId)

    @JvmStatic
    fun isDismissed(notificationId: Int): Boolean = NotificationUtil.isNotificationCancelled(notificationId)

    // Posting.

    /** A new message of a chat, heads-up, without sound. */
    @JvmStatic
    fun showNotification(context: Context, chatId: String, title: String?, sender: String?, message: String?) =
        NotificationUtil.createMessageNotification(context, chatId, title, sender, message, true, false)

    /** A chat request (new, auto-picked or transferred chat) of a visitor. */
    @JvmStatic
    fun showChatNotification(
        status: Int, uniqueId: Long, data: Hashtable<*, *>, context: Context, id: Int, content: String?, title: String?,
        auto: Boolean, headsUp: Boolean, fullScreen: Boolean, typeFromService: Int
    ) = NotificationUtil.chatRequestNotification(status, uniqueId, data, context, id, content, title, auto, headsUp, fullScreen, typeFromService)

    @JvmStatic
    fun showNewChatNotification(
        status: Int, uniqueId: Long, data: Hashtable<*, *>, context: Context, id: Int, content: String?, title: String?,
        auto: Boolean, headsUp: Boolean, fullScreen: Boolean, typeFromService: Int
    ) = NotificationUtil.chatRequestNotification(status, uniqueId, data, context, id, content, title, auto, headsUp, fullScreen, typeFromService)

    /**
     * The form the newer handlers call, with one more flag at the end; NotificationUtil's chat
     * request has no such flag, so it is not passed on.
     */
    @JvmStatic
    fun showChatNotification(
        status: Int, uniqueId: Long, data: Hashtable<*, *>, context: Context, id: Int, content: String?, title: String?,
        auto: Boolean, headsUp: Boolean, fullScreen: Boolean, typeFromService: Int, flag: Boolean
    ) = NotificationUtil.chatRequestNotification(status, uniqueId, data, context, id, content, title, auto, headsUp, fullScreen, typeFromService)

    @JvmStatic
    fun showNewChatNotification(
        status: Int, uniqueId: Long, data: Hashtable<*, *>, context: Context, id: Int, content: String?, title: String?,
        auto: Boolean, headsUp: Boolean, fullScreen: Boolean, typeFromService: Int, flag: Boolean
    ) = NotificationUtil.chatRequestNotification(status, uniqueId, data, context, id, content, title, auto, headsUp, fullScreen, typeFromService)

    @JvmStatic
    fun showNotification(
        status: Int, uniqueId: Long, data: Hashtable<*, *>, context: Context, id: Int, content: String?, title: String?,
        auto: Boolean, headsUp: Boolean, fullScreen: Boolean, typeFromService: Int, flag: Boolean
    ) = NotificationUtil.chatRequestNotification(status, uniqueId, data, context, id, content, title, auto, headsUp, fullScreen, typeFromService)

    /** A transfer or forward request: type 5 transfer, 6 invite to join. */
    @JvmStatic
    fun showTransferNotification(
        context: Context, type: Int, id: Int, data: Hashtable<*, *>, content: String?, showCallingScreen: Boolean,
        canStartForegroundService: Boolean
    ) = NotificationUtil.chatTransferNotification(context, type, id, data, content, showCallingScreen, canStartForegroundService)

    @JvmStatic
    fun showChatNotification(
        context: Context, type: Int, id: Int, data: Hashtable<*, *>, content: String?, showCallingScreen: Boolean,
        canStartForegroundService: Boolean
    ) = NotificationUtil.chatTransferNotification(context, type, id, data, content, showCallingScreen, canStartForegroundService)

    @JvmStatic
    fun showNotification(
        context: Context, type: Int, id: Int, data: Hashtable<*, *>, content: String?, showCallingScreen: Boolean,
        canStartForegroundService: Boolean
    ) = NotificationUtil.chatTransferNotification(context, type, id, data, content, showCallingScreen, canStartForegroundService)

    /** An operator asked this user to join a chat. */
    @JvmStatic
    fun showInviteNotification(context: Context, id: Int, content: String?, title: String?, senderId: Long) =
        NotificationUtil.chatInviteNotification(context, id, content, title, senderId)

    @JvmStatic
    fun showChatNotification(context: Context, id: Int, content: String?, title: String?, senderId: Long) =
        NotificationUtil.chatInviteNotification(context, id, content, title, senderId)

    @JvmStatic
    fun showSupportRepNotification(context: Context, id: Int, content: String?, title: String?, senderId: Long) =
        NotificationUtil.chatInviteNotification(context, id, content, title, senderId)

    /** A chat routed to this user by the bot (push row type 13). */
    @JvmStatic
    fun showAutoRouteNotification(id: Int, title: String?, message: String?) =
        NotificationUtil.chatAutoAcceptFromBot(13, id, title, message)

    @JvmStatic
    fun showPushNotification(id: Int, title: String?, message: String?) =
        NotificationUtil.chatAutoAcceptFromBot(13, id, title, message)

    /**
     * A missed chat (type 4) or an assigned chat missed (type 15). The flag the handlers pass
     * (always true) has no counterpart in NotificationUtil.chatMissedNotification, which takes the
     * notification setting's type: an assigned chat missed reads setting 7, the one its push checks.
     */
    @JvmStatic
    fun showMissedNotification(title: String?, type: Int, message: String?, flag: Boolean, id: Int) =
        NotificationUtil.chatMissedNotification(if (type == NotificationUtil.TYPE_ASSIGNED_MISSED_CHAT) 7 else type, id, title, message)

    @JvmStatic
    fun dismissVisitorLeftNotification(context: Context, uvid: String?, uuid: String?) =
        NotificationUtil.handleVisitorLeftNotification(context, uvid, uuid)

    /**
     * The push service's test notification: the text as title and ticker of the app's minimal
     * notification (NotificationUtil.getDummyNotification), one at a time under one id.
     */
    @JvmStatic
    fun showTestNotification(context: Context, message: String) =
        notificationPoster.postNotification(null, TEST_NOTIFICATION_ID, NotificationUtil.getDummyNotification(message, message))

    /** Called once the test notification is posted: the push troubleshooter's test push (runTestNotification) waits for it. */
    @JvmStatic
    fun onTestNotificationShown() {
        ChatCallRules.cleanupCallback?.invoke(true)
    }

    private const val TEST_NOTIFICATION_ID = 16

    @JvmStatic
    fun updateBadgeCount(context: Context, count: Int) = NotificationUtil.setBadge(context, count)

    @JvmStatic
    fun setBadgeCount(context: Context, count: Int) = NotificationUtil.setBadge(context, count)

    // Calls.

    @JvmStatic
    fun buildCallNotification(
        context: Context, visitorName: String?, text: String?, initiatedByMe: Boolean, startTime: Long, isSpeakerOn: Boolean
    ): Notification = NotificationUtil.getAudioCallNotification(context, visitorName, text, initiatedByMe, startTime, isSpeakerOn)

    // Request timing.

    /** How long (ms) a chat request stays open, from the push data. */
    @JvmStatic
    fun getRequestTimeout(data: Hashtable<*, *>): Long = NotificationUtil.getChatNotificationWaitingTime(data)

    @JvmStatic
    fun isRequestActive(startTime: Long, waitingTime: Long): Boolean =
        NotificationUtil.canShowChatNotification(startTime, waitingTime)

    @JvmStatic
    fun isWithinWaitingTime(startTime: Long, waitingTime: Long): Boolean =
        NotificationUtil.canShowChatNotification(startTime, waitingTime)
}
