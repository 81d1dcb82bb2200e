/*
 * Picks the action for ending a call from its state: an incoming call is rejected, a connected or
 * reconnecting one is ended, and a ringing, calling, connecting or failed one is cancelled.
 */
package com.zoho.zsiqavlibrary.openApi.mapper

import com.zoho.zsiqavlibrary.ui.main.state.CallState
import unnamed.CallAction

// Maps a call state to the matching call action
internal fun CallState.toCallAction(): CallAction =
    when (this) {
        CallState.INCOMING_CALL -> CallAction.REJECT

        CallState.CONNECTED,
        CallState.RECONNECTING -> CallAction.END

        CallState.RINGING,
        CallState.CALLING,
        CallState.CONNECTING,
        CallState.CALL_FAILED -> {
            CallAction.CANCEL
        }

        // NONE, USER_BUSY, ON_HOLD and QUEUE reach the else branch, so they also give MISS.
        CallState.NO_RESPONSE -> CallAction.MISS

        else -> CallAction.MISS
    }
