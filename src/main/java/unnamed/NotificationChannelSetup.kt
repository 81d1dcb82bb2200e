/*
 * Registers thirteen notification channels with the system NotificationManager. Each channel comes
 * from its own create helper, is configured through shared helpers for lights, lockscreen
 * visibility, vibration, badge and importance, and is then registered. A single variable is
 * reassigned for each channel, so each block must finish its createNotificationChannel call before
 * the next assignment. Once a channel exists on a device, the system keeps most of its
 * user-visible settings. Changes to these helper calls may therefore not reach installs that
 * already created the channel.
 */
package unnamed

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.zoho.salesiq.SalesIQApplication
import kotlinx.coroutines.CoroutineScope

fun CoroutineScope.createChannels() {
    val notificationManager =
        SalesIQApplication.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    // Notification channels exist only from Android O onward, so on older versions this block is
    // skipped and no channels are created.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        // Only the chat request, incoming call, chat transfer and bot forward channels call
        // setHighImportance. The others keep whatever importance their create helper sets.
        var channel =
            createChatRequestChannel()
        enableLights(channel)
        setPublicLockscreenVisibility(channel)
        enableVibration(channel)
        enableBadge(channel)
        setHighImportance(channel)
        notificationManager.createNotificationChannel(channel)

        // The silent, customer chat, agent chat, new visitor and returning visitor channels keep
        // lights but turn vibration off.
        channel = createSilentChannel()
        enableLights(channel)
        setPublicLockscreenVisibility(channel)
        disableVibration(channel)
        enableBadge(channel)
        notificationManager.createNotificationChannel(channel)

        channel = createCustomerChatChannel()
        enableLights(channel)
        setPublicLockscreenVisibility(channel)
        disableVibration(channel)
        enableBadge(channel)
        notificationManager.createNotificationChannel(channel)

        channel = createAgentChatChannel()
        enableLights(channel)
        setPublicLockscreenVisibility(channel)
        disableVibration(channel)
        enableBadge(channel)
        notificationManager.createNotificationChannel(channel)

        // The call channel is the only one with lights disabled, and it also has no vibration.
        channel = createCallChannel()
        disableLights(channel)
        setPublicLockscreenVisibility(channel)
        disableVibration(channel)
        enableBadge(channel)
        notificationManager.createNotificationChannel(channel)

        channel = createNewVisitorChannel()
        enableLights(channel)
        setPublicLockscreenVisibility(channel)
        disableVibration(channel)
        enableBadge(channel)
        notificationManager.createNotificationChannel(channel)

        channel = createReturningVisitorChannel()
        enableLights(channel)
        setPublicLockscreenVisibility(channel)
        disableVibration(channel)
        enableBadge(channel)
        notificationManager.createNotificationChannel(channel)

        channel = createIncomingCallChannel()
        enableLights(channel)
        setPublicLockscreenVisibility(channel)
        enableVibration(channel)
        enableBadge(channel)
        setHighImportance(channel)
        notificationManager.createNotificationChannel(channel)

        channel = createChatTransferChannel()
        enableLights(channel)
        setPublicLockscreenVisibility(channel)
        enableVibration(channel)
        enableBadge(channel)
        setHighImportance(channel)
        notificationManager.createNotificationChannel(channel)

        channel = createBotForwardChannel()
        enableLights(channel)
        setPublicLockscreenVisibility(channel)
        enableVibration(channel)
        enableBadge(channel)
        setHighImportance(channel)
        notificationManager.createNotificationChannel(channel)

        // The missed assigned, group invite and message board channels vibrate but are not raised
        // to high importance.
        channel = createMissedAssignedChannel()
        enableLights(channel)
        setPublicLockscreenVisibility(channel)
        enableVibration(channel)
        enableBadge(channel)
        notificationManager.createNotificationChannel(channel)

        channel = createGroupInviteChannel()
        enableLights(channel)
        setPublicLockscreenVisibility(channel)
        enableVibration(channel)
        enableBadge(channel)
        notificationManager.createNotificationChannel(channel)

        channel = createMessageBoardChannel()
        enableLights(channel)
        setPublicLockscreenVisibility(channel)
        enableVibration(channel)
        enableBadge(channel)
        notificationManager.createNotificationChannel(channel)
    }
}
