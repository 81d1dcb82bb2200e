/*
 * Starts an RTCP meeting session for a call and prepares the call's shared state once the session
 * exists. Each invoke launches at most one initialisation coroutine on the main dispatcher, and
 * cancel stops it. That coroutine stores the media id, gives the repository the context, then
 * calls initMeetingSession. On success it updates the shared RtcpDataSource flags and then starts
 * the meeting-ended, network, member-count and audio-input use cases, in that order. On failure it
 * only marks RTCP as not initialised and logs the error.
 */
package com.zoho.zsiqavlibrary.av.domain.useCase.rtcp

import android.content.Context
import com.zoho.zsiqavlibrary.av.data.dataSource.RtcpDataSource
import com.zoho.zsiqavlibrary.av.data.dataSource.SessionData
import com.zoho.zsiqavlibrary.av.data.model.ZSIQAVRtcpData
import com.zoho.zsiqavlibrary.av.domain.CallTimer
import com.zoho.zsiqavlibrary.av.domain.repository.RtcpRepository
import com.zoho.zsiqavlibrary.av.domain.useCase.CallStateUseCase
import com.zoho.zsiqavlibrary.common.AVLogger
import com.zoho.zsiqavlibrary.common.scope
import com.zoho.zsiqavlibrary.ui.main.state.CallState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import unnamed.MeetingAction
import unnamed.RTCPMeetingsRemoteConfigs

class RtcpInitialiseUserCase(
    private val context: Context,
    private val rtcpMeetingEndedStateUseCase: RtcpMeetingEndedStateUseCase,
    private val rtcpNetworkStateUseCse: RtcpNetworkStateUseCse,
    private val rtcpMemberCountUseCase: RtcpMemberCountUseCase,
    private val rtcpCreateAudioInputUseCase: RtcpCreateAudioInputUseCase,
    private val callStateUseCase: CallStateUseCase,
    private val rtcpRepository: RtcpRepository,
    private val rtcpDataSource: RtcpDataSource
) {

    /**
     * Holds the running initialisation, so a repeat invoke can be ignored and cancel can stop it.
     */
    private var initialiseRtcpJob: Job? = null

    /**
     * A null or empty recordingType leaves isAudioRecordingEnabled at its previous value.
     * "do_not_record" in any letter case sets it false. Any other non-empty value, such as
     * "record_all", sets it true.
     */
    private fun checkAudioRecordingEnabled(recordingType: String?) {
        if (!recordingType.isNullOrEmpty()) {
            rtcpDataSource.isAudioRecordingEnabled = !"do_not_record".equals(recordingType, ignoreCase = true)
        }
    }

     fun cancel(){
         // Does nothing if no initialisation has been launched yet.
         initialiseRtcpJob?.cancel(null)
     }

    operator fun invoke(data: ZSIQAVRtcpData) {
        AVLogger.logInfo(TAG,"inti ${data.userId} | ${initialiseRtcpJob?.isActive}", true)
        // This runs before the active-job check, so the call timer is destroyed even when this
        // call is ignored.
        CallTimer.timerValue().destroyTimer()
        // While an earlier initialisation is still running, the new data is dropped rather than
        // queued.
        if(initialiseRtcpJob?.isActive==true){
            return
        }
        initialiseRtcpJob = scope.launch(Dispatchers.Main) {
            // mediaId is stored only when userData exists. A null userData skips the assignment
            // without an error.
            SessionData.instance().userData?.mediaId = data.mediaId

            // The context is given to the repository before the session is initialised.
            rtcpRepository.setApplicationContext(context)


            // Null fields are sent as empty strings. authToken is passed as authorization. An outgoing
            // call uses MeetingAction.START and an incoming one uses MeetingAction.JOIN.
            val initResult = rtcpRepository.initMeetingSession(
                clientOtp = data.clientOtp ?: "",
                callKey = data.callKey ?: "",
                rtcpUserId = data.userId ?: "",
                authorization = data.authToken ?: "",
                RTCPMeetingsRemoteConfigs(
                    data.baseUrl,
                    data.appName ?: "",
                    data.packageName ?: "",
                    if (data.isIncoming.not()) MeetingAction.START else MeetingAction.JOIN
                )
            )

            if (initResult.isSuccess()) {
                val sessionAndToken = initResult.getData()
                // The coroutine cancels its own job. After this, isActive is false, so a later
                // invoke can launch a new initialisation.
                initialiseRtcpJob?.cancel(null)
                checkAudioRecordingEnabled(data.recordingType)
                rtcpDataSource.isRtcpInitialised = true
                // If no call state has been recorded yet, the status bar label falls back to
                // CallState.NONE.
                rtcpDataSource.statusBarLabelState = rtcpDataSource.currentCallState ?: CallState.NONE
                rtcpDataSource.callStatusBarTimer.value = ""
                rtcpDataSource.isInComingCall = data.isIncoming
                // The listener use cases start only after the flags above are set.
                rtcpMeetingEndedStateUseCase()
                rtcpNetworkStateUseCse()
                rtcpMemberCountUseCase()
                rtcpCreateAudioInputUseCase()
                AVLogger.logDebug(TAG, "onSuccess: $sessionAndToken")
            }
            if (initResult.isSuccess().not()) {
                val exception = initResult.getError() as RTCPMeetingsClientResult.Error
                initialiseRtcpJob?.cancel(null)
                // Resetting the flag records that RTCP is not initialised after a failed attempt.
                rtcpDataSource.isRtcpInitialised = false
                AVLogger.logDebug(TAG, "onFailure: $exception")

            }
        }
    }

    companion object {
        private const val TAG = "RtcpInitialiseUserCase"
    }
}
