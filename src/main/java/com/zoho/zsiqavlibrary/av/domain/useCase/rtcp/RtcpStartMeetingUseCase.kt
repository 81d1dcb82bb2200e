/*
 * Starts an audio meeting through the repository and, once that succeeds, watches the meeting's
 * loading state so the start is reported only when loading ends. Control runs invoke, then
 * startMeeting, then getMeetingLoadingState, then handleLoadingState. The first two stages each
 * run in their own coroutine on the shared scope. A failed start request is reported through
 * AVLibrary.updateCallFailed, while a failure to get the loading-state flow is only logged.
 */
package com.zoho.zsiqavlibrary.av.domain.useCase.rtcp

import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import com.zoho.zsiqavlibrary.av.data.dataSource.SessionData
import com.zoho.zsiqavlibrary.av.domain.repository.RtcpRepository
import com.zoho.zsiqavlibrary.common.AVLibrary
import com.zoho.zsiqavlibrary.common.AVLogger
import com.zoho.zsiqavlibrary.common.scope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class RtcpStartMeetingUseCase(
    private val rtcpRepository: RtcpRepository,
    private val rtcpAudioStreamReconnectingUseCase: RtcpAudioStreamReconnectingUseCase
) {

    companion object {
        private const val TAG = "RtcpStartMeetingUseCase"
    }

    /**
     * Returns at once; the start request and the loading-state watch run in coroutines on
     * scope, and any exception thrown inside is caught by runCatching and dropped.
     */
    operator fun invoke() {
        AVLogger.logInfo(TAG, "inti ", true)
        scope.launch {
            runCatching {
                val userName = SessionData.instance().userData?.name.orEmpty()
                val result = rtcpRepository.startMeeting("SalesIQ Audio call", userName)
                if (result.isSuccess) {
                    AVLogger.logDebug(TAG, "startMeeting onSuccess : ")
                    // The watch is launched as a separate coroutine, so this start coroutine
                    // finishes instead of suspending for as long as the flow emits.
                    getMeetingLoadingState()
                }
                if (!result.isSuccess) {
                    val error = result.error as RTCPMeetingsClientResult.Error
                    AVLibrary.updateCallFailed(error, TAG)
                    AVLogger.logDebug(TAG, "startMeeting onFailure : $error")
                }
                result
            }
        }
    }

    private fun getMeetingLoadingState() {
        scope.launch {
            runCatching {
                val result = rtcpRepository.getMeetingLoadingState()
                if (result.isSuccess) {
                    // collectLatest keeps this coroutine suspended while the flow emits. Every
                    // false value runs handleLoadingState again, so true, false, true, false calls
                    // onMeetingStarted twice.
                    result.data.collectLatest {
                        handleLoadingState(it)
                        AVLogger.logDebug(TAG, "getMeetingLoadingState: $it")
                    }
                }
                if (!result.isSuccess) {
                    val error = result.error as RTCPMeetingsClientResult.Error
                    // Unlike a start failure, this one is not passed to updateCallFailed, so no
                    // call-failed state is raised.
                    AVLogger.logDebug(TAG, "getMeetingLoadingState: $error")
                }
                result
            }
        }
    }

    // The meeting counts as started once it is no longer loading
    private fun handleLoadingState(loading: Boolean) {
        if (!loading) {
            rtcpAudioStreamReconnectingUseCase.invoke()
            AVLibrary.onMeetingStarted()
        }
    }
}
