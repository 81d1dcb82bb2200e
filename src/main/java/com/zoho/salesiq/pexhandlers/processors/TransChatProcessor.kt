/*
 * Processes a chat transferred to the operator. Media transfers go to the call handler. Any other
 * transfer resolves the visitor and department and updates counters when the operator is outside
 * that department. It then passes the data to the conversations helper. When notification setting
 * 5 is enabled, it reads any stored transfer push for the visitor. It stores and shows a new
 * notification only when no push is stored or the incoming transfer differs from the stored one.
 */
package com.zoho.salesiq.pexhandlers.processors

import com.zoho.salesiq.notification.NotificationUtil
import com.zoho.salesiq.R
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.call.util.CallNotificationHandler
import com.zoho.salesiq.model.NotificationSetting
import com.zoho.salesiq.pexhandlers.core.CustomMessageEnvelope
import com.zoho.salesiq.pexhandlers.core.CustomMessageProcessor
import com.zoho.salesiq.pexhandlers.helpers.CursorHelper
import com.zoho.salesiq.pexhandlers.modules.TransferAndReassignModule
import com.zoho.salesiq.provider.CursorUtility
import com.zoho.wms.common.HttpDataWraper
import java.util.Hashtable
import unnamed.ArticlesAndFaqsCache
import com.zoho.salesiq.util.SalesIQCache
import unnamed.ChannelRestrictionChecker
import unnamed.AppUtils
import com.zoho.salesiq.presentation.conversations.ConversationsJavaHelper
import com.zoho.salesiq.util.NotificationSettingsUtil

/**
 * Handles a chat being transferred to the logged-in operator.
 * Media transfers go to [CallNotificationHandler]; otherwise the conversation is passed to
 * [ConversationsJavaHelper] and, when notifications are enabled, a transfer notification
 * is stored and shown unless the same transfer was already pushed.
 */
class TransChatProcessor(
    private val conversationsJavaHelper: ConversationsJavaHelper,
    private val avLibraryUtil: CallNotificationHandler
) : CustomMessageProcessor {

    override fun process(envelope: CustomMessageEnvelope) {
        @Suppress("UNCHECKED_CAST")
        val data = envelope.raw as Hashtable<Any, Any>

        if (TransferAndReassignModule.isMediaData(data)) {
            avLibraryUtil.handleTransferRequest(data as Hashtable<String, *>)
            return
        }

        val visitorId = AppUtils.toLongOrZero(data["visitorid"])

        // deptid wins, and visitordepartment is used only when deptid gives 0; e.g. deptid 0 and
        // visitordepartment 42 give 42.
        var departmentId = AppUtils.toLongOrZero(data["deptid"])
        if (departmentId == 0L) {
            departmentId = AppUtils.toLongOrZero(data["visitordepartment"])
        }

        // The active chat count and the loading flag change only when the logged-in operator is
        // not in the resolved department.
        if (!AppUtils.isOperatorInDepartment(AppUtils.getLoggedInUserId(), departmentId)) {
            SalesIQCache.getInstance().activeChatCount = SalesIQCache.getInstance().activeChatCount + 1
            ArticlesAndFaqsCache.getInstance().faqsLoading.postValue(true)
        }

        // The chat event is handled before any notification work and whether or not notifications
        // are enabled.
        conversationsJavaHelper.handleChatEvent((data as Hashtable<String, Any>))

        // Push-notification display logic
        val setting: NotificationSetting = NotificationSettingsUtil.getNotificationSetting(5, false)
        val metaObj = setting.getMeta()
        // With no "type" in the meta, the preference is 0, which sets the first boolean flag
        // passed to chatTransferNotification.
        val preference = if (metaObj.containsKey("type")) {
            AppUtils.toIntOrZero(metaObj["type"])
        } else 0

        // When the setting is off, the whole push block is skipped. Inside it, any exception is
        // printed and swallowed, so no notification appears.
        if (setting.getStatus()) {
            try {
                val cursor = CursorHelper.queryPush(visitorId, NotificationUtil.TYPE_TRANSFERCHAT)
                // use closes the cursor even when the body throws.
                cursor?.use {
                    var transId: Long = 0
                    var isUpdate = false

                    // Only the first stored row is compared.
                    if (it.moveToFirst()) {
                        val columnIndex = it.getColumnIndexOrThrow("DATA")
                        val chatData = it.getString(columnIndex)
                        if (chatData != null) {
                            val cursorHT = HttpDataWraper.getObject(chatData) as Hashtable<*, *>
                            // The stored key is "id" if present, else "transfertime", else 0.
                            transId = if (cursorHT.containsKey("id")) {
                                AppUtils.toLongOrZero(cursorHT["id"])
                            } else if (cursorHT.containsKey("transfertime")) {
                                AppUtils.toLongOrZero(cursorHT["transfertime"])
                            } else 0L
                            // e.g. stored id 100 and incoming transfertime 200 give an update;
                            // incoming 100 is a repeat. Without an incoming transfertime, this is
                            // never an update.
                            isUpdate = data.containsKey("transfertime") &&
                                    transId != AppUtils.toLongOrZero(data["transfertime"])
                        }
                    }

                    // A stored row whose DATA is null leaves isUpdate false, so no notification is
                    // shown.
                    if (it.getCount() == 0 || isUpdate) {
                        val sender = AppUtils.toLongOrZero(data["sender"])

                        // The push is stored first, and its returned id becomes the notification's
                        // message id.
                        val messageId = CursorUtility.insertPush(NotificationUtil.TYPE_TRANSFERCHAT, data, visitorId)

                        // The map is cleared so that no keys from the previous notification remain
                        // alongside the new values.
                        SalesIQCache.getInstance().lastNotificationInfo.clear()
                        SalesIQCache.getInstance().updateLastNotificationInfo("visitor_id", visitorId.toString())
                        SalesIQCache.getInstance().updateLastNotificationInfo(
                            "is_app_in_foreground", SalesIQApplication.isAppInForeground().toString()
                        )
                        SalesIQCache.getInstance().updateLastNotificationInfo(
                            "is_battery_optimization_enabled",
                            ChannelRestrictionChecker.isBatteryRestricted.toString()
                        )
                        SalesIQCache.getInstance().updateLastNotificationInfo(
                            "is_system_notification_disabled",
                            ChannelRestrictionChecker.isNotificationRestricted.toString()
                        )
                        SalesIQCache.getInstance().updateLastNotificationInfo("is_from", "WMS")

                        // The last flag is true only when the app is in the foreground and
                        // notifications are not restricted.
                        NotificationUtil.chatTransferNotification(
                            SalesIQApplication.getAppContext(), 5, messageId, data,
                            String.format(
                                SalesIQApplication.getAppContext().getString(R.string.AgentSentNotification),
                                AppUtils.getUserDisplayName(sender)
                            ),
                            preference == 0,
                            SalesIQApplication.isAppInForeground() &&
                                    !ChannelRestrictionChecker.isNotificationRestricted
                        )
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
