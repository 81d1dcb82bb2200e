/*
 * Holds the Compose-observable state for an audio call screen and turns screen events into calls
 * on the call, call-action and configuration repositories, the audio manager and several use
 * cases. At construction it starts coroutines that copy the repository's call-state flow into
 * callState, begin collecting the status-bar timer once a connected state arrives, follow network
 * connectivity with a 500 ms lag, and track the audio manager's source, BLE and device-list flows
 * to pick the output icon. checkIntent reads the starting state, call direction and accept flags
 * from the launch intent. checkPermission caches the runtime-permission result, and
 * checkAndInitRtcp then uses both to start ringing and an outgoing call, accept an incoming one,
 * or request permissions. Dialog flags are plain state that the screen reads and toggles through
 * small setter methods.
 */
package com.zoho.zsiqavlibrary.ui.main

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zoho.zsiqavlibrary.R
import com.zoho.zsiqavlibrary.av.data.repository.CallActionRepository
import com.zoho.zsiqavlibrary.av.data.repository.CallRepository
import com.zoho.zsiqavlibrary.av.data.repository.ConfigurationRepository
import com.zoho.zsiqavlibrary.av.domain.RingingAnimationHelper
import com.zoho.zsiqavlibrary.av.domain.audiomanager.AudioManager
import com.zoho.zsiqavlibrary.av.domain.audiomanager.AudioSource
import com.zoho.zsiqavlibrary.av.domain.useCase.CallStateUseCase
import com.zoho.zsiqavlibrary.av.domain.useCase.RingingValueUseCase
import com.zoho.zsiqavlibrary.av.domain.useCase.rtcp.ClearDataUseCase
import com.zoho.zsiqavlibrary.av.domain.useCase.rtcp.RtcpUpdateAudioStatus
import com.zoho.zsiqavlibrary.common.AVLibrary
import com.zoho.zsiqavlibrary.common.AVLogger
import com.zoho.zsiqavlibrary.ktx.checkCallPermission
import com.zoho.zsiqavlibrary.ui.component.dialog.AudioItem
import com.zoho.zsiqavlibrary.ui.main.state.CallState
import com.zoho.zsiqavlibrary.ui.main.state.IncomingCallState
import com.zoho.zsiqavlibrary.ui.main.state.isBuys
import com.zoho.zsiqavlibrary.ui.main.state.isCallFailed
import com.zoho.zsiqavlibrary.ui.main.state.isConnected
import com.zoho.zsiqavlibrary.ui.main.state.isInComingCall
import com.zoho.zsiqavlibrary.ui.main.state.isNone
import com.zoho.zsiqavlibrary.ui.main.state.isNoResponse
import com.zoho.zsiqavlibrary.ui.main.state.isOnHold
import com.zoho.zsiqavlibrary.ui.main.state.isQueue
import com.zoho.zsiqavlibrary.ui.main.state.isReconnecting
import com.zoho.zsiqavlibrary.ui.main.state.isRinging
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import unnamed.AlertDialogType
import unnamed.StartCallFailure

/**
 * Log tag passed to the AVLogger calls in this class.
 */
private const val TAG = "MainViewModel"

/**
 * audioManager and callRepository are internal rather than private, so other code in the module
 * can reach them through the view model.
 */
