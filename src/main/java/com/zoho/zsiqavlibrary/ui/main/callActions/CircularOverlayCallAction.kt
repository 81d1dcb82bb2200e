/*
 * Pairs an optional callback with an incoming-call state; run passes the state to it, doing
 * nothing when the callback is null.
 */
package com.zoho.zsiqavlibrary.ui.main.callActions

import com.zoho.zsiqavlibrary.ui.main.state.IncomingCallState
import kotlinx.coroutines.coroutineScope

internal class CircularOverlayCallAction(
    private val callActionBlock: ((IncomingCallState) -> Unit)?,
    private val callState: IncomingCallState
) {
    suspend fun run() = coroutineScope {
        callActionBlock?.invoke(callState)
    }
}
