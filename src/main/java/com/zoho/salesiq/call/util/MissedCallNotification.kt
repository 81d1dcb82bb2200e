package com.zoho.salesiq.call.util

import androidx.core.app.NotificationCompat
import com.zoho.salesiq.R
import com.zoho.salesiq.SalesIQApplication
import java.util.Hashtable
import unnamed.NotificationHelper

/**
 * A call that ended unanswered (the media "cancel" or "miss" event): one notification per media
 * id, on the chat request channel that missed chats use, titled with the given text. The
 * conversation id and the event data are not shown (no screen opens a missed call).
 */
fun NotificationHelper.showMissedCallNotification(
    conversationId: Long,
    mediaId: Long,
    message: String,
    data: Hashtable<String, *>?
) {
    val notification = NotificationCompat.Builder(SalesIQApplication.getAppContext(), "CHANNEL_CHAT_REQ_2")
        .setSmallIcon(R.drawable.ic_notification)
        .setContentTitle(message)
        .setAutoCancel(true)
        .setPriority(NotificationCompat.PRIORITY_HIGH)
        .build()
    notificationManager.notify(mediaId.toString(), mediaId.hashCode(), notification)
}
