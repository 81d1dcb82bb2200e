/*
 * Starts the call status bar timer. After a one-second delay it marks the RTCP source as
 * connected, then forwards each distinct timer value while the call service is active.
 */
package com.zoho.zsiqavlibrary.av.domain.useCase

import com.zoho.zsiqavlibrary.av.data.dataSource.RtcpDataSource
import com.zoho.zsiqavlibrary.av.data.repository.CallRepository
import com.zoho.zsiqavlibrary.av.domain.CallTimer
import com.zoho.zsiqavlibrary.common.scope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class StartTimerUseCase(
    private val rtcpDataSource: RtcpDataSource,
    private val callRepository: CallRepository,
) {

    companion object {
        private const val TAG = "StartTimerUseCase"
    }

    private var startTimerJob: Job? = null

    operator fun invoke() {
        // Cancelling the previous job keeps repeated calls from running two collectors at once.
        startTimerJob?.cancel(null)
        startTimerJob = scope.launch {
            delay(1000L)
            rtcpDataSource.isConnected.emit(true)
            // If getValue returns null, nothing is collected and the job ends right after emitting
            // connected.
            CallTimer.timerValue().getValue()?.distinctUntilChanged()?.collectLatest { (timer) ->
                if (callRepository.isServiceActive) {
                    rtcpDataSource.callStatusBarTimer.emit(timer)
                } else {
                    // Once the service is inactive, the shared timer is destroyed instead of
                    // emitted.
                    CallTimer.timerValue().destroyTimer()
                }
            }
        }
    }
}
