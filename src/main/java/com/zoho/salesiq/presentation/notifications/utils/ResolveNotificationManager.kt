package com.zoho.salesiq.presentation.notifications.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import androidx.navigation.Navigation
import com.zoho.salesiq.presentation.notifications.fragments.ResolveNotificationsFragmentDirections
import unnamed.ChannelRestrictionChecker

/**
 * What the resolve-notifications rows open: the app's own notification settings, the system
 * notification page of the app (or of its one silenced channel), and the battery optimisation
 * request.
 */
object ResolveNotificationManager {

    /** The app's notification switches live on its notification settings screen. */
    fun appNotificationsResolveAction(view: View) {
        Navigation.findNavController(view)
            .navigate(ResolveNotificationsFragmentDirections.openNotificationSettingsFragment())
    }

    /**
     * The app's page in the system notification settings. The channel page opens instead only on
     * API 26 or later, with one silenced channel known and system notifications enabled.
     */
    fun openNotificationSettings(context: Context) {
        val intent = Intent("android.settings.APP_NOTIFICATION_SETTINGS").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val channelId = ChannelRestrictionChecker.soleChannelId
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && channelId != null &&
            ResolveNotificationUtil.isDeviceAllNotificationsEnabled()
        ) {
            intent.setAction("android.settings.CHANNEL_NOTIFICATION_SETTINGS")
            intent.putExtra("android.provider.extra.CHANNEL_ID", channelId)
        }
        // These package extras are added whichever settings action was chosen.
        intent.putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
        intent.putExtra("app_package", context.packageName)
        intent.putExtra("app_uid", context.applicationInfo.uid)
        context.startActivity(intent, null)
    }

    /** With system notifications off this opens the app's page (no channel is singled out). */
    fun systemNotificationsResolveAction(context: Context) = openNotificationSettings(context)

    /**
     * The app's details page in the system settings, from where the maker's own switches
     * (auto-start, background running) are reached.
     */
    fun deviceSpecificSettingsAction(context: Context) {
        val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
            .setData(Uri.parse("package:" + context.packageName))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent, null)
    }

    /** Asks the system to stop optimising the app's battery use. */
    fun batteryOptimizationResolveAction(context: Context) {
        val intent = Intent()
        intent.setAction("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS")
        intent.setData(Uri.parse("package:" + context.packageName))
        context.startActivity(intent, null)
    }
}
