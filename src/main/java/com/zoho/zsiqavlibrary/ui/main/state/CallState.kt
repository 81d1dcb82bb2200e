package com.zoho.zsiqavlibrary.ui.main.state

import com.zoho.zsiqavlibrary.R

/**
 * State of the call shown on the call screen: value is the label's string resource id, icon a
 * drawable id, or null when the label shows none.
 */
enum class CallState(var value: Int, val icon: Int? = null) {
    NONE(R.string.call_state_connecting),
    INCOMING_CALL(R.string.call_state_incoming),
    CONNECTING(R.string.call_state_connecting),
    RECONNECTING(R.string.call_state_reconnecting, R.drawable.ic_info_gray),
    CONNECTED(R.string.call_state_connected),
    CALLING(R.string.call_state_calling),
    RINGING(R.string.call_state_ringing),
    NO_RESPONSE(R.string.call_state_no_response, R.drawable.ic_info_black),
    USER_BUSY(R.string.call_state_user_busy, R.drawable.ic_info_black),
    CALL_FAILED(R.string.call_state_failed, R.drawable.ic_info_black),
    ON_HOLD(R.string.call_state_on_hold),
    QUEUE(R.string.call_state_queue)
}
