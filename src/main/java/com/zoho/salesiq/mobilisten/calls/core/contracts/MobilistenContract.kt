/*
 * A host implements these callbacks: it receives a MobilistenApi with the Application, then
 * call-view, call-state and queue-position events.
 */
package com.zoho.salesiq.mobilisten.calls.core.contracts

import android.app.Application
import unnamed.CallAction
import unnamed.CallState

interface MobilistenContract {

    fun setApiInterface(application: Application, mobilistenApi: MobilistenApi)

    fun onCallViewOpened()

    fun onCallViewClosed()

    fun onCallStatusChanged(callState: CallState, callAction: CallAction)

    fun onQueuePositionChanged(conversationId: String?, position: Int)
}
