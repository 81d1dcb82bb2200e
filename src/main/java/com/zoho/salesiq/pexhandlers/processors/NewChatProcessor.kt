/*
 * Dispatches an incoming new-chat message by its numeric status to one of three handlers, then
 * refreshes chat lists, increments the cached active-chat count, flags FAQs as loading and updates
 * the menu badge. Each handler passes the message to ConversationsJavaHelper.handleChatEvent
 * before it looks up the stored TYPE_NEWCHAT push row for the visitor and the new-chat
 * notification setting. It uses these to decide whether to raise a chat-request notification.
 * Every notification goes through sendChatNotification, which stores a push row, rewrites the
 * shared last-notification info in SalesIQCache and then shows it. Handlers change the passed
 * message table in place (status, participants, merged push data), so later steps and
 * handleChatEvent see those changes.
 */
package com.zoho.salesiq.pexhandlers.processors

import com.zoho.salesiq.notification.NotificationUtil
import android.database.Cursor
import com.zoho.salesiq.ChatTranscriptFragment
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.model.ChatLoadInfo
import com.zoho.salesiq.model.NotificationSetting
import com.zoho.salesiq.notification.ui.FullScreenNotificationActivity
import com.zoho.salesiq.pexhandlers.PortalMessageHelpers
import com.zoho.salesiq.pexhandlers.core.CustomMessageEnvelope
import com.zoho.salesiq.pexhandlers.core.CustomMessageProcessor
import com.zoho.salesiq.pexhandlers.helpers.BroadcastHelper
import com.zoho.salesiq.pexhandlers.helpers.CursorHelper
import com.zoho.salesiq.provider.CursorUtility
import com.zoho.wms.common.HttpDataWraper
import java.util.ArrayList
import java.util.Hashtable
import unnamed.ArticlesAndFaqsCache
import com.zoho.salesiq.util.SalesIQCache
import unnamed.ChannelRestrictionChecker
import unnamed.AppUtils
import com.zoho.salesiq.presentation.conversations.ConversationsJavaHelper
import unnamed.getLongFromTable
import unnamed.NotificationSettingsDao

/**
 * Routes new-chat messages by status:
 *   status 3  → handleConnected
 *   status 11 → handleWaiting
 *   status 2  → handleWaiting (same path)
 *   status 9  → handleTriggerReplied
 *
 * All helper methods are private to this class.
 */
