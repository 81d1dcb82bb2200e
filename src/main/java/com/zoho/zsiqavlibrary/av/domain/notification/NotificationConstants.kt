/*
 * Channel ids shared by channel creation and notification building, plus a fixed notification id.
 */
package com.zoho.zsiqavlibrary.av.domain.notification

internal object NotificationConstants {
    internal const val CHANNEL_ID_INCOMING = "call_channel_incoming"
    internal const val CHANNEL_ID_OUTGOING = "call_channel_outgoing"

    internal const val MEETING_NOTIFICATION_ID = 1999
}
