/*
 * Watches the repository's meeting-ended flow in a coroutine on the shared scope. On each non-null
 * emission it ends the call through the end-call use case. Unless the current call state is busy,
 * no-response or failed, it then closes the call screen, first waiting three seconds and clearing
 * the dismiss message if one is set. A failed repository result is only logged.
 */
package com.zoho.zsiqavlibrary.av.domain.useCase.rtcp

import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import com.zoho.zsiqavlibrary.av.data.dataSource.RtcpDataSource
import com.zoho.zsiqavlibrary.av.data.repository.CallActionRepository
import com.zoho.zsiqavlibrary.av.domain.repository.RtcpRepository
import com.zoho.zsiqavlibrary.common.AVLogger
import com.zoho.zsiqavlibrary.common.scope
import com.zoho.zsiqavlibrary.ui.main.state.isBuys
import com.zoho.zsiqavlibrary.ui.main.state.isCallFailed
import com.zoho.zsiqavlibrary.ui.main.state.isNoResponse
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class RtcpMeetingEndedStateUseCase(
    private val callActionRepository: CallActionRepository,
    private val rtcpEndCallUseCase: RtcpEndCallUseCase,
    private val rtcpRepository: RtcpRepository,
    private val rtcpDataSource: RtcpDataSource
) {

    operator fun invoke() {

        scope.launch {
            val meetingResponse = rtcpRepository.getIsMeetingEndedState()

            if (meetingResponse.isSuccess()) {
                // collectLatest cancels a block still running when a new value arrives, so a
                // pending 3000 ms wait and its screen close are dropped for the newer emission.
                meetingResponse.getData().collectLatest { isMeetingEnded ->
                    AVLogger.logDebug(
                        TAG, "getIsMeetingEndedState: ${isMeetingEnded} - ${rtcpDataSource.currentCallState}"
                    )
                    // Only null is ignored; any non-null value, true or false, ends the call.
                    if (isMeetingEnded != null) {
                        rtcpEndCallUseCase()
                        rtcpDataSource.currentCallState?.let { callState ->
                            // Close the call screen unless a busy, no-response or failed state is shown
                            if (!callState.isBuys() && !callState.isNoResponse() && !callState.isCallFailed()) {
                                if(rtcpDataSource.dismissUIMessage.isNotEmpty()) {
                                    // A non-empty dismiss message keeps the screen open 3000 ms
                                    // before closing; clearing it afterwards lets a later end
                                    // close without waiting.
                                    delay(3000L)
                                    rtcpDataSource.dismissUIMessage = ""
                                }
                                callActionRepository.closeCallScreen()
                            }
                        }
                    }
                }
            }
            if (!meetingResponse.isSuccess()) {
                // On failure nothing is ended or closed; the error is only logged.
                val exception = meetingResponse.getError() as RTCPMeetingsClientResult.Error
                AVLogger.logDebug(TAG, "getIsMeetingEndedState: onFailure ${exception}")
            }
        }
    }

    companion object {
        private const val TAG = "EndedStateUseCase"

    }
}
