/*
 * Resets the call state held in the RTCP data source when a call is torn down. Plain fields are
 * cleared synchronously, then the end-call use case runs and the network-state use case is
 * cancelled. The observable flows are set back to idle values inside a coroutine launched on the
 * shared scope, so observers may see those values only after invoke returns.
 */
package com.zoho.zsiqavlibrary.av.domain.useCase.rtcp

import com.zoho.zsiqavlibrary.av.data.dataSource.RtcpDataSource
import com.zoho.zsiqavlibrary.av.data.repository.CallActionRepository
import com.zoho.zsiqavlibrary.av.domain.CallTimer
import com.zoho.zsiqavlibrary.av.domain.RingingAnimationHelper
import com.zoho.zsiqavlibrary.common.AVLogger
import com.zoho.zsiqavlibrary.common.scope
import com.zoho.zsiqavlibrary.ui.main.state.CallState
import kotlinx.coroutines.launch

class ClearDataUseCase(
    private val rtcpEndCallUseCase: RtcpEndCallUseCase,
    private val rtcpNetworkStateUseCse: RtcpNetworkStateUseCse,
    private val rtcpDataSource: RtcpDataSource,
    private val callActionRepository: CallActionRepository
) {

    companion object {
        private const val TAG = "DisposeUseCse"
    }

    operator fun invoke() {
        rtcpDataSource.lastMemberCount = 0
        RingingAnimationHelper.invoke().dispose()
        CallTimer.timerValue().destroyTimer()
        rtcpDataSource.isAudioRecordingEnabled = false
        rtcpDataSource.isAudioEnabled = true
        rtcpDataSource.previousCallState = null
        rtcpDataSource.currentCallState = null
        rtcpDataSource.isRtcpInitialised = false

        rtcpEndCallUseCase.invoke()
        rtcpNetworkStateUseCse.cancel()

        // The emits are suspending calls, so they run in this launched coroutine rather than
        // inline with the field resets above.
        scope.launch {
            rtcpDataSource.isConnected.emit(false)
            rtcpDataSource.isMuted.emit(false)
            rtcpDataSource.isRecordingEnabled.emit(false)
            rtcpDataSource.currentCallStateFlow.emit(CallState.NONE)
            rtcpDataSource.callStatusBarState.emit(CallState.NONE)
            callActionRepository.updateCallState(CallState.NONE)
        }

        // currentCallState was set to null above, so this logs null.
        AVLogger.logDebug(TAG, "dispose: ${rtcpDataSource.currentCallState}")
    }
}
