package com.zoho.zsiqavlibrary.openApi.mapper

import com.zoho.zsiqavlibrary.ui.main.state.CallState
import unnamed.CoreState

// Internal enum will be mapped from OpenAPI call states
internal fun CoreState.toAvCallState(): CallState =
    when (this) {

        // One-to-one by name, with no else branch, so adding a CoreState value stops compilation
        // until it is mapped here.
        CoreState.NONE -> CallState.NONE

        CoreState.INCOMING_CALL -> CallState.INCOMING_CALL

        CoreState.CONNECTING -> CallState.CONNECTING

        CoreState.RECONNECTING -> CallState.RECONNECTING

        CoreState.CONNECTED -> CallState.CONNECTED

        CoreState.CALLING -> CallState.CALLING

        CoreState.RINGING -> CallState.RINGING

        CoreState.NO_RESPONSE -> CallState.NO_RESPONSE

        CoreState.USER_BUSY -> CallState.USER_BUSY

        CoreState.CALL_FAILED -> CallState.CALL_FAILED

        CoreState.ON_HOLD -> CallState.ON_HOLD

        CoreState.QUEUE -> CallState.QUEUE
    }

/**
 * Exact inverse of toAvCallState, so a round trip returns the same state. It is public, unlike the
 * other mappers, and also has no else branch.
 */
fun CallState.toCoreCallState(): CoreState =
    when (this) {

        CallState.NONE -> CoreState.NONE

        CallState.INCOMING_CALL -> CoreState.INCOMING_CALL

        CallState.CONNECTING -> CoreState.CONNECTING

        CallState.RECONNECTING -> CoreState.RECONNECTING

        CallState.CONNECTED -> CoreState.CONNECTED

        CallState.CALLING -> CoreState.CALLING

        CallState.RINGING -> CoreState.RINGING

        CallState.NO_RESPONSE -> CoreState.NO_RESPONSE

        CallState.USER_BUSY -> CoreState.USER_BUSY

        CallState.CALL_FAILED -> CoreState.CALL_FAILED

        CallState.ON_HOLD -> CoreState.ON_HOLD

        CallState.QUEUE -> CoreState.QUEUE
    }
