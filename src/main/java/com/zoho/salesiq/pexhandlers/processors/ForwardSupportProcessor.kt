/*
 * Handles a bot-forward message by rewriting the raw payload in place and passing it to the
 * conversations helper, then, if notification setting 6 is on, deciding whether to post a
 * chat-transfer notification. The same mutated table is read by handleChatEvent, stored by
 * insertPush and shown by the notification. A stored push for this visitor that still matches
 * suppresses a repeat notification.
 */
package com.zoho.salesiq.pexhandlers.processors

import com.zoho.salesiq.notification.NotificationUtil
import com.zoho.salesiq.R
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.pexhandlers.core.CustomMessageEnvelope
import com.zoho.salesiq.pexhandlers.core.CustomMessageProcessor
import com.zoho.salesiq.pexhandlers.helpers.BroadcastHelper
import com.zoho.salesiq.pexhandlers.helpers.CursorHelper
import com.zoho.salesiq.provider.CursorUtility
import com.zoho.wms.common.HttpDataWraper
import java.util.Hashtable
import com.zoho.salesiq.util.SalesIQCache
import unnamed.ChannelRestrictionChecker
import unnamed.AppUtils
import com.zoho.salesiq.presentation.conversations.ConversationsJavaHelper
import com.zoho.salesiq.util.NotificationSettingsUtil

class ForwardSupportProcessor(
    private val conversationsJavaHelper: ConversationsJavaHelper
) : CustomMessageProcessor {

    override fun process(envelope: CustomMessageEnvelope) {
        // The envelope's own table is cast, not copied, so the writes below change what every
        // later call receives.
        val raw = envelope.raw as Hashtable<Any, Any>
        // cuid keys the push lookup, the push clearing and the insert below.
        val cuid = AppUtils.toLongOrZero(raw["cuid"])
        // name, status and botforward are set before handleChatEvent reads the table.
        raw["name"] = AppUtils.toUnescapedString(raw["visitorname"])
        raw["status"] = 3
        raw["botforward"] = 1

        if (raw.containsKey("chid")) {
            BroadcastHelper.chatWindow("botforward") { putExtra("chid", raw["chid"] as String) }
        }

        // This runs before the setting check, so the conversation updates even when notifications
        // are off.
        conversationsJavaHelper.handleChatEvent((raw as Hashtable<String, Any>))

        val chatConfig = NotificationSettingsUtil.getNotificationSetting(6, false)
        val meta = chatConfig.meta
        // disableSoundMode is 0 when meta has no type, which turns sound on; a type of 2 gives
        // false for the sound argument.
        val disableSoundMode = if (meta.containsKey("type")) AppUtils.toIntOrZero(meta["type"]).toInt() else 0

        // Returning here skips only the notification; the chat event is already applied.
        if (!chatConfig.status) {
            return
        }

        try {
            // use closes the cursor; a null cursor skips the whole block, so no notification is
            // posted.
            CursorHelper.queryPush(cuid, NotificationUtil.TYPE_BOT_FORWARD)?.use { c ->
                var deliveredMessageIdOrTimeMismatch = false
                // Only the first stored row is compared.
                if (c.moveToFirst()) {
                    val dataStr = c.getString(c.getColumnIndexOrThrow("DATA"))
                    if (dataStr != null) {
                        val data = HttpDataWraper.getObject(dataStr) as Hashtable<*, *>
                        // The stored key is id if present, else transfertime, else 0.
                        val id = when {
                            data.containsKey("id") -> AppUtils.toLongOrZero(data["id"])
                            data.containsKey("transfertime") -> AppUtils.toLongOrZero(data["transfertime"])
                            else -> 0L
                        }
                        // With no key, the stored cuid is compared with the incoming one;
                        // otherwise the key is compared with the incoming transfertime, e.g.
                        // stored 500 against 700 is a mismatch. If raw lacks the compared key, the
                        // result is false.
                        deliveredMessageIdOrTimeMismatch = if (id == 0L) {
                            val payloadVisitorId = if (data.containsKey("cuid")) AppUtils.toLongOrZero(data["cuid"]) else 0L
                            raw.containsKey("cuid") && payloadVisitorId != AppUtils.toLongOrZero(raw["cuid"])
                        } else {
                            raw.containsKey("transfertime") && id != AppUtils.toLongOrZero(raw["transfertime"])
                        }
                    }
                }
                // A new notification is posted when no push is stored or the stored one no longer
                // matches.
                if (c.count == 0 || deliveredMessageIdOrTimeMismatch) {
                    // Earlier pushes for the visitor are cleared before the new row is inserted.
                    NotificationUtil.clearPush(cuid, -1)

                    val time = AppUtils.toLongOrZero(raw["sender"])
                    // The inserted row id is the id the notification is posted under.
                    val id = CursorUtility.insertPush(NotificationUtil.TYPE_BOT_FORWARD, raw, cuid)
                    val cache = SalesIQCache.getInstance()
                    // Clearing first leaves lastNotificationInfo describing only this
                    // notification.
                    cache.lastNotificationInfo.clear()
                    cache.updateLastNotificationInfo("visitor_id", "" + cuid)
                    cache.updateLastNotificationInfo("is_app_in_foreground", SalesIQApplication.isAppInForeground().toString())
                    cache.updateLastNotificationInfo("is_battery_optimization_enabled", ChannelRestrictionChecker.isBatteryRestricted.toString())
                    cache.updateLastNotificationInfo("is_system_notification_disabled", ChannelRestrictionChecker.isNotificationRestricted.toString())
                    cache.updateLastNotificationInfo("is_from", "WMS")
                    // Sound follows disableSoundMode; the last flag needs the app in the
                    // foreground with notifications not restricted.
                    NotificationUtil.chatTransferNotification(
                        SalesIQApplication.getAppContext(), 5, id,
                        raw,
                        String.format(
                            SalesIQApplication.getAppContext().getString(R.string.NotificationChat),
                            AppUtils.getUserDisplayName(time)
                        ),
                        disableSoundMode == 0,
                        SalesIQApplication.isAppInForeground() && !ChannelRestrictionChecker.isNotificationRestricted
                    )
                }
            }
        } catch (e: Exception) {
            // Any failure is only printed, so the earlier broadcast and chat event stand.
            e.printStackTrace()
        }
    }
}
