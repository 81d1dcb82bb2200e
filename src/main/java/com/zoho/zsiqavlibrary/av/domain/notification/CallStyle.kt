/*
 * Direction of a call, selecting the channel, icon, buttons and style of call notifications.
 */
package com.zoho.zsiqavlibrary.av.domain.notification

internal enum class CallStyle {
    INCOMING,
    OUTGOING,
}
