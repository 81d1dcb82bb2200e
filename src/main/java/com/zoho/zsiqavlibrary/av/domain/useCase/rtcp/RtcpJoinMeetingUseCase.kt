package com.zoho.zsiqavlibrary.av.domain.useCase.rtcp

import com.zoho.zsiqavlibrary.av.domain.repository.RtcpRepository
import com.zoho.zsiqavlibrary.common.AVLogger
import com.zoho.zsiqavlibrary.common.scope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.kbc
import unnamed.rbc

class RtcpJoinMeetingUseCase(
    private val rtcpRepository: RtcpRepository,
    private val rtcpAudioStreamReconnectingUseCase: RtcpAudioStreamReconnectingUseCase
) {

    private suspend fun joinMeeting() {
        try {
            val joinMeetingResult = rtcpRepository.joinMeeting()
            if (joinMeetingResult.d()) {
                val isJoined = joinMeetingResult.b()
                // Runs only when the join succeeds.
                rtcpAudioStreamReconnectingUseCase()
                AVLogger.logDebug(TAG, "joinMeeting: onSuccess $isJoined")
            }
            if (joinMeetingResult.d().not()) {
                val exception = joinMeetingResult.c() as rbc
                AVLogger.logDebug(TAG, "joinMeeting: onFailure $exception")
            }
        } catch (_: Throwable) {}
    }

     operator fun invoke() {
        scope.launch(Dispatchers.IO) {
            try {
                val isMeetingActive = rtcpRepository.getMeetingState()
                // joinMeeting is called only when the state is kbc.ACTIVE. Any other state is just
                // logged.
                if (isMeetingActive.d()) {
                    val isActive = isMeetingActive.b()
                    if (isActive == kbc.ACTIVE) {
                        joinMeeting()
                    }
                    AVLogger.logDebug(TAG, "isMeetingActive: onSuccess $isActive")
                }
                if (isMeetingActive.d().not()) {
                    val exception = isMeetingActive.c() as rbc
                    AVLogger.logDebug(TAG, "isMeetingActive: onFailure $exception")
                }
            } catch (_: Throwable) {}
        }
    }

    companion object {
        private const val TAG = "RtcpJoinMeetingUseCase"
    }
}
