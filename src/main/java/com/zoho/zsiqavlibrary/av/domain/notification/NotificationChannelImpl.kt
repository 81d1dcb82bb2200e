/*
 * Registers the notification channel for a call direction on Android O and later, mapping incoming
 * calls to a high-importance channel and outgoing calls to a default-importance one, each with a
 * localized name. Every channel is created publicly visible on the lock screen, with a badge and
 * no sound.
 */
package com.zoho.zsiqavlibrary.av.domain.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.zoho.zsiqavlibrary.R

internal class NotificationChannelImpl(
    private val context: Context,
    private val notificationManager: NotificationManager,
) : NotificationChannelDelegate {
    override fun createChannel(callStyle: CallStyle) {
        // Channels exist only from API 26; on older devices this does nothing, and priority comes
        // from the notification itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Any style other than INCOMING, which here means OUTGOING, takes the outgoing
            // channel.
            when (callStyle) {
                CallStyle.INCOMING -> {
                    context.getString(R.string.zsiqav_notification_incoming_calls)
                        .let { channelName ->
                            createNotificationChannels(
                                NotificationConstants.CHANNEL_ID_INCOMING,
                                channelName,
                                NotificationManager.IMPORTANCE_HIGH,
                            )
                        }
                }

                else -> {
                    context.getString(R.string.zsiqav_notification_outgoing_calls)
                        .let { channelName ->
                            createNotificationChannels(
                                NotificationConstants.CHANNEL_ID_OUTGOING,
                                channelName,
                                NotificationManager.IMPORTANCE_DEFAULT,
                            )
                        }
                }
            }
        }
    }

    /**
     * Calling this again with an existing id does not raise the importance or change the sound of
     * the channel already registered.
     */
    override fun createNotificationChannels(
        id: String,
        name: String,
        notificationImportance: Int,
    ) {
        NotificationChannel(id, name, notificationImportance).apply {
            lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            setShowBadge(true)
            // With no sound on the channel, notifications posted to it play nothing themselves.
            setSound(null, null)
            importance = notificationImportance
        }.run {
            notificationManager.createNotificationChannel(this)
        }
    }
}