@SuppressLint("MutableCollectionMutableState")
class CallViewModel(
    @Suppress("PropertyName") private val rtcpUpdateAudioStatus: RtcpUpdateAudioStatus,
    private val callStateUseCase: CallStateUseCase,
    internal val audioManager: AudioManager,
    private val callActionRepository: CallActionRepository,
    internal val callRepository: CallRepository,
    private val configurationRepository: ConfigurationRepository,
    private val clearDataUseCase: ClearDataUseCase,
    private val ringingValueUseCase: RingingValueUseCase
) : ViewModel() {

    var currentCallState by mutableStateOf("")
        private set

    /**
     * Written only by setWaitingForNetwork, which observerCallConnectedStatus drives with the
     * inverse of callRepository.isConnected.
     */
    var waitingNetworkState by mutableStateOf(false)
        private set

    var determinate by mutableStateOf(false)
        private set

    var progressState by mutableStateOf(CallState.NONE)
        private set

    /**
     * checkIntent sets ACCEPT when the "action_key" extra is "accept_action";
     * sendIncomingCallActionEvent can set any value.
     */
    var incomingCallState by mutableStateOf(IncomingCallState.NONE)
        private set

    /**
     * Raised from the "is_auto_accept" intent extra and cleared in checkAndInitRtcp just before an
     * incoming call is accepted.
     */
    var isAutoAccept by mutableStateOf(false)
        private set

    /**
     * Written by observeState from the repository flow and by sendCallState; the internal setter
     * lets other module code assign it directly.
     */
    var callState by mutableStateOf(CallState.NONE)
        internal set

    var showAudioTypeDialog by mutableStateOf(false)
        private set

    var showReplyMessageDialog by mutableStateOf(false)
        private set

    var showMoreCallActionDialog by mutableStateOf(false)
        private set

    /**
     * observeTimerCount never writes "00:00" back, so once a real time arrives the last shown time
     * is kept.
     */
    var callTimer by mutableStateOf("00:00")

    /**
     * Copied from callRepository in init and cleared by onProgressAngleFinish.
     */
    var lastRingingValue: Float? by mutableStateOf(null)

    var callTimerStated by mutableStateOf(false)

    var showManualPermission by mutableStateOf(false)

    /**
     * Holds the button result of the alert shown by showPermissionAlertDialog.
     */
    var isPermissionSettingsClicked by mutableStateOf(false)

    /**
     * One of the three conditions that showPipPermissionDialog requires.
     */
    var showFloatingWindowPermission by mutableStateOf(false)

    var onPipBackPress by mutableStateOf(false)

    /**
     * Cached result of the last checkPermission call; checkAndInitRtcp reads this cache rather
     * than asking the system, so checkPermission must run first for the value to be current.
     */
    var isRuntimePermissionGranted by mutableStateOf(false)

    var isBackActionClicked by mutableStateOf(false)

    /**
     * A plain field, not Compose state, so changing it triggers no recomposition; openChatScreen
     * sets it and showPipPermissionDialog only logs it.
     */
    var isChatClicked = false

    /**
     * Filled from audioManager.audioTypeList; null emissions are skipped, so the previous list
     * stays.
     */
    var audioTypeList by mutableStateOf(emptyList<AudioItem>())

    var showOptionMenuBottomSheet by mutableStateOf(false)

    var optionMenuOffset by mutableStateOf(Offset.Zero)

    var audioOutputIcon by mutableIntStateOf(R.drawable.ic_speaker_rounded)
        private set

    /**
     * Without BLE this means the speaker is active, and changeAudioType switches to the opposite
     * output; with BLE observeAudioSource sets it to true.
     */
    var isAudioOutputIconFilled by mutableStateOf(false)
        private set

    /**
     * true or false from the "call_type" intent extra, null otherwise; while null,
     * checkAndInitRtcp neither starts nor accepts a call.
     */
    var isOutgoingCall:Boolean? = null

    /**
     * Read once, when the view model is built.
     */
    var replyMessages by mutableStateOf(
        callActionRepository.getReplyMessages()
    )
        private set

    var isBleConnected by mutableStateOf(false)
        private set

    var showEndCallAlert by mutableStateOf(false)

    /**
     * Pending delayed run of checkAndInitRtcp; each call cancels and replaces it, so quick
     * successive calls collapse into the last one.
     */
    private var callActionJob: Job? = null
    /**
     * True while the recording-consent dialog is open; checkAndInitRtcp returns early while it is
     * set, and the dialog callback clears it before continuing.
     */
    private var isDialogShowing = false
    private var callStateJob: Job? = null
    /**
     * Keeps a single timer collector alive; observeTimerCount cancels the previous one before
     * starting another.
     */
    private var callTimerJob: Job? = null
    /**
     * Delayed close scheduled by clearMissedUI; reInitiateCall cancels it so a retried call is not
     * closed by the earlier timer.
     */
    private var callUiDismiss: Job? = null

    private val currentCallStateFlow get() = callRepository.currentCallStateFlow

    /**
     * True for incoming, no-response, failed, none and isBuys states; isCallStateAllowedForPiP
     * negates it.
     */
    private val isPipNotAllowedState
        get() = callState.run {
            isInComingCall() || isNoResponse() || isCallFailed()
                    || isNone() || isBuys()
        }

    fun showMoreCallActionDialog(show: Boolean) {
        showMoreCallActionDialog = show
    }

    fun showReplyMessageDialog(show: Boolean) {
        AVLogger.logDebug(TAG, "showReplyMessageDialog: show: $show")
        showReplyMessageDialog = show
    }

    fun setShowPipPermission() {
        callRepository.setShowPipPermission()
    }

    /**
     * Recomputed on every read; the log includes isChatClicked, which does not affect the result.
     */
    val showPipPermissionDialog: Boolean
        get() {
            AVLogger.logDebug(
                TAG,
                "viewModelIsPipModeEnable: " +
                        "${isChatClicked} | ${isPipConfigurationEnable()} " +
                        "| ${needToShowPipPermissionDialog} " +
                        "| $showFloatingWindowPermission"
            )
            return showFloatingWindowPermission
                    && isPipConfigurationEnable()
                    && needToShowPipPermissionDialog
        }

    /**
     * Asks the audio manager on every access, so permissionList reflects the current Bluetooth
     * state.
     */
    val bluetoothOn get() = audioManager.isBluetoothOn()

    /**
     * BLUETOOTH_CONNECT is a runtime permission only from API 31 (S), so it is added only there
     * and only while Bluetooth is on; for example API 33 with Bluetooth on gives two permissions,
     * while API 30 gives RECORD_AUDIO alone.
     */
    val permissionList
        get() =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && bluetoothOn) {
                AVLogger.logDebug(TAG, "isBluetoothOn: true")
                arrayOf(
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.BLUETOOTH_CONNECT
                )
            } else {
                AVLogger.logDebug(TAG, "isBluetoothOn: false")
                arrayOf(Manifest.permission.RECORD_AUDIO)
            }

    /**
     * Both observers run as children of viewModelScope and are cancelled when the view model is
     * cleared.
     */
    init {
        lastRingingValue = callRepository.lastRingingValue
        viewModelScope.launch {
            launch { observeState() }
            launch { observeAudioTypes() }
        }
    }

    /**
     * Because observerCallConnectedStatus uses collectLatest, a new connectivity value within the
     * 500 ms cancels this pending write, so drops shorter than that never show the waiting state.
     */
    internal suspend fun setWaitingForNetwork(isEnable: Boolean) {
        delay(500)
        waitingNetworkState = isEnable
    }

    /**
     * Passes whether the call is currently ringing to ringingValueUseCase, with a callback that
     * moves the call to NO_RESPONSE.
     */
    fun onDeterminateBegin() {
        ringingValueUseCase(callState.isRinging()) {
            callStateUseCase(CallState.NO_RESPONSE)
        }
    }

    /**
     * RingingAnimationHelper.isEnded is shared and set before sending NO_RESPONSE, so a second
     * completion does not send it again; a connected call is never moved to no response here.
     */
    fun onDeterminateCompleted() {
        if (!RingingAnimationHelper.isEnded && !callState.isConnected()) {
            RingingAnimationHelper.isEnded = true
            callStateUseCase(CallState.NO_RESPONSE)
        }
    }

    fun onProgressAngleFinish() {
        lastRingingValue = null
    }

    fun onTransferClicked(context: Context) {
        callActionRepository.onTransferCall(context)
    }

    fun checkSocketConnection() {
        callActionRepository.connectSocket()
    }

    fun reInitiateCall() {
        callUiDismiss?.cancel()
        callActionRepository.initiateCall()
    }

    /**
     * Granted only if every entry in permissionList is granted; the result is also stored for
     * checkAndInitRtcp.
     */
    fun checkPermission(context: Context): Boolean {
        isRuntimePermissionGranted =
            permissionList.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
        return isRuntimePermissionGranted
    }

    /**
     * A null intent is ignored, and a missing extra leaves its field unchanged.
     */
    fun checkIntent(intent: Intent?) {
        intent?.let {
            it.getStringExtra("av_action")?.let { action -> setInitialCallState(action) }
            it.getStringExtra("call_type")?.let { callType ->
                isOutgoingCall = when (callType) {
                    "outgoing_call_notification" -> true
                    "incoming_call_notification" -> false
                    else -> null
                }
            }
            // A missing extra becomes the text "null" in the template, which never equals
            // "accept_action".
            val action = "${it.getStringExtra("action_key")}"
            if (action == "accept_action") {
                incomingCallState = IncomingCallState.ACCEPT
            }
            if (it.getBooleanExtra("is_auto_accept", false)) {
                isAutoAccept = true
            }
        }
    }

    private fun setInitialCallState(action: String) {
        AVLogger.logDebug(TAG, "rtcpUseCase.lastCallState: ${callRepository.currentCallState}")
        // Priority is the repository's current state, then the CallState entry whose name matches
        // action exactly, then CALLING; with no current state, an action that names no entry gives
        // CALLING.
        val state = callRepository.currentCallState ?: CallState.entries.find { it.name == action } ?: CallState.CALLING
        sendCallState(state)
    }

    /**
     * Consent is asked only when the manual-permission prompt is not showing and the repository
     * requires it; the return keeps RTCP from starting before the user answers, and declining ends
     * the call.
     */
    fun checkAndShowRecordingConsent(context: Context) {
        if (!showManualPermission && callRepository.showCallRecordingConsent) {
            isDialogShowing = true
            AVLibrary.showAlertDialog(
                context,
                AlertDialogType.RECORDING_CONSENT
            ) {
                isDialogShowing = false
                if (it) {
                    checkAndInitRtcp()
                } else {
                    callActionRepository.onCallEnd()
                }
            }
            return
        }
        checkAndInitRtcp()
    }

    /**
     * With permission granted and RTCP not yet initialised, an outgoing call plays ringing and
     * starts the call, and an incoming call is accepted. Without permission it may request it; an
     * already initialised RTCP does nothing.
     */
    fun checkAndInitRtcp() {
        if (isDialogShowing) {
            return
        }
        callActionJob?.cancel()
        callActionJob =
            viewModelScope.launch {
                // Cancelling callActionJob during this wait drops the run, so only the last of
                // close-together calls goes on.
                delay(20)
                val map = mapOf(
                    "isRuntimePermissionGranted" to isRuntimePermissionGranted,
                    "isRtcpInitialised" to callRepository.isRtcpInitialised,
                    "isOutgoingCall" to isOutgoingCall,
                    "showRationalPermission" to showManualPermission
                )
                AVLogger.logDebug(TAG, "checkAndInitRtcp: $map")
                if (isRuntimePermissionGranted) {
                    if (!callRepository.isRtcpInitialised) {
                        isOutgoingCall?.let {
                            if(it){
                                audioManager.playRinging()
                                callActionRepository.initOutgoingCall()
                            } else {
                                isAutoAccept = false
                                sendIncomingAcceptEvent()
                            }
                        }
                    }
                } else if (showManualPermission.not() && isOutgoingCall != true) {
                    AVLibrary.requestPermission()
                }
            }
    }

    /**
     * The current result of context.checkCallPermission() is passed to the dialog; the button
     * result is stored and handled.
     */
    fun showPermissionAlertDialog(context: Context) {
        AVLibrary.showAlertDialog(
            context,
            AlertDialogType.CALL,
            context.checkCallPermission()
        ) {
            isPermissionSettingsClicked = it
            handleExternalPermissionDialog(it)
        }
    }

    /**
     * Only a negative answer acts: an incoming call is rejected, otherwise the notification ends;
     * then a failure with empty text is recorded and the screen closed.
     */
    private fun handleExternalPermissionDialog(value: Boolean) {
        if (value.not()) {
            if (isOutgoingCall == false) callActionRepository.onReject()
            else AVLibrary.endNotification()
            callActionRepository.updateStartCallFailed(StartCallFailure(""))
            AVLibrary.closeScreen()
        }
    }

    /**
     * Either raises showEndCallAlert for the screen to show its alert, or ends the call at once,
     * depending on configuration.
     */
    fun checkAlertAndEndCall() {
        AVLogger.logDebug(
            TAG,
            "checkAlertAndEndCall: ${isDirectCall()} -- $callEndAlertMessage"
        )
        if (configurationRepository.showCallEndAlertDialog) {
            showEndCallAlert = true
        } else {
            closeScreenAndEndCall()
        }
    }

    /**
     * onCallEnd runs before closeCallScreen, in order, inside one coroutine.
     */
    fun closeScreenAndEndCall() {
        viewModelScope.launch {
            callActionRepository.onCallEnd()
            callActionRepository.closeCallScreen()
        }
    }

    /**
     * After 5 seconds closes the screen and clears call data; calling again restarts the 5-second
     * window.
     */
    fun clearMissedUI() {
        callUiDismiss?.cancel()
        callUiDismiss = viewModelScope.launch {
            delay(5000)
            callActionRepository.closeCallScreen()
            clearDataUseCase()
            AVLogger.logDebug(TAG, "clearMissedUI: ")
        }
    }

    /**
     * The first argument is isMuted under the operator theme, otherwise isMuted only when not on
     * hold; for example isMuted true while on hold sends false and false. The second argument is
     * always the inverse of isMuted.
     */
    fun muteCall(isMuted: Boolean) {
        viewModelScope.launch {
            rtcpUpdateAudioStatus.invoke(
                if (isOperatorTheme()) isMuted else {
                    !callState.isOnHold() && isMuted
                },
                isMuted.not()
            )
        }
    }

    fun holdAction(value: Boolean) {
        viewModelScope.launch {
            callActionRepository.onHold(value)
        }
    }

    fun isOperatorTheme(): Boolean = callRepository.isOperatorTheme
    fun isPipConfigurationEnable(): Boolean =
        callRepository.isPipConfigurationEnable

    fun isDirectCall(): Boolean = callRepository.isDirectCall

    /**
     * The assignment runs in a new coroutine, and a pending one is cancelled first, so when
     * several calls arrive before any runs, only the latest state is applied.
     */
    fun sendCallState(event: CallState) {
        callStateJob?.cancel()
        callStateJob = viewModelScope.launch { callState = event }
    }

    /**
     * Runs on viewModelScope's default dispatcher, while changeAudioType switches on
     * Dispatchers.IO.
     */
    fun sendAudioType(audioSource: AudioSource) {
        viewModelScope.launch {
            audioManager.switchAudio(audioSource)
        }
    }

    /**
     * Three collectors: the audio source refreshes the icon, the BLE flag refreshes the icon with
     * the current source, and the device list updates audioTypeList.
     */
    private fun observeAudioTypes() {
        viewModelScope.launch {
            launch {
                audioManager.lastAudioSource.collectLatest {
                    observeAudioSource(it, "AUDIO_SOURCE_FLOW")
                }
            }
            launch {
                audioManager.isBleConnected.collectLatest {
                    isBleConnected = it
                    observeAudioSource(from = "BLE_CONNECTED_FLOW")
                }
            }
            launch {
                audioManager.audioTypeList.collectLatest { it?.let { list -> audioTypeList = list } }
            }
        }
    }

    fun isHold(): Boolean = callRepository.isHold
    /**
     * Hold is offered in connected, reconnecting, on-hold and queue states.
     */
    fun isHoldEnabled() = callState.isConnected() || callState.isReconnecting()
            || callState.isOnHold() || callState.isQueue()

    fun sendIncomingCallActionEvent(event: IncomingCallState) {
        incomingCallState = event
    }

    fun sendRejectEvent() {
        callActionRepository.onReject()
    }

    private fun sendIncomingAcceptEvent() {
        callActionRepository.onAccept()
    }

    fun isMuted() = callRepository.isMuted
    fun isRecordingEnable() = callRepository.isRecordingEnabled
    /**
     * Null states are skipped; each connected emission calls observeTimerCount, which replaces the
     * timer collector. The connectivity observer runs alongside.
     */
    private fun observeState() {
        viewModelScope.launch {
            launch {
                currentCallStateFlow.collect { state ->
                    if (state != null) {
                        callState = state
                        if (state.isConnected()) {
                            observeTimerCount()
                        }
                    }
                }
            }
            launch { observerCallConnectedStatus() }
        }
    }

    /**
     * Sends a failure whose text is the comma-joined names of the permissions still denied, for
     * example "android.permission.RECORD_AUDIO", or empty text when all are granted.
     */
    fun Context.updateStartCallFailed() {
        val text = permissionList.filter {
            ContextCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED
        }.joinToString(",")
        callActionRepository.updateStartCallFailed(StartCallFailure(text))
    }

    fun openChat() {
        callActionRepository.openChatScreen()
    }

    fun initialiseAudioManager() {
        audioManager.inti()
    }

    fun stopRingSound() {
        audioManager.stopSoundAndVibration()
    }

    /**
     * With BLE it toggles the device-selection dialog; without it flips between earphone and
     * speaker, choosing earphone when the speaker icon is filled.
     */
    fun changeAudioType() {
        if (isBleConnected) {
            showAudioTypeDialog = showAudioTypeDialog.not()
        } else viewModelScope.launch(Dispatchers.IO) {
            audioManager.switchAudio(
                if (isAudioOutputIconFilled) AudioSource.EARPHONE else AudioSource.SPEAKER
            )
        }
    }

    /**
     * A missed call closes the screen first. For a live call with PiP enabled and the PiP
     * permission dialog pending it returns without opening chat, leaving isChatClicked true for
     * showPipPermissionDialog.
     */
    fun openChatScreen(isMissedCall: Boolean) {
        if (isMissedCall) {
            callActionRepository.closeCallScreen()
        }
        isChatClicked = true
        if (isMissedCall.not() && isPipConfigurationEnable() && callRepository.needToShowPipPermissionDialog) {
            return
        }
        openChat()
    }

    /**
     * A null source falls back to the current value. With BLE, for example, EARPHONE gives a
     * filled ic_phone_in_talk; without BLE it gives the unfilled speaker icon, and the dialog is
     * hidden.
     */
    internal fun observeAudioSource(audioSource: AudioSource? = null, from: String) {
        val source = audioSource ?: audioManager.lastAudioSource.value
        audioManager.getAudioTypeList(isBleConnected, source)
        AVLogger.logDebug(TAG, "audioTypeList: $audioTypeList")
        AVLogger.logDebug(TAG, "observeAudioSource: $isBleConnected - $source | $from")
        // Writes back only when the source differs from the current value, which can happen only
        // when audioSource was passed in.
        if (audioManager.lastAudioSource.value != source) {
            audioManager.lastAudioSource.value = source
        }
        if (isBleConnected) {
            isAudioOutputIconFilled = true
            audioOutputIcon = when (source) {
                AudioSource.SPEAKER -> {
                    R.drawable.ic_speaker_rounded
                }

                AudioSource.BLUETOOTH -> {
                    R.drawable.ic_bluetooth
                }

                else -> R.drawable.ic_phone_in_talk
            }
        } else {
            showAudioTypeDialog = false
            isAudioOutputIconFilled = source == AudioSource.SPEAKER
            AVLogger.logDebug(
                TAG,
                "SPEAKER_CLICK: $isAudioOutputIconFilled -- $source"
            )
            audioOutputIcon = R.drawable.ic_speaker_rounded
        }
    }

    /**
     * Filters out "00:00" emissions so a reset timer does not blank the displayed time.
     */
    private fun observeTimerCount() {
        callTimerJob?.cancel()
        callTimerJob = viewModelScope.launch {
            callRepository.callStatusBarTimer.collect { timerText ->
                if (timerText != "00:00") {
                    callTimer = timerText
                }
            }
        }
    }

    /**
     * collectLatest lets a newer connectivity value cancel the delayed write still pending in
     * setWaitingForNetwork.
     */
    private fun observerCallConnectedStatus() {
        viewModelScope.launch {
            callRepository.isConnected.collectLatest {
                setWaitingForNetwork(!it)
            }
        }
    }

    fun replyMessageAction(message: String?) {
        AVLogger.logDebug(TAG, "replyMessageAction: message: $message")
        callActionRepository.replyMessageAction(message)
    }

    /**
     * PiP needs both the configuration flag and a call state outside isPipNotAllowedState.
     */
    fun isCallStateAllowedForPiP() =
        isPipConfigurationEnable() && isPipNotAllowedState.not()

    /**
     * Forwards the dialog's button result unchanged to onResult.
     */
    fun showCallEndAlertDialog(
        context: Context, onResult: (Boolean) -> Unit
    ) {
        AVLibrary.showAlertDialog(
            context,
            AlertDialogType.DIRECT_CALL_END_ALERT
        ) { onResult(it) }
    }

    /**
     * Forwards the dialog's button result unchanged to onResult.
     */
    fun showFloatingWindowPermissionDialog(
        context: Context, onResult: (Boolean) -> Unit
    ) {
        AVLibrary.showAlertDialog(
            context, AlertDialogType.DISPLAY_OVER_OTHER_APP
        ) { onResult(it) }
    }

    /**
     * This and the getters below read the repositories on every access, so they always show the
     * current values.
     */
    val callEndAlertMessage get() = callRepository.callEndAlertMessage

    val dismissUIMessage get() = callRepository.dismissUIMessage

    val locationName get() = callRepository.location

    val endUsername get() = callRepository.endUsername

    val queueCount get() = callRepository.queueCount

    val profileImage get() = callRepository.profileImage

    val ringingTimeValue get() = callRepository.ringingTimeValue

    val transferMessage get() = callRepository.transferMessage

    val showQueueCount get() = callRepository.showQueueCount

    val infoMessageData get() = callRepository.infoMessageData

    val needToShowPipPermissionDialog get() = callRepository.needToShowPipPermissionDialog

    val showCallAgainUIButton get() = configurationRepository.showCallAgainUIButton

    val hideChatOption get() = callRepository.hideChatOption

    val enableDefaultDialogs get() = callRepository.enableDefaultDialogs

    val showCallTransfer get() = callRepository.showCallTransfer

    val showMissedUIChatButton get() = configurationRepository.showMissedUIChatButton
}
