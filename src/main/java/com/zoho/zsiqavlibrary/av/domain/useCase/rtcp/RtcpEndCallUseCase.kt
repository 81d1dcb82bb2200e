/*
 * Ends an RTCP call by running two coroutines in parallel: one calls the call-end API and the
 * other resets local call state and then ends and closes the meeting. A single job in the
 * companion object guards the whole run, so the guard holds across every instance. The public flag
 * isRtcpMeetingNotEnded is shared state that marks the time between the start of teardown and the
 * endMeeting result. SessionData and RtcpDataSource hold the state that gets reset.
 */
package com.zoho.zsiqavlibrary.av.domain.useCase.rtcp

import com.zoho.zsiqavlibrary.av.data.dataSource.RtcpDataSource
import com.zoho.zsiqavlibrary.av.data.dataSource.SessionData
import com.zoho.zsiqavlibrary.av.domain.repository.RtcpRepository
import com.zoho.zsiqavlibrary.av.domain.useCase.MakeCallEndApiUseCase
import com.zoho.zsiqavlibrary.common.AVLogger
import com.zoho.zsiqavlibrary.common.scope
import com.zoho.zsiqavlibrary.ui.main.state.CallState
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.TransferMessageData
import unnamed.onFailure
import unnamed.onSuccess

class RtcpEndCallUseCase(
    private val rtcpDataSource: RtcpDataSource,
    private val rtcpRepository: RtcpRepository,
    private val makeCallEndApiUseCase: MakeCallEndApiUseCase
) {

    /**
     * Marks the session ended, sets the status bar label and flow to NONE, empties the timer text
     * and flags RTCP as not initialised. It runs once before endMeeting and again after either
     * result, so the state is reset again after the meeting ends.
     */
    private suspend fun clearData() {
        SessionData.instance().setCallEnd()
        rtcpDataSource.statusBarLabelState = CallState.NONE
        rtcpDataSource.callStatusBarState.emit(CallState.NONE)
        rtcpDataSource.callStatusBarTimer.emit("")
        rtcpDataSource.isRtcpInitialised = false
    }

    /**
     * invokeCallEndApi set to false skips the server call. isAutoReject and throwable only pass
     * through to MakeCallEndApiUseCase.
     */
    operator fun invoke(invokeCallEndApi: Boolean = true, isAutoReject: Boolean = false, transferMessageData: TransferMessageData? = null, throwable: Throwable? = null) {
        // Ignore repeated end requests while one is still running
        if (job?.isActive == true) {
            return
        }
        AVLogger.logInfo(TAG, "endCall: ${rtcpDataSource.currentCallState}", true)

        // This job stays active until both child launches finish, so repeat calls are ignored
        // until the API call and meeting teardown both complete. It starts once stored: an end
        // request that the teardown itself sets off (the member count dropping) finds it active.
        job = scope.launch(start = CoroutineStart.LAZY) {
            try {
                AVLogger.logDebug(TAG, "endCall: callEndState - ${rtcpDataSource.currentCallState}")
                // Set to true before either child starts, and set back to false by both endMeeting
                // outcomes.
                isRtcpMeetingNotEnded = true

                //CallEnd API
                launch {
                    if (invokeCallEndApi) {
                        makeCallEndApiUseCase.invoke(isAutoReject, throwable)
                    }
                }

                launch {
                    // dismissUIMessage is set only when targetType is non-empty and botId is
                    // non-null. An empty targetType or a null botId leaves the previous value in
                    // place.
                    if (transferMessageData != null) {
                        transferMessageData.targetType?.let {
                            if (it.isNotEmpty() && transferMessageData.botId != null) {
                                rtcpDataSource.dismissUIMessage = transferMessageData.targetType
                            }
                        }
                    }
                    clearData()

                    // Ends the meeting with botId when it is present, else assignedUserId. With no
                    // transfer data, the argument is null.
                    val endMeetingResult = rtcpRepository.endMeeting(transferMessageData?.botId ?: transferMessageData?.assignedUserId)
                    endMeetingResult.onSuccess {
                        isRtcpMeetingNotEnded = false
                        clearData()

                        AVLogger.logDebug(TAG, "endMeeting: onSuccess")

                        // The session is closed only after a successful endMeeting. A close
                        // failure is logged and nothing else.
                        val closeSessionResult = rtcpRepository.closeMeetingSession()
                        closeSessionResult.onSuccess {
                            AVLogger.logDebug(TAG, "closeMeetingSession: onSuccess")
                        }
                        closeSessionResult.onFailure {
                            AVLogger.logDebug(TAG, "closeMeetingSession: onFailure $it")
                        }
                    }
                    // On failure, no closeMeetingSession call is made.
                    endMeetingResult.onFailure {
                        isRtcpMeetingNotEnded = false
                        clearData()

                        AVLogger.logDebug(TAG, "endMeeting: onFailure $it")
                    }
                }

            } catch (t: Throwable) {
                AVLogger.logDebug(TAG, "endCall: callEndState - $t")
            }
        }
        job?.start()
    }

    companion object {
        /**
         * Because this is companion state, one running end request blocks invokes from every
         * RtcpEndCallUseCase instance.
         */
        private var job: Job? = null
        private const val TAG: String = "RtcpEndCallUseCase"
        var isRtcpMeetingNotEnded: Boolean  = false
    }
}
