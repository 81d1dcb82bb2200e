/*
 * Holds the live call state that the call UI reads and updates: plain fields, StateFlows and
 * Compose mutableStateOf properties. StateFlows and Compose state deliver changes to their
 * observers, while the plain fields are read directly. clearUserData resets the per-user display
 * fields together with the info and transfer messages. It also clears the end alert message on the
 * shared SessionData singleton. hideChatOption is worked out from that singleton's user data, once
 * when the object is built and again on each clear.
 */
package com.zoho.zsiqavlibrary.av.data.dataSource

import com.zoho.zsiqavlibrary.common.AVLogger
import com.zoho.zsiqavlibrary.ui.component.statusBar.InfoMessageData
import com.zoho.zsiqavlibrary.ui.main.state.CallState

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlinx.coroutines.flow.MutableStateFlow
import unnamed.TransferMessageData

class RtcpDataSource {

    var isAudioEnabled: Boolean = true
    var isMuted: MutableStateFlow<Boolean> = MutableStateFlow(false)
    var lastRingingValue: Float? = null
    var isRtcpInitialised: Boolean = false
    var isInComingCall: Boolean = false
    var lastMemberCount: Int = 0
    var previousCallState: CallState? = null
    var currentCallState: CallState? = null
    var statusBarLabelState by mutableStateOf(CallState.NONE)
    var callStatusBarTimer = MutableStateFlow("")
    var showQueueCount: Boolean? = null
    var isNetworkAvailable: MutableStateFlow<Boolean> = MutableStateFlow(true)
    var isRecordingEnabled: MutableStateFlow<Boolean> = MutableStateFlow(false)
    var dismissUIMessage by mutableStateOf("")
    var isConnected: MutableStateFlow<Boolean> = MutableStateFlow(false)
    var isHold by mutableStateOf(false)
    var currentCallStateFlow: MutableStateFlow<CallState?> = MutableStateFlow(CallState.NONE)
    val callStatusBarState: MutableStateFlow<CallState> = MutableStateFlow(CallState.NONE)

    var profileImage: Any? by mutableStateOf("")
    var location by mutableStateOf("")
    var queueCount by mutableStateOf("")
    var infoMessageData by mutableStateOf(InfoMessageData.Default)
    var transferMessage by mutableStateOf(TransferMessageData.default)
    var isAudioRecordingEnabled: Boolean = false
    var endUsername by mutableStateOf("")
    var conversationId by mutableStateOf("")
    /**
     * This is evaluated once, at construction, so it reflects whatever user data SessionData holds
     * then; clearUserData computes it again.
     */
    var hideChatOption by mutableStateOf(isDirectCall())

    private fun clearTransferMessageDate() {
        transferMessage = TransferMessageData.default
    }

    fun clearInfoMessageDate() {
        infoMessageData = InfoMessageData.Default
    }

    /**
     * Resets only display-related fields and the hold flag; isMuted, isConnected, the call state
     * fields and the timer keep their values.
     */
    fun clearUserData() {
        dismissUIMessage = ""
        AVLogger.logDebug("RtcpDataSource", "clearUserData: ")
        location = ""
        // This becomes null here even though its initial value is an empty string, so readers must
        // handle both.
        profileImage = null
        endUsername = ""
        queueCount = ""
        hideChatOption = isDirectCall()
        isHold = false
        SessionData.instance().callEndAlertMessage = null
        clearInfoMessageDate()
        clearTransferMessageDate()
    }

    /**
     * Gives false when SessionData has no user data, so a missing user is treated as not a direct
     * call.
     */
    fun isDirectCall() = SessionData.instance().userData?.isDirectCall ?: false

}
