/*
 * Posts a system notification for a new chat message. It posts one notification per chat, and
 * tapping it opens the chat screen. The single call checks that posting is allowed, makes sure the
 * channel exists, builds the notification and posts it under an id derived from the chat id.
 */
package com.zoho.livechat.android

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.zoho.livechat.android.ui.activities.ChatActivity

/**
 * The notifications of the visitor's chats.
 */
object NotificationService {

    private const val CHANNEL_ID = "siq_chat_messages"

    /**
     * Shows a new message of the chat (one notification per chat, replaced by the next): title
     * and text, the visitor's unread count, opening the chat screen with the chat's ids. Nothing is
     * shown where the visitor has not allowed notifications.
     */
    @JvmStatic
    fun createNotification(
        context: Context,
        chatId: String?,
        acknowledgementKey: String?,
        title: String?,
        message: String?,
        badgeCount: String?
    ) {
        val manager = NotificationManagerCompat.from(context)
        if (!manager.areNotificationsEnabled()) return
        // From API 33 the runtime POST_NOTIFICATIONS permission is also needed, so without that
        // grant nothing is posted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        ) return
        // Channels exist only from API 26. Creating one whose id already exists keeps the
        // importance the visitor chose, so this can run on every call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.getSystemService(NotificationManager::class.java).createNotificationChannel(
                NotificationChannel(CHANNEL_ID, context.getString(R.string.livechat_notification_channel_messages), NotificationManager.IMPORTANCE_HIGH)
            )
        }
        // The small icon is the app's own icon, or the platform chat icon when the app declares
        // none (id 0). The badge number falls back to 0, so "3" gives 3 while null or "3a" gives
        // 0.
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(context.applicationInfo.icon.takeIf { it != 0 } ?: android.R.drawable.sym_action_chat)
            .setContentTitle(title)
            .setContentText(message)
            .setAutoCancel(true)
            .setNumber(badgeCount?.toIntOrNull() ?: 0)
        Intent(context, ChatActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).let { intent ->
            intent.putExtra("chid", chatId)
            intent.putExtra("acknowledgement_key", acknowledgementKey)
            // The request code is the chat's hash, so each chat keeps its own PendingIntent.
            // FLAG_UPDATE_CURRENT refreshes that intent's extras, and FLAG_IMMUTABLE is required
            // from API 31.
            builder.setContentIntent(
                PendingIntent.getActivity(context, chatId.hashCode(), intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            )
        }
        // The same hash as the notification id makes a chat's next message replace its earlier
        // notification. A null chat id hashes to 0, so all such messages share one notification.
        manager.notify(chatId.hashCode(), builder.build())
    }
}
