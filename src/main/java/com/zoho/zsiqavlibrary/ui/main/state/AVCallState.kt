/*
 * Extension predicates that test a CallState value against one state or a small group of states,
 * so callers avoid comparing enum constants inline. Each predicate is a plain equality check with
 * no side effects. All but isReconnecting take a non-null receiver; isReconnecting accepts null
 * and goes through checkNotNull, which returns false for null.
 */
package com.zoho.zsiqavlibrary.ui.main.state

internal fun CallState.isNone(): Boolean {
    if (this == CallState.NONE) return true
    return false
}

internal fun CallState.isInComingCall(): Boolean {
    if (this == CallState.INCOMING_CALL) {
        return true
    }
    return false
}

internal fun CallState.isConnecting(): Boolean {
    if (this == CallState.CONNECTING) {
        return true
    }
    return false
}

internal fun CallState.isRinging(): Boolean {
    if (this == CallState.RINGING) {
        return true
    }
    return false
}

internal fun CallState.isOnHold(): Boolean {
    if (this == CallState.ON_HOLD) {
        return true
    }
    return false
}

internal fun CallState.isConnected(): Boolean {
    if (this == CallState.CONNECTED) {
        return true
    }
    return false
}

internal fun CallState.isCalling(): Boolean {
    if (this == CallState.CALLING) {
        return true
    }
    return false
}

internal fun CallState.isQueue(): Boolean {
    if (this == CallState.QUEUE) {
        return true
    }
    return false
}

internal fun CallState.isNoResponse(): Boolean {
    if (this == CallState.NO_RESPONSE) {
        return true
    }
    return false
}

/**
 * True only for USER_BUSY.
 */
internal fun CallState.isBuys(): Boolean {
    if (this == CallState.USER_BUSY) {
        return true
    }
    return false
}

internal fun CallState.isCallFailed(): Boolean {
    if (this == CallState.CALL_FAILED) {
        return true
    }
    return false
}

/**
 * States the call label shows as a failure: the call failed, nobody answered or the user was busy.
 */
internal fun CallState.isError(): Boolean =
    this == CallState.CALL_FAILED || this == CallState.NO_RESPONSE || this == CallState.USER_BUSY

/**
 * The state the call label shows as a poor network warning.
 */
internal fun CallState.isWarn(): Boolean = this == CallState.RECONNECTING

internal fun CallState?.isReconnecting(): Boolean {
    if (this.checkNotNull(CallState.RECONNECTING)) {
        return true
    }
    return false
}

/**
 * Null-safe equality: returns false when the receiver is null, otherwise true only if it equals
 * callState.
 */
internal fun CallState?.checkNotNull(callState: CallState): Boolean {
    if (this == null) return false
    if (this == callState) {
        return true
    }
    return false
}
