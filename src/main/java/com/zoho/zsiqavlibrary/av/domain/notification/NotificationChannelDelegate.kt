/*
 * Contract for registering notification channels, either by call direction or with an explicit id,
 * name and importance.
 */
package com.zoho.zsiqavlibrary.av.domain.notification

internal interface NotificationChannelDelegate {
    fun createChannel(callStyle: CallStyle)

    fun createNotificationChannels(
        id: String,
        name: String,
        notificationImportance: Int,
    )
}
