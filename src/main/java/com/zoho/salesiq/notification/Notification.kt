/*
 * Registers the app's Android notification channels off the calling thread. A coroutine in the
 * application scope runs on the IO dispatcher, looks up the system NotificationManager and, on
 * Android 8.0 (API 26) and later, creates thirteen channels with fixed IDs. Every channel is built
 * the same way: a visible name and starting importance, then lights, lock-screen visibility,
 * vibration and badge flags, then registration. Code that posts notifications must use these exact
 * ID strings. The call returns before the channels exist, so it has to run before anything is
 * posted.
 */
package com.zoho.salesiq.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build

import com.zoho.salesiq.SalesIQApplication

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object Notification {
    /**
     * Captured once, when the object is first accessed; every launch here goes into this shared
     * scope.
     */
    private val appScope = SalesIQApplication.applicationScope

    @JvmStatic
    fun createNotificationChannels() {
        // Below API 26 the job fetches the manager and then does nothing, because channels exist
        // only from Android 8.0 onward. On 8.0 and later, a notification posted to an ID not yet
        // registered is not shown.
        appScope.launch(Dispatchers.IO) {
            val notificationManager =
                SalesIQApplication.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Create channels
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // IMPORTANCE_HIGH lets notifications make sound and appear as heads-up banners.
                // Once an ID is registered, the system keeps the user's settings for it, so
                // re-running this on an existing install does not change importance, vibration or
                // lights; new behaviour for a channel needs a new ID.
                val channel0 = NotificationChannel("CHANNEL_CHAT_REQ_2", "Chat Request", NotificationManager.IMPORTANCE_HIGH)
                channel0.enableLights(true)
                // VISIBILITY_PUBLIC shows the full content on the lock screen; every channel in
                // this method uses it.
                channel0.lockscreenVisibility = android.app.Notification.VISIBILITY_PUBLIC

                channel0.enableVibration(true)
                channel0.setShowBadge(true)
                // Repeats the constructor's importance. Like every setter here, it must come
                // before createNotificationChannel, because later changes to this object are not
                // sent to the system.
                channel0.importance = NotificationManager.IMPORTANCE_HIGH
                notificationManager.createNotificationChannel(channel0)

                // IMPORTANCE_LOW posts without sound or heads-up, and vibration is off, so these
                // notifications only appear in the shade with a badge.
                val channel0Silent = NotificationChannel("CHANNEL_CHAT_REQ_SILENT", "Silent Notification", NotificationManager.IMPORTANCE_LOW)
                channel0Silent.enableLights(true)
                channel0Silent.lockscreenVisibility = android.app.Notification.VISIBILITY_PUBLIC

                channel0Silent.enableVibration(false)
                channel0Silent.setShowBadge(true)
                notificationManager.createNotificationChannel(channel0Silent)

                val channel1 = NotificationChannel("CHANNEL_CUX_CHAT_1", "Customer Chat", NotificationManager.IMPORTANCE_HIGH)
                channel1.enableLights(true)
                channel1.lockscreenVisibility = android.app.Notification.VISIBILITY_PUBLIC
                channel1.enableVibration(false)
                channel1.setShowBadge(true)
                notificationManager.createNotificationChannel(channel1)

                val channel2 = NotificationChannel("CHANNEL_AGENT_CHAT_1", "Agent Chat", NotificationManager.IMPORTANCE_HIGH)
                channel2.enableLights(true)
                channel2.lockscreenVisibility = android.app.Notification.VISIBILITY_PUBLIC
                channel2.enableVibration(false)
                channel2.setShowBadge(true)
                notificationManager.createNotificationChannel(channel2)

                // Unlike the incoming-call channel further down, this one has low importance with
                // lights and vibration off, so its notifications arrive quietly.
                val channel3 = NotificationChannel("CHANNEL_CALL_3", "Call Notification", NotificationManager.IMPORTANCE_LOW)
                channel3.enableLights(false)
                channel3.lockscreenVisibility = android.app.Notification.VISIBILITY_PUBLIC
                channel3.enableVibration(false)
                channel3.setShowBadge(true)
                notificationManager.createNotificationChannel(channel3)

                val channelNewVisitor = NotificationChannel("NEW_VISITOR", "New Visitor", NotificationManager.IMPORTANCE_HIGH)
                channelNewVisitor.enableLights(true)
                channelNewVisitor.lockscreenVisibility = android.app.Notification.VISIBILITY_PUBLIC
                channelNewVisitor.enableVibration(false)
                channelNewVisitor.setShowBadge(true)
                notificationManager.createNotificationChannel(channelNewVisitor)

                val channelReturningVisitor = NotificationChannel("RETURNING_VISITOR", "Returning Visitor", NotificationManager.IMPORTANCE_HIGH)
                channelReturningVisitor.enableLights(true)
                channelReturningVisitor.lockscreenVisibility = android.app.Notification.VISIBILITY_PUBLIC
                channelReturningVisitor.enableVibration(false)
                channelReturningVisitor.setShowBadge(true)
                notificationManager.createNotificationChannel(channelReturningVisitor)

                // Incoming calls get high importance with vibration on, so they sound, vibrate and
                // pop up over other apps.
                val callChannel = NotificationChannel("CHANNEL_INCOMING_CALL", "Incoming Call Notification", NotificationManager.IMPORTANCE_HIGH)
                callChannel.enableLights(true)
                callChannel.lockscreenVisibility = android.app.Notification.VISIBILITY_PUBLIC

                callChannel.enableVibration(true)
                callChannel.setShowBadge(true)
                callChannel.importance = NotificationManager.IMPORTANCE_HIGH
                notificationManager.createNotificationChannel(callChannel)

                val channel4 = NotificationChannel("CHAT_TRANSFER", "Transfer Chat", NotificationManager.IMPORTANCE_HIGH)
                channel4.enableLights(true)
                channel4.lockscreenVisibility = android.app.Notification.VISIBILITY_PUBLIC
                channel4.enableVibration(true)
                channel4.setShowBadge(true)
                channel4.importance = NotificationManager.IMPORTANCE_HIGH
                notificationManager.createNotificationChannel(channel4)

                val channel5 = NotificationChannel("CHAT_BOT_FORWARD", "Bot Chat Forward", NotificationManager.IMPORTANCE_HIGH)
                channel5.enableLights(true)
                channel5.lockscreenVisibility = android.app.Notification.VISIBILITY_PUBLIC
                channel5.enableVibration(true)
                channel5.setShowBadge(true)
                channel5.importance = NotificationManager.IMPORTANCE_HIGH
                notificationManager.createNotificationChannel(channel5)

                // The last three channels keep the constructor's high importance without setting
                // it again, and have vibration on like the transfer and forward channels.
                val channelAssignMissedChat = NotificationChannel("ASSIGN_MISSED_CHAT", "Missed Assigned", NotificationManager.IMPORTANCE_HIGH)
                channelAssignMissedChat.enableLights(true)
                channelAssignMissedChat.lockscreenVisibility = android.app.Notification.VISIBILITY_PUBLIC
                channelAssignMissedChat.enableVibration(true)
                channelAssignMissedChat.setShowBadge(true)
                notificationManager.createNotificationChannel(channelAssignMissedChat)

                val channelInviteUserToChat = NotificationChannel("CHAT_INVITE", "Invite For Group Support", NotificationManager.IMPORTANCE_HIGH)
                channelInviteUserToChat.enableLights(true)
                channelInviteUserToChat.lockscreenVisibility = android.app.Notification.VISIBILITY_PUBLIC
                channelInviteUserToChat.enableVibration(true)
                channelInviteUserToChat.setShowBadge(true)
                notificationManager.createNotificationChannel(channelInviteUserToChat)

                val channelMessageBoard = NotificationChannel("MSG_BOARD_CHAT", "Message Board Chat", NotificationManager.IMPORTANCE_HIGH)
                channelMessageBoard.enableLights(true)
                channelMessageBoard.lockscreenVisibility = android.app.Notification.VISIBILITY_PUBLIC
                channelMessageBoard.enableVibration(true)
                channelMessageBoard.setShowBadge(true)
                notificationManager.createNotificationChannel(channelMessageBoard)
            }
        }
    }
}
