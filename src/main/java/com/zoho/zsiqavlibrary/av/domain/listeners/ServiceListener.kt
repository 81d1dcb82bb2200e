/*
 * Callbacks for a call service covering its lifecycle, ending calls, notifications, ringing, call
 * initiation and call state updates.
 */
package com.zoho.zsiqavlibrary.av.domain.listeners

import com.zoho.zsiqavlibrary.av.data.model.ZSIQAVRtcpData
import com.zoho.zsiqavlibrary.ui.main.state.CallState

interface ServiceListener {
    fun onStart()

    fun onDestroy()

    /**
     * With no arguments, invokeCallEnd is true and isAutoReject is false.
     */
    fun endCall(invokeCallEnd: Boolean = true, isAutoReject: Boolean = false)

    fun endNotification()

    fun removeNotificationChannel()

    fun startIncomingCallNotification(isHighPriority: Boolean)

    fun playIncomingCallAudio()

    fun stopRinging()

    fun startOutgoingCallNotification(showTimer: Boolean)

    fun initCallApi(data: ZSIQAVRtcpData)

    fun initCall(callState: String?, isTriggerAccept: Boolean)

    fun sendCallState(callState: CallState)
}