class NewChatProcessor(
    private val conversationsJavaHelper: ConversationsJavaHelper
) : CustomMessageProcessor {
    override fun process(envelope: CustomMessageEnvelope) {
        val message = envelope.raw as Hashtable<Any, Any>
        val module = envelope.module
        // When cuid converts to 0, the visitorid value is used instead, so messages that carry
        // only visitorid still get an id.
        val cuid = AppUtils.toLongOrZero(message["cuid"]).let { if (it == 0L) AppUtils.toLongOrZero(message["visitorid"]) else it }
        // Concatenating with an empty string turns a missing status into the text "null", which
        // makes toInt throw; a non-numeric status also throws, and either exception leaves process
        // before the refresh steps.
        val status = ("" + message["status"]).toInt()
        // Statuses other than 3, 9, 11 and 2 skip every handler but still reach the refresh steps
        // below.
        when (status) {
            3 -> this.handleConnected(message, module, cuid, status)
            9 -> this.handleTriggerReplied(message, module, cuid, status)
            11, 2 -> this.handleWaiting(message, module, cuid, status)
        }
        BroadcastHelper.updateChats()
        // The count is incremented for every parsed status, including ones no handler matched.
        SalesIQCache.getInstance().activeChatCount++
        ArticlesAndFaqsCache.getInstance().faqsLoading.postValue(true)
        BroadcastHelper.burgerBadge()
    }

    /**
     * Delegates to NotificationUtil with the waiting time read from the message itself.
     */
    private fun canShowChatNotification(
        intime: Long,
        message: Hashtable<Any, Any>
    ): Boolean = NotificationUtil.canShowChatNotification(intime, NotificationUtil.getChatNotificationWaitingTime(message))

    /**
     * Order matters: modifyNewChatData rewrites the message before insertPush stores it, so the
     * stored row and the shown notification use the same modified data, and the insertPush result
     * is handed to the notification call. A notifyMode of 1 sets its flag; the foreground flag is
     * true only when the app is in the foreground and notifications are not restricted.
     */
    private fun sendChatNotification(
        status: Int,
        cuid: Long,
        message: Hashtable<Any, Any>,
        notifyMode: Int,
        isAutoAccept: Boolean
    ) {
        PortalMessageHelpers.modifyNewChatData(message)
        val insertPush = CursorUtility.insertPush(NotificationUtil.TYPE_NEWCHAT, message, cuid)
        this.cacheNotificationInfo(cuid)
        NotificationUtil.chatRequestNotification(
            status,
            cuid,
            message,
            SalesIQApplication.getAppContext(),
            insertPush,
            AppUtils.toUnescapedString(message["question"]),
            AppUtils.toUnescapedString(message["name"]),
            isAutoAccept,
            notifyMode == 1,
            SalesIQApplication.isAppInForeground() && !ChannelRestrictionChecker.isNotificationRestricted,
            FullScreenNotificationActivity.TYPE_NEW_CHAT
        )
    }

    /**
     * Clearing first means only the latest notification's five entries remain; every value is
     * stored as a string.
     */
    private fun cacheNotificationInfo(cuid: Long) {
        val salesIQCache = SalesIQCache.getInstance()
        salesIQCache.lastNotificationInfo.clear()
        salesIQCache.updateLastNotificationInfo("visitor_id", cuid.toString())
        salesIQCache.updateLastNotificationInfo(
            "is_app_in_foreground",
            SalesIQApplication.isAppInForeground().toString()
        )
        salesIQCache.updateLastNotificationInfo(
            "is_battery_optimization_enabled",
            ChannelRestrictionChecker.isBatteryRestricted.toString()
        )
        salesIQCache.updateLastNotificationInfo(
            "is_system_notification_disabled",
            ChannelRestrictionChecker.isNotificationRestricted.toString()
        )
        salesIQCache.updateLastNotificationInfo("is_from", "WMS")
    }

    /**
     * Returns false for any module other than "reopen". For "reopen" it returns true when no push
     * row exists, and otherwise only when the stored intime is older: stored 1000 and new 2000
     * gives true, equal times give false.
     */
    private fun canShowReopenNotification(module: String, cursor: Cursor, intime: Long): Boolean {
        if (module != "reopen") {
            return false
        }
        if (cursor.getCount() != 0 && cursor.moveToFirst()) {
            val message = HttpDataWraper.getObject(
                cursor.getString(cursor.getColumnIndexOrThrow("DATA"))
            ) as Hashtable<*, *>
            return AppUtils.toLongOrZero(message.get("intime")) < intime
        }
        return true
    }

    private fun handleWaiting(message: Hashtable<Any, Any>, module: String, cuid: Long, initialStatus: Int) {
        var status = initialStatus
        // When the message names an attender other than the logged-in user and is not a broadcast,
        // no notification or push row is produced below.
        val staleAttender = message.containsKey("attender") &&
                !AppUtils.toBooleanOrFalse(message["isbroadcast"]) &&
                AppUtils.toUnescapedString(message["attender"]) != AppUtils.getLoggedInUserId().toString()
        val autoAssign = module == "auto_assign"
        // For auto_assign the status is forced to 3 and written back into the message before
        // handleChatEvent sees it.
        if (autoAssign) {
            status = 3
            message["status"] = status
        }
        conversationsJavaHelper.handleChatEvent((message as Hashtable<String, Any>))
        val setting = newChatNotificationSetting()
        if (!staleAttender && setting.status) {
            // Any exception from the query or the notification path is swallowed here; the use
            // block still closes the cursor.
            runCatching {
                CursorHelper.queryPush(cuid, NotificationUtil.TYPE_NEWCHAT, true)?.use { cursor ->
                    val intime = AppUtils.toLongOrZero(message["intime"])
                    val canShowReopen = canShowReopenNotification(module, cursor, intime)
                    // Never true for auto_assign. Otherwise it needs either no stored push row or
                    // an allowed reopen, plus an open waiting window. Example: module "reopen",
                    // stored intime 1000, new intime 2000, count 1 passes the reopen check.
                    val shouldNotify = !autoAssign &&
                            (cursor.count == 0 || canShowReopen) &&
                            canShowChatNotification(intime, message)
                    if (shouldNotify) {
                        if (isRoutedToCurrentUser(message) && AppUtils.shouldNotifyUser()) {
                            sendChatNotification(status, cuid, message, resolveNotifyMode(setting.meta), false)
                        }
                    } else if (autoAssign && cursor.count == 0) {
                        CursorUtility.insertPush(NotificationUtil.TYPE_NEWCHAT, message, cuid)
                    }
                }
            }
        }
    }

    /**
     * Notifies only when no push row exists for the visitor and the setting is on. The user must
     * be notifiable and the attender not a bot. The waiting window must allow it, the chat must be
     * routed to the user, and the user's role must not be 3 or 6. Each return inside use leaves
     * this method, and the cursor is still closed. Exceptions are printed and not rethrown.
     */
    private fun handleTriggerReplied(message: Hashtable<Any, Any>, module: String, cuid: Long, status: Int) {
        val uvid = AppUtils.toUnescapedString(message["uvid"])
        val details = message["utsdetails"] as? Hashtable<*, *>
        if (details != null) {
            PortalMessageHelpers.updateTrackingVisitor(details, uvid)
        }
        conversationsJavaHelper.handleChatEvent((message as Hashtable<String, Any>))
        try {
            CursorHelper.queryPush(cuid, NotificationUtil.TYPE_NEWCHAT)?.use { cursor ->
                if (cursor.count != 0) return
                val setting = newChatNotificationSetting()
                if (!setting.status) return
                val wmsId = AppUtils.getUserWmsId(AppUtils.toLongOrZero(message["attender"]))
                val canNotify = AppUtils.shouldNotifyUser() &&
                        !AppUtils.isBotSender(wmsId) &&
                        canShowChatNotification(AppUtils.toLongOrZero(message["intime"]), message) &&
                        isRoutedToCurrentUser(message)
                if (!canNotify) return
                val role = AppUtils.getUserRole(AppUtils.getLoggedInUserId())
                if (role == 3 || role == 6) return
                sendChatNotification(status, cuid, message, resolveNotifyMode(setting.meta), false)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun handleConnected(message: Hashtable<Any, Any>, module: String, cuid: Long, status: Int) {
        val uvid = AppUtils.toUnescapedString(message["uvid"])
        val details = message["utsdetails"]
        if (details is Hashtable<*, *>) {
            PortalMessageHelpers.updateTrackingVisitor(details, uvid)
        }
        val attender = AppUtils.toLongOrZero(message["attender"])
        // The participants table is keyed by the wmsid and the attender id, with empty-string
        // values.
        val participants = Hashtable<String, String>()
        participants[AppUtils.toUnescapedString(message["wmsid"])] = ""
        participants[attender.toString()] = ""
        message["participants"] = participants

        // Any shown message notification for this chat id is cleared before the conversation event
        // is applied.
        message["chid"]?.let {
            NotificationUtil.clearMessageNotification(SalesIQApplication.getAppContext(), it.toString())
        }

        conversationsJavaHelper.handleChatEvent((message as Hashtable<String, Any>))

        val setting = newChatNotificationSetting()
        val notifyMode = resolveNotifyMode(setting.meta)

        runCatching {
            // With no stored push row, handleConnectedNoPush decides. With a row, only an enabled
            // setting plus module auto_pickup leads anywhere; every other case does nothing
            // further.
            CursorHelper.queryPush(cuid, NotificationUtil.TYPE_NEWCHAT)?.use { cursor ->
                if (cursor.count == 0) {
                    handleConnectedNoPush(
                        message, module, cuid, status, uvid, setting, notifyMode
                    )
                } else if (setting.status && module == "auto_pickup") {
                    handleAutoPickup(message, cursor, cuid, status, attender, notifyMode)
                }
            }
        }
    }

    /**
     * If the transcript screen already shows this non-empty uvid, it clears the proactive flag on
     * the failed-load entry and sets the current chat id. It then broadcasts addvisitor and
     * returns without any notification. Otherwise a notification needs the setting on, an open
     * waiting window, routing to the user, a notifiable user and a non-bot attender. isAutoAccept
     * is true only for auto_pickup.
     */
    private fun handleConnectedNoPush(
        message: Hashtable<Any, Any>, module: String, cuid: Long, status: Int,
        uvid: String, notificationSetting: NotificationSetting, notifyMode: Int
    ) {
        val chid = AppUtils.toUnescapedString(message["chid"])
        val currentUVID = ChatTranscriptFragment.getCurrentUVID()
        if (currentUVID == uvid && uvid.length > 0) {
            val articlesAndFaqsCache = ArticlesAndFaqsCache.getInstance()
            val loadInfo = articlesAndFaqsCache.failedCache[uvid] as ChatLoadInfo?
            loadInfo?.setIsProActive(false)
            ChatTranscriptFragment.currentviewchid = chid
            BroadcastHelper.chatWindow("addvisitor") {
                putExtra("uvid", uvid)
                putExtra("cuid", cuid)
            }
            return
        }
        if (notificationSetting.status &&
            canShowChatNotification(getLongFromTable("intime", message), message) &&
            isRoutedToCurrentUser(message)
        ) {
            val wmsId = AppUtils.getUserWmsId(AppUtils.toLongOrZero(message["attender"]))
            if (AppUtils.shouldNotifyUser() && !AppUtils.isBotSender(wmsId)) {
                sendChatNotification(status, cuid, message, notifyMode, module == "auto_pickup")
            }
        }
    }

    private fun handleAutoPickup(
        message: Hashtable<Any, Any>, cursor: Cursor, cuid: Long,
        status: Int, attender: Long, notifyMode: Int
    ) {
        // A pickup by another user clears this visitor's push with type -1 and shows nothing.
        if (attender != AppUtils.getLoggedInUserId()) {
            NotificationUtil.clearPush(cuid, -1)
            return
        }
        // The caller only reaches here with a non-zero count, so the first row exists.
        cursor.moveToFirst()
        @Suppress("UNCHECKED_CAST")
        val pushData = HttpDataWraper.getObject(
            cursor.getString(cursor.getColumnIndexOrThrow("DATA"))
        ) as Hashtable<Any, Any>
        // putAll lets the stored push values overwrite any same-named keys in the incoming
        // message.
        message.putAll(pushData)
        sendChatNotification(status, cuid, message, notifyMode, true)
    }

    // ---- Shared helpers ----

    private fun newChatNotificationSetting(): NotificationSetting =
        NotificationSettingsDao.querySetting(3, false)

    /**
     * Reads "type" from the setting's meta; a null meta or any conversion failure yields 0, and
     * only 1 changes the flag passed in sendChatNotification.
     */
    private fun resolveNotifyMode(meta: Hashtable<*, *>?): Int =
        try {
            AppUtils.toIntOrZero(meta?.get("type")).toInt()
        } catch (e: Exception) {
            0
        }

    /**
     * A missing or non-ArrayList chatroutedusers counts as routed to everyone. Otherwise the list
     * must contain the user id as a string: ["5","7"] with user 7 gives true.
     */
    private fun isRoutedToCurrentUser(message: Hashtable<Any, Any>): Boolean {
        val routed = message["chatroutedusers"] as? ArrayList<*>
        return routed == null ||
                routed.contains(AppUtils.getLoggedInUserId().toString())
    }
}
