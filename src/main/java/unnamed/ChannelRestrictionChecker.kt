package unnamed

import android.content.Context
import android.os.Build
import android.os.PowerManager
import androidx.core.app.NotificationManagerCompat
import com.zoho.salesiq.SalesIQApplication

/**
 * Utility responsible for detecting common reasons why notifications may not
 * appear on the device. It aggregates information from:
 *  • Notification settings (status codes)
 *  • Battery optimization settings
 *  • Notification channel (Android 8.0+) user preferences
 *  • Notification enabled flag and importance on older versions
 */
object ChannelRestrictionChecker {

    // Stores key of the restricted notification channel when exactly one is restricted
    @JvmField
    var soleChannelId: String? = null

    /**
     * Returns true if any of the given status codes is not enabled.
     * Given codes are [5, 3, 4, 6]
     */
    @JvmStatic
    val isStatusBlocked: Boolean
        get() {
            // All four codes must report an enabled status; all() stops at the first disabled
            // code, so later codes are not queried.
            val blockedCodes = listOf(5, 3, 4, 6)
            return !blockedCodes.all { code ->
                NotificationSettingsDao.querySetting(code, false).status
            }
        }

    /**
     * Returns true if app is not exempt from battery optimization (Doze).
     */
    @JvmStatic
    val isBatteryRestricted: Boolean
        get() {
            // The result is recomputed on every read, so a change made in system settings shows up
            // on the next check.
            val pm = SalesIQApplication.getAppContext().getSystemService(Context.POWER_SERVICE) as PowerManager
            val isExempt = pm.isIgnoringBatteryOptimizations(SalesIQApplication.getAppContext().packageName)
            return !isExempt
        }

    /**
     * Evaluates notification channel status based on Android version.
     *  • API 26+: checks whether key channels are muted (importance NONE or LOW)
     *  • API 24–25: checks whether notifications are enabled and importance isn't NONE or LOW
     *  • API <24: checks global notification enablement
     */
    @JvmStatic
    val isNotificationRestricted: Boolean
        get() {
            val notificationEnabled: Boolean

            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                    // Reset before the scan so a value from an earlier read never survives when
                    // zero or several channels are now restricted.
                    soleChannelId = null
                    var restrictedCount = 0
                    var lastRestricted: String? = null
                    var allActive = true

                    // Key communication channels we want to ensure are functional
                    val channelIds = listOf(
                        "CHANNEL_CHAT_REQ_2",
                        "CHAT_TRANSFER",
                        "CHAT_BOT_FORWARD",
                        "CHANNEL_CUX_CHAT_1"
                    )

                    for (channelId in channelIds) {
                        val poster = NotificationManagerCompat.from(SalesIQApplication.getAppContext())
                        val channel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            poster.getNotificationChannel(channelId)
                        } else {
                            null
                        }
                        // A channel that cannot be found gets IMPORTANCE_NONE, so a missing or
                        // deleted channel counts as restricted.
                        val importance = channel?.importance ?: NotificationManagerCompat.IMPORTANCE_NONE
                        // NONE and LOW count as restricted
                        val isRestricted = !(importance != NotificationManagerCompat.IMPORTANCE_NONE && importance != NotificationManagerCompat.IMPORTANCE_LOW)
                        // allActive stays true only if every listed channel passed.
                        allActive = allActive and !isRestricted

                        if (isRestricted) {
                            restrictedCount++
                            lastRestricted = channelId
                        }
                    }

                    // Set only for exactly one restricted channel; with two or more muted channels
                    // it stays null after the reset above.
                    if (restrictedCount == 1) {
                        soleChannelId = lastRestricted
                    }

                    // Both the app-wide switch and every key channel must be on.
                    notificationEnabled =
                        NotificationManagerCompat.from(SalesIQApplication.getAppContext())
                            .areNotificationsEnabled() && allActive
                }

                // Checked after the O branch, so this covers only API levels below 24.
                Build.VERSION.SDK_INT < Build.VERSION_CODES.N -> {
                    notificationEnabled = NotificationManagerCompat.from(SalesIQApplication.getAppContext())
                        .areNotificationsEnabled()
                }

                else -> {
                    // Android 7.x (API 24–25) → ensure importance isn't NONE or LOW
                    val notificationManager = NotificationManagerCompat.from(SalesIQApplication.getAppContext())
                    notificationEnabled = if (notificationManager.areNotificationsEnabled()) {
                        val importance = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            notificationManager.importance
                        } else {
                            NotificationManagerCompat.IMPORTANCE_UNSPECIFIED
                        }
                        // NONE and LOW count as restricted, the same rule the channel scan
                        // uses.
                        importance != NotificationManagerCompat.IMPORTANCE_NONE && importance != NotificationManagerCompat.IMPORTANCE_LOW
                    } else {
                        false
                    }
                }
            }

            // negate because "restricted" = not enabled
            return !notificationEnabled
        }

    // Combined check
    @JvmStatic
    val isAnyRestricted: Boolean
        get() = isBatteryRestricted ||
                isNotificationRestricted ||
                isStatusBlocked

    // Reports boolean flags of all important channels
    @JvmStatic
    fun reportChannelStates(appState: ArticlesAndFaqsCache) {
        // Below API 26 no params are written at all.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mapOf(
                "CHANNEL_CHAT_REQ_2" to "is_chat_request_enabled",
                "CHAT_TRANSFER" to "is_chat_transfer_enabled",
                "CHAT_BOT_FORWARD" to "is_chat_bot_transfer_enabled",
                "CHANNEL_CALL_3" to "is_call_service_enabled"
            ).forEach { (channelId, key) ->
                val poster = NotificationManagerCompat.from(SalesIQApplication.getAppContext())
                val channel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    poster.getNotificationChannel(channelId)
                } else {
                    null
                }
                // An unknown channel maps to NONE and is reported as false; the call channel is
                // reported here but not checked by isNotificationRestricted.
                val importance = channel?.importance ?: NotificationManagerCompat.IMPORTANCE_NONE
                val enabled = importance != NotificationManagerCompat.IMPORTANCE_NONE && importance != NotificationManagerCompat.IMPORTANCE_LOW
                // Values are stored as the strings "true" or "false".
                appState.putParam(key, enabled.toString())
            }
        }
    }
}
