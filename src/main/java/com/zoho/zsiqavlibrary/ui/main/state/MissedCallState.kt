/*
 * Two follow-up choices after a missed call: chat or call again.
 */
package com.zoho.zsiqavlibrary.ui.main.state

internal enum class MissedCallState {
    CHAT,
    CALL_AGAIN
}
