package com.zoho.zsiqavlibrary.av.data.dataSource

import com.zoho.zsiqavlibrary.common.AVLogger
import com.zoho.zsiqavlibrary.ui.component.statusBar.InfoMessageData
import com.zoho.zsiqavlibrary.ui.main.state.CallState

import unnamed.TransferMessageData
import unnamed.ValueFlow
import unnamed.mutableNullState
import unnamed.mutableState

internal class RtcpDataSource {

    var isAudioEnabled: Boolean = true
    var isMuted: ValueFlow<Boolean?> = mutableNullState(false)
    var lastRingingValue: Float? = null
    var isRtcpInitialised: Boolean = false
    var isInComingCall: Boolean = false
    var lastMemberCount: Int = 0
    var previousCallState: CallState? = null
    var currentCallState: CallState? = null
    var statusBarLabelState by mutableState(CallState.NONE)
    var callStatusBarTimer = mutableNullState("")
    var showQueueCount: Boolean? = null
    var isNetworkAvailable: ValueFlow<Boolean?> = mutableNullState(true)
    var isRecordingEnabled: ValueFlow<Boolean?> = mutableNullState(false)
    var dismissUIMessage by mutableState("")
    var isConnected: ValueFlow<Boolean?> = mutableNullState(false)
    var isHold by mutableState(false)
    var currentCallStateFlow: ValueFlow<CallState?> = mutableNullState(CallState.NONE)
    val callStatusBarState: ValueFlow<CallState?> = mutableNullState(CallState.NONE)

    var profileImage: Any? by mutableState("")
    var location by mutableState("")
    var queueCount by mutableState("")
    var infoMessageData by mutableState(InfoMessageData.default)
    var transferMessage by mutableState(TransferMessageData.default)
    var isAudioRecordingEnabled: Boolean = false
    var endUsername by mutableState("")
    var conversationId by mutableState("")
    /**
     * Read once from the shared session when this object is built; false when no user data exists
     * yet.
     */
    var hideChatOption by mutableState(isDirectCall())

    private fun clearTransferMessageDate() {
        transferMessage = TransferMessageData.default
    }

    fun clearInfoMessageDate() {
        infoMessageData = InfoMessageData.default
    }

    fun clearUserData() {
        dismissUIMessage = ""
        AVLogger.logDebug("RtcpDataSource", "clearUserData: ")
        location = ""
        // Reset to null, not the empty string it starts with, so readers must handle both.
        profileImage = null
        endUsername = ""
        queueCount = ""
        // Recomputed rather than reset to false, so a direct call keeps the chat option hidden
        // after clearing.
        hideChatOption = isDirectCall()
        isHold = false
        // Clears the shared default session, so every caller of instance() loses the end alert
        // message.
        SessionData.instance().callEndAlertMessage = null
        clearInfoMessageDate()
        clearTransferMessageDate()
    }

    fun isDirectCall() = SessionData.instance().getUserData()?.isDirectCall ?: false

}
