/*
 * Decides whether a prompt to resolve notification problems is needed by checking battery
 * optimization, device and channel notification settings, and app-level notification settings. On
 * Android O and above, the device check scans four channels and stores the ID of a single silenced
 * channel in the shared silentOrDisabledChannelId field, so that field is only current right after
 * such a check. Separately, updateChannelNotificationStatus writes each channel's on/off state
 * into SalesIQCache.
 */
package com.zoho.salesiq.presentation.notifications.utils

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.PowerManager

import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.notification.NotificationUtil
import com.zoho.salesiq.util.NotificationSettingsUtil
import com.zoho.salesiq.util.SalesIQCache

object ResolveNotificationUtil {
    // Init as null. If it holds a channel ID, exactly one channel is disabled / with no sound.
    // If more than one channel is disabled / with no sound, it stays null.
    var silentOrDisabledChannelId: String? = null

    /**
     * The checks run left to right and stop at the first true result, so when battery optimization
     * is on, the channel scan never runs and silentOrDisabledChannelId keeps its earlier value.
     */
    @JvmStatic
    fun showResolveNotification(): Boolean {
        return isBatteryOptimizationEnabled()
                || isSystemNotificationDisabled()
                || isAppNotificationDisabled()
    }

    @JvmStatic
    fun isBatteryOptimizationEnabled(): Boolean {
        // Below Android M there is no battery optimization, so the result is false; otherwise it
        // is true unless this package is on the system's ignore list.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
            && !(SalesIQApplication.getAppContext().getSystemService(Context.POWER_SERVICE) as PowerManager).isIgnoringBatteryOptimizations(
                SalesIQApplication.getAppContext().packageName
            )
        ) {
            true
        } else false
    }

    @JvmStatic
    fun isSystemNotificationDisabled(): Boolean = isDeviceNotificationsEnabled().not()

    @JvmStatic
    fun isAppNotificationDisabled(): Boolean {
        // Notification setting types checked for the app
        val isAppNotificationEnabled = listOf(5, 3, 4, 6)
        // all() stops at the first setting whose status is false, so one disabled setting among
        // these four codes is enough to treat app notifications as disabled.
        if (isAppNotificationEnabled.all {
                NotificationSettingsUtil.getNotificationSetting(it).status
            }) {
            return false
        }
        return true
    }

    fun isAppNotificationsAllowed(): Boolean =
        NotificationSettingsUtil.getNotificationSetting(0).status

    private fun isDeviceNotificationsEnabled(): Boolean {
        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                val specificChannelsWithSilentStatusList = mutableListOf<String>()
                var isSpecificChannelsEnabled = true
                // Init channel as null. After loop is completed,
                // it should indicate that only the one channel is disabled / with no sound.
                silentOrDisabledChannelId = null
                // Every channel is checked even after one fails, so the list gathers all silent
                // ones: if only CHAT_TRANSFER is missing, the list has one item and the field is
                // set to that ID, while two silent channels leave it null.
                listOf(
                    "CHANNEL_CHAT_REQ_2",
                    "CHAT_TRANSFER",
                    "CHAT_BOT_FORWARD",
                    "CHANNEL_CUX_CHAT_1",
                ).forEach {
                    // A missing channel counts as disabled
                    isNotificationWithSoundEnabled(
                        NotificationUtil.mNotificationManager.getNotificationChannel(it)?.importance ?: 0
                    ).run {
                        isSpecificChannelsEnabled = isSpecificChannelsEnabled && this
                        if (!this) {
                            specificChannelsWithSilentStatusList.add(it)
                        }
                    }
                }
                // Update channel id for one silent / disabled channel
                if (specificChannelsWithSilentStatusList.size == 1) {
                    silentOrDisabledChannelId = specificChannelsWithSilentStatusList[0]
                }
                // Return value
                isDeviceAllNotificationsEnabled() && isSpecificChannelsEnabled
            }
            // On Android N and N MR1 there are no channels, so the app-wide importance reported by
            // the NotificationManager stands in for the per-channel check.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> {
                isDeviceAllNotificationsEnabled() && NotificationUtil.mNotificationManager.importance.let {
                    isNotificationWithSoundEnabled(it)
                }
            }
            else -> {
                // Before Android N, only the app-wide on/off switch can be checked.
                isDeviceAllNotificationsEnabled()
            }
        }
    }
    @JvmStatic
    fun updateChannelNotificationStatus(salesIQCache: SalesIQCache) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelMap = hashMapOf(
                "CHANNEL_CHAT_REQ_2" to "is_chat_request_enabled",
                "CHAT_TRANSFER" to "is_chat_transfer_enabled",
                "CHAT_BOT_FORWARD" to "is_chat_bot_transfer_enabled",
                "CHANNEL_CALL_3" to "is_call_service_enabled"
            )

            // Each entry stores "true" or "false" under its cache key, and a missing channel gives
            // importance 0 and is stored as "false"; unlike the device check, this map includes
            // CHANNEL_CALL_3.
            channelMap.forEach {
                val channelStatus = isNotificationWithSoundEnabled(
                    NotificationUtil.mNotificationManager.getNotificationChannel(it.key)?.importance ?: 0
                )
                salesIQCache.updateLastNotificationInfo(it.value, channelStatus.toString())
            }
        }
    }

    fun isDeviceAllNotificationsEnabled() =
        NotificationUtil.mNotificationManager.areNotificationsEnabled()

    /**
     * Only IMPORTANCE_NONE and IMPORTANCE_LOW count as off; for example, IMPORTANCE_DEFAULT (3)
     * returns true.
     */
    fun isNotificationWithSoundEnabled(
        importance: Int
    ) = importance != NotificationManager.IMPORTANCE_NONE
            && importance != NotificationManager.IMPORTANCE_LOW
}
