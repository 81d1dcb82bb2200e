/*
 * Applies each call-state change to the call. A state equal to the current one is dropped. A fresh
 * connection starts the timer, and entering or leaving hold switches media and hold audio. Audio
 * stops outside the waiting states. The state is then published to the data source's fields and
 * flows and to the action repository, and failed, busy or no-response states end the call. invoke
 * queues states so they run one at a time in order, and each state later passes its ringing flag
 * to ringingValueUseCase, whose callback can feed NO_RESPONSE back through invoke.
 */
package com.zoho.zsiqavlibrary.av.domain.useCase

import com.zoho.zsiqavlibrary.av.data.dataSource.RtcpDataSource
import com.zoho.zsiqavlibrary.av.data.repository.CallActionRepository
import com.zoho.zsiqavlibrary.av.data.repository.CallRepository
import com.zoho.zsiqavlibrary.av.domain.audiomanager.AudioManager
import com.zoho.zsiqavlibrary.av.domain.useCase.rtcp.RtcpEndCallUseCase
import com.zoho.zsiqavlibrary.av.domain.useCase.rtcp.RtcpUpdateAudioStatus
import com.zoho.zsiqavlibrary.av.domain.useCase.rtcp.RtcpUpdateOutputAudioStatusUseCase
import com.zoho.zsiqavlibrary.common.AVLogger
import com.zoho.zsiqavlibrary.common.scope
import com.zoho.zsiqavlibrary.ui.main.state.CallState
import com.zoho.zsiqavlibrary.ui.main.state.isBuys
import com.zoho.zsiqavlibrary.ui.main.state.isCalling
import com.zoho.zsiqavlibrary.ui.main.state.isCallFailed
import com.zoho.zsiqavlibrary.ui.main.state.isConnected
import com.zoho.zsiqavlibrary.ui.main.state.isInComingCall
import com.zoho.zsiqavlibrary.ui.main.state.isNoResponse
import com.zoho.zsiqavlibrary.ui.main.state.isOnHold
import com.zoho.zsiqavlibrary.ui.main.state.isReconnecting
import com.zoho.zsiqavlibrary.ui.main.state.isRinging

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CallStateUseCase(
    private val callActionRepository: CallActionRepository,
    private val ringingValueUseCase: RingingValueUseCase,
    private val startTimerUseCase: StartTimerUseCase,
    private val callEndCallUseCase: RtcpEndCallUseCase,
    private val rtcpUpdateAudioStatus: RtcpUpdateAudioStatus,
    private val rtcpUpdateOutputAudioStatusUseCase: RtcpUpdateOutputAudioStatusUseCase,
    private val audioManager: AudioManager,
    private val rtcpDataSource: RtcpDataSource,
    private val callRepository: CallRepository
) {

    private fun checkAndStopAudio(callState: CallState) {
        // Audio stops in every state except calling, ringing, incoming and on hold.
        if (!callState.isCalling() && !callState.isRinging() && !callState.isInComingCall() && !callState.isOnHold())
            audioManager.stop()
    }

    /**
     * Runs only on a connect that does not follow a reconnect, so a resumed call keeps its running
     * timer instead of starting a new one; it also exposes the recording setting through the
     * observable isRecordingEnabled.
     */
    private fun handleCallConnectedState(callState: CallState) {
        val isReconnecting = rtcpDataSource.previousCallState?.isReconnecting() ?: false
        if (callState.isConnected() && !isReconnecting) {
            startTimerUseCase()
            if (rtcpDataSource.isInComingCall) {
                callActionRepository.onCallConnected()
            }
            rtcpDataSource.isRecordingEnabled.value = rtcpDataSource.isAudioRecordingEnabled
        }
    }

    /**
     * Nothing happens under the operator theme. currentCallState still holds the previous state
     * here, because handleCallState updates it only after this runs, so the else branch fires only
     * when leaving hold.
     */
    private suspend fun handleCallOnHoldState(callState: CallState) {
        if (callRepository.isOperatorTheme) return
        val isReconnecting = rtcpDataSource.previousCallState?.isReconnecting() ?: false
        if (callState.isOnHold() && !isReconnecting) {
            // Entering hold turns off output audio and the microphone without touching the user's
            // mute flag, then plays hold audio on the last chosen audio route.
            rtcpUpdateOutputAudioStatusUseCase.invoke(false)
            rtcpUpdateAudioStatus(false, canUpdateMute = false)
            audioManager.playOnHoldAudio()
            audioManager.switchAudio(audioManager.lastAudioSource.value)
        } else if (rtcpDataSource.currentCallState?.isOnHold() == true) {
            rtcpUpdateOutputAudioStatusUseCase.invoke(true)
            audioManager.stop()
            // The microphone comes back only if the user had not muted; for example, isMuted true
            // gives false here, so the mic stays off.
            rtcpUpdateAudioStatus(!rtcpDataSource.isMuted.value, canUpdateMute = true)
        }
    }


    private suspend fun handleCallState(
        source: RtcpDataSource,
        callState: CallState,
        throwable: Throwable? = null
    ) {
        // A repeated state is ignored entirely, so it neither re-runs the handlers nor schedules
        // another ringing update.
        if (source.currentCallState == callState) return
        AVLogger.logInfo(TAG,"setCallState: $callState", false)

        // These handlers must run before currentCallState is overwritten below, since the hold
        // handler reads it as the previous state.
        handleCallConnectedState(callState)
        handleCallOnHoldState(callState)
        checkAndStopAudio(callState)

        source.currentCallState = callState
        source.currentCallStateFlow.value = callState
        callActionRepository.updateCallState(callState)
        source.statusBarLabelState = callState
        // For example, a failed call sets the status bar state to NONE and ends the call, passing
        // along the throwable that came with the state.
        val isAbleToEnd = callState.isCallFailed() || callState.isBuys() || callState.isNoResponse()
        source.callStatusBarState.value = if (isAbleToEnd) CallState.NONE else callState
        if (isAbleToEnd) callEndCallUseCase.invoke(throwable = throwable)
        // After a second, pass the ringing state on; the callback switches the call to NO_RESPONSE
        scope.launch {
            delay(1000)
            ringingValueUseCase.invoke(callState.isRinging()) {
                // Goes back through invoke, so NO_RESPONSE then ends the call through the branch
                // above.
                this@CallStateUseCase.invoke(CallState.NO_RESPONSE)
            }
        }
    }


    /**
     * Returns at once; the state is applied later on the coroutine scope, after the ones given before it.
     */
    operator fun invoke(callState: CallState, throwable: Throwable? = null) {
        // Every invoke queues on the shared serial dispatcher, so handleCallState's check and
        // update of currentCallState never run for two states at once.
        scope.launch(serial) {
            handleCallState(rtcpDataSource, callState, throwable)
        }
    }

    companion object {
        private const val TAG = "CallStateUseCase"

        // One state at a time, in the order given, for every instance (each caller gets its own).
        private val serial = Dispatchers.IO.limitedParallelism(1)
    }


}
