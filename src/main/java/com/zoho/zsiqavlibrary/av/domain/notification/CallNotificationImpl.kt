/*
 * Builds the ongoing notification shown during a call, choosing its channel, icon and buttons from
 * the incoming or outgoing style. build() picks a path by API level: below O it uses the compat
 * builder with explicit actions, and from O it uses the platform builder; from S the system
 * CallStyle supplies the buttons instead of added actions. Every variant opens the call screen
 * through both a content intent and a full-screen intent, and every action intent comes from
 * PendingIntentHelper.
 */
package com.zoho.zsiqavlibrary.av.domain.notification

import android.app.Notification
import android.app.PendingIntent
import android.app.Person
import android.content.Context
import android.graphics.drawable.Icon
import android.os.Build
import androidx.annotation.RequiresApi
import com.zoho.zsiqavlibrary.R
import androidx.core.app.NotificationCompat

/**
 * Holds only the text, style and display options; nothing is built until a builder method or
 * build() is called, and each of those calls creates a fresh builder.
 */
internal class CallNotificationImpl(
    private val context: Context,
    private val contentTitle: String,
    private val contentText: String,
    private val visitorName: String?,
    private val callStyle: CallStyle,
    private val showIncomingNotificationIcon: Boolean = false,
    private val showTimer: Boolean = false,
) : CallNotification {
    override fun notificationBuilder(): Notification.Builder {
        return Notification.Builder(context, getChannelId())
            .setContentTitle(contentTitle)
            .setContentText(contentText)
            .setSmallIcon(getNotificationIcon())
            .setContentIntent(PendingIntentHelper.getContentPendingIntent(context))
            .setCategory(Notification.CATEGORY_CALL)
            .setAutoCancel(true)
            .setOngoing(true)
            .setUsesChronometer(showTimer)
            .setShowWhen(false)
    }

    /**
     * Same settings as the platform builder plus high priority, which pre-O devices use in place
     * of channel importance.
     */
    override fun notificationCompactBuilder(): NotificationCompat.Builder {
        return NotificationCompat.Builder(context, getChannelId())
            .setContentTitle(contentTitle)
            .setContentText(contentText)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setSmallIcon(getNotificationIcon())
            .setContentIntent(PendingIntentHelper.getContentPendingIntent(context))
            .setCategory(Notification.CATEGORY_CALL)
            .setAutoCancel(true)
            .setOngoing(true)
            .setUsesChronometer(showTimer)
            .setShowWhen(false)
    }

    override fun build(): Notification {
        // The platform Builder constructor taking a channel id exists only from API 26, so older
        // devices go through the compat builder.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            notificationCompactBuilder().apply {
                if (isOutgoingStyle()) {
                    addAction(
                        R.drawable.ic_phone_end,
                        "End Call",
                        PendingIntentHelper.getHangUpPendingIntent(context),
                    )
                } else {
                    addAction(
                        R.drawable.ic_accept_call,
                        "Accept",
                        PendingIntentHelper.getAcceptPendingIntent(context),
                    )
                    addAction(
                        R.drawable.ic_phone_end,
                        "Reject",
                        PendingIntentHelper.getDeclinePendingIntent(context),
                    )
                }
                setFullScreenIntent(PendingIntentHelper.getContentPendingIntent(context), true)
            }.build()
        } else {
            notificationBuilder().apply {
                // From S the CallStyle supplies the hang-up or decline and accept buttons itself,
                // so no actions are added on this path.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    setStyle(getNotificationCallStyle())
                } else if (isOutgoingStyle()) {
                    addNotificationAction(
                        R.drawable.ic_phone_end,
                        "End Call",
                        PendingIntentHelper.getHangUpPendingIntent(context),
                    )
                } else {
                    // On O through R the decline button is added before accept, the reverse of the
                    // compat order.
                    addNotificationAction(
                        R.drawable.ic_phone_end,
                        "Reject",
                        PendingIntentHelper.getDeclinePendingIntent(context),
                    )
                    addNotificationAction(
                        R.drawable.ic_accept_call,
                        "Accept",
                        PendingIntentHelper.getAcceptPendingIntent(context),
                    )
                }
                setFullScreenIntent(PendingIntentHelper.getContentPendingIntent(context), true)
            }.build()
        }.apply { flags = Notification.FLAG_NO_CLEAR or Notification.FLAG_ONGOING_EVENT }
    }

    /**
     * The flag forces the incoming icon; otherwise the icon follows the style, e.g. OUTGOING with
     * the flag false gives ic_outgoing_call.
     */
    private fun getNotificationIcon() = if (showIncomingNotificationIcon) {
        R.drawable.ic_incoming_call
    } else {
        when {
            isOutgoingStyle() -> R.drawable.ic_outgoing_call
            else -> R.drawable.ic_incoming_call
        }
    }

    /**
     * forOngoingCall takes only a hang-up intent, while forIncomingCall takes decline and then
     * accept.
     */
    @RequiresApi(Build.VERSION_CODES.S)
    private fun getNotificationCallStyle(): Notification.CallStyle {
        return if (isOutgoingStyle()) {
            Notification.CallStyle.forOngoingCall(
                getPersonBuilder(),
                PendingIntentHelper.getHangUpPendingIntent(context),
            )
        } else {
            Notification.CallStyle.forIncomingCall(
                getPersonBuilder(),
                PendingIntentHelper.getDeclinePendingIntent(context),
                PendingIntentHelper.getAcceptPendingIntent(context),
            )
        }
    }

    private fun Notification.Builder.addNotificationAction(
        icon: Int,
        title: String,
        pendingIntent: PendingIntent,
    ) {
        addAction(
            Notification.Action.Builder(
                Icon.createWithResource(context, icon),
                title,
                pendingIntent,
            ).build(),
        )
    }

    private fun isOutgoingStyle(): Boolean = callStyle == CallStyle.OUTGOING

    /**
     * These ids must match the channels registered by NotificationChannelImpl for the same style,
     * or on O and later the notification is posted to a channel that does not exist.
     */
    private fun getChannelId(): String = when {
        isOutgoingStyle() -> NotificationConstants.CHANNEL_ID_OUTGOING
        else -> NotificationConstants.CHANNEL_ID_INCOMING
    }

    /**
     * A null or empty visitor name falls back to a fixed placeholder, so the Person never has a
     * blank name.
     */
    private fun getName(): String =
        visitorName?.takeIf { it.isNotEmpty() } ?: "___"

    private fun getPersonBuilder(): Person {
        return Person.Builder()
            .setName(getName())
            .build()
    }
}
