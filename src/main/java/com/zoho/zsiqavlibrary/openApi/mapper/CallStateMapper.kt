/*
 * Converts call states both ways between CallState and CallState2 by pairing values of the same
 * name, so converting and converting back returns the starting value: ON_HOLD becomes
 * CallState2.ON_HOLD, then ON_HOLD again. The inbound function is internal, while toCoreCallState
 * has Kotlin's default public visibility.
 */
package com.zoho.zsiqavlibrary.openApi.mapper

import com.zoho.zsiqavlibrary.ui.main.state.CallState
import unnamed.CallState2

// Internal enum will be mapped from OpenAPI call states
internal fun CallState2.toAvCallState(): CallState =
    when (this) {

        // One-to-one by name, with no else branch, so adding a CallState2 value stops compilation
        // until it is mapped here.
        CallState2.NONE -> CallState.NONE

        // INCOMING_CALL must stay distinct, because toCallAction turns only this state into
        // REJECT.
        CallState2.INCOMING_CALL -> CallState.INCOMING_CALL

        CallState2.CONNECTING -> CallState.CONNECTING

        CallState2.RECONNECTING -> CallState.RECONNECTING

        CallState2.CONNECTED -> CallState.CONNECTED

        CallState2.CALLING -> CallState.CALLING

        CallState2.RINGING -> CallState.RINGING

        CallState2.NO_RESPONSE -> CallState.NO_RESPONSE

        CallState2.USER_BUSY -> CallState.USER_BUSY

        CallState2.CALL_FAILED -> CallState.CALL_FAILED

        CallState2.ON_HOLD -> CallState.ON_HOLD

        CallState2.QUEUE -> CallState.QUEUE
    }

/**
 * This function also has no else branch, so a new CallState value must be paired here before the
 * code compiles.
 */
fun CallState.toCoreCallState(): CallState2 =
    when (this) {

        CallState.NONE -> CallState2.NONE

        CallState.INCOMING_CALL -> CallState2.INCOMING_CALL

        CallState.CONNECTING -> CallState2.CONNECTING

        CallState.RECONNECTING -> CallState2.RECONNECTING

        CallState.CONNECTED -> CallState2.CONNECTED

        CallState.CALLING -> CallState2.CALLING

        CallState.RINGING -> CallState2.RINGING

        CallState.NO_RESPONSE -> CallState2.NO_RESPONSE

        CallState.USER_BUSY -> CallState2.USER_BUSY

        CallState.CALL_FAILED -> CallState2.CALL_FAILED

        CallState.ON_HOLD -> CallState2.ON_HOLD

        CallState.QUEUE -> CallState2.QUEUE
    }
