/*
 * Joins the current RTCP meeting, but only if the repository reports it as active. Each invoke
 * launches a new coroutine on the IO dispatcher with no stored job, so calls can overlap. Control
 * moves from getMeetingState to joinMeeting, and then to the audio-stream reconnecting use case.
 * Unsuccessful results and thrown errors at every step are only logged, and nothing is returned to
 * the caller.
 */
package com.zoho.zsiqavlibrary.av.domain.useCase.rtcp

import com.zoho.zsiqavlibrary.av.domain.repository.RtcpRepository
import com.zoho.zsiqavlibrary.common.AVLogger
import com.zoho.zsiqavlibrary.common.scope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.MeetingStatus
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult

class RtcpJoinMeetingUseCase(
    private val rtcpRepository: RtcpRepository,
    private val rtcpAudioStreamReconnectingUseCase: RtcpAudioStreamReconnectingUseCase
) {

    /**
     * This function is called only from invoke's coroutine, after an ACTIVE state is confirmed.
     */
    private suspend fun joinMeeting() {
        try {
            val joinMeetingResult = rtcpRepository.joinMeeting()
            if (joinMeetingResult.isSuccess()) {
                val isJoined = joinMeetingResult.getData()
                // The reconnecting use case starts only after a successful join.
                rtcpAudioStreamReconnectingUseCase()
                AVLogger.logDebug(TAG, "joinMeeting: onSuccess $isJoined")
            }
            if (joinMeetingResult.isSuccess().not()) {
                val exception = joinMeetingResult.getError() as RTCPMeetingsClientResult.Error
                AVLogger.logDebug(TAG, "joinMeeting: onFailure $exception")
            }
        } catch (throwable: Throwable) {
            AVLogger.logDebug(TAG, "joinMeeting: onError $throwable")
        }
    }

     operator fun invoke() {
        scope.launch(Dispatchers.IO) {
            try {
                val isMeetingActive = rtcpRepository.getMeetingState()
                // joinMeeting is called only when the state is MeetingStatus.ACTIVE. Any other state is just
                // logged.
                if (isMeetingActive.isSuccess()) {
                    val isActive = isMeetingActive.getData()
                    // For any status other than ACTIVE, no join is attempted.
                    if (isActive == MeetingStatus.ACTIVE) {
                        joinMeeting()
                    }
                    // This line is logged for every successful state read, whether or not a join
                    // was attempted.
                    AVLogger.logDebug(TAG, "isMeetingActive: onSuccess $isActive")
                }
                if (isMeetingActive.isSuccess().not()) {
                    val exception = isMeetingActive.getError() as RTCPMeetingsClientResult.Error
                    AVLogger.logDebug(TAG, "isMeetingActive: onFailure $exception")
                }
            } catch (throwable: Throwable) {
                // This catches anything thrown by getMeetingState or by the error cast above.
                AVLogger.logDebug(TAG, "isMeetingActive: onError $throwable")
            }
        }
    }

    companion object {
        private const val TAG = "RtcpJoinMeetingUseCase"
    }
}
