/*
 * Contract for a call notification, exposing the platform and compat builders alongside the
 * finished Notification.
 */
package com.zoho.zsiqavlibrary.av.domain.notification

import android.app.Notification
import androidx.core.app.NotificationCompat

internal interface CallNotification {
    fun notificationBuilder(): Notification.Builder

    fun notificationCompactBuilder(): NotificationCompat.Builder

    fun build(): Notification
}
