/*
 * Implements RtcpRepository as a thin adapter over the RTCPMeetingsClient singleton, where most
 * methods forward their arguments to RTCPMeetingsClient.instance() and return its RTCPResult
 * unchanged. The session-state getters and the output-audio toggle instead read the client's
 * meetingSession, cast to RTCPMeetingsClientImpl, and report a missing session as a failed result.
 * In those methods an outer and an inner runCatching each produce an RTCPResult, and flattenResult
 * merges the pair into one.
 */
package com.zoho.zsiqavlibrary.av.data.repository

import android.content.Context
import com.zoho.zsiqavlibrary.av.data.dataSource.SessionData
import com.zoho.zsiqavlibrary.av.domain.repository.RtcpRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import unnamed.AppContextHolder
import unnamed.MeetingStatus
import unnamed.RtcpMeetingMember
import unnamed.StreamState
import unnamed.ContextHolder
import unnamed.OutputAudioDisabled
import unnamed.RTCPMeetingsClient
import unnamed.RTCPMeetingsClientException
import unnamed.RTCPMeetingsClientImpl
import unnamed.RTCPMeetingsClientLogger
import unnamed.RTCPMeetingsRemoteConfigs
import unnamed.RTCPResult
import unnamed.RTCPResultFactory
import unnamed.StreamType
import unnamed.flattenResult
import unnamed.toRTCPResult

internal class RtcpRepositoryImpl : RtcpRepository {
    /**
     * Stores the same context in both ContextHolder and AppContextHolder, so code reading either
     * holder sees it.
     */
    override suspend fun setApplicationContext(context: Context) {
        ContextHolder.context = context
        AppContextHolder.context = context
    }

    override suspend fun rtcpLogger(rtcpMeetingsClientLogger: RTCPMeetingsClientLogger?) {
        RTCPMeetingsClient.setRTCPMeetingsClientLogger(rtcpMeetingsClientLogger)
    }
    /**
     * The client receives the fixed title below and a display name read from SessionData's user
     * data, which is null when no user data is set; the meetingTitle and userDisplayName arguments
     * are not passed on.
     */
    override suspend fun startMeeting(meetingTitle: String?, userDisplayName: String?): RTCPResult<Unit> = RTCPMeetingsClient.instance().startMeeting(meetingTitle = "SalesIQ Audio call", userDisplayName = SessionData.instance().userData?.name
    )

    override suspend fun initMeetingSession(clientOtp: String?, callKey: String?, rtcpUserId: String?, authorization: String?, rtcpMeetingsRemoteConfigs: RTCPMeetingsRemoteConfigs?): RTCPResult<String> = RTCPMeetingsClient.instance().initMeetingSession(clientOtp, callKey, rtcpUserId, authorization, rtcpMeetingsRemoteConfigs)

    override suspend fun joinMeeting(): RTCPResult<Unit> = RTCPMeetingsClient.instance().joinMeeting()

    override suspend fun createAudioInput(shouldInitAudioManager: Boolean, forceInitAudioManager: Boolean): RTCPResult<Unit> = RTCPMeetingsClient.instance().createAudioInput(shouldInitAudioManager, forceInitAudioManager)

    override suspend fun updateAudioStatus(enableAudio: Boolean): RTCPResult<Unit> = RTCPMeetingsClient.instance().updateAudioStatus(enableAudio)

    /**
     * Returns RTCPResult<*> because disabling yields an OutputAudioDisabled result while enabling
     * yields RTCPResult<Unit>.
     */
    override suspend fun updateOutputAudioStatus(enable: Boolean): RTCPResult<*> {
        val meetingSession = (RTCPMeetingsClient.instance() as RTCPMeetingsClientImpl).meetingSession
        return runCatching {
            // A missing session throws here, and the outer runCatching turns the exception into a
            // failed RTCPResult instead of letting it escape.
            if (meetingSession == null) {
                throw RTCPMeetingsClientException(
                    "RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.",
                )
            }
            val audioController = meetingSession.audioController
            if (!enable) {
                runCatching<Unit> {
                    // launch only schedules setOutputAudioEnabled on the main dispatcher and
                    // returns at once, so this result shows whether the coroutine could be
                    // started, not whether output audio changed.
                    audioController.scope.launch(Dispatchers.Main) {
                        audioController.setOutputAudioEnabled(enable)
                    }
                }.toRTCPResult()
                // The launch result above is discarded, so when disabling, the caller gets this
                // OutputAudioDisabled result even if the launch failed.
                RTCPResultFactory.instance().build(OutputAudioDisabled())
            } else {
                runCatching<Unit> {
                    audioController.scope.launch(Dispatchers.Main) {
                        audioController.setOutputAudioEnabled(enable)
                    }
                }.toRTCPResult()
            }
        }.toRTCPResult().flattenResult()
    }

    override suspend fun endMeeting(assignPrimaryAdminId: String?): RTCPResult<Unit> = RTCPMeetingsClient.instance().endMeeting(assignPrimaryAdminId)

    override suspend fun closeMeetingSession(): RTCPResult<Unit> = RTCPMeetingsClient.instance().closeMeetingSession()

    override suspend fun getMeetingState(): RTCPResult<MeetingStatus> = RTCPMeetingsClient.instance().getMeetingState()

    /**
     * Returns the session's isLoading flow itself rather than a current value, so callers collect
     * it to follow changes.
     */
    override suspend fun getMeetingLoadingState(): RTCPResult<Flow<Boolean>> {
        val meetingSession = (RTCPMeetingsClient.instance() as RTCPMeetingsClientImpl).meetingSession
        return runCatching {
            if (meetingSession == null) {
                throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
            }
            runCatching { meetingSession.meetingState.isLoading }.toRTCPResult()
        }.toRTCPResult().flattenResult()
    }

    override suspend fun getIsMeetingEndedState(): RTCPResult<Flow<String?>> {
        val meetingSession = (RTCPMeetingsClient.instance() as RTCPMeetingsClientImpl).meetingSession
        return runCatching {
            if (meetingSession == null) {
                throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
            }
            runCatching { meetingSession.meetingState.isMeetingEnded }.toRTCPResult()
        }.toRTCPResult().flattenResult()
    }

    /**
     * Both reconnecting queries call the same client method and differ only in the StreamType
     * passed.
     */
    override suspend fun isAudioDownStreamReconnecting(): RTCPResult<Flow<StreamState>> = RTCPMeetingsClient.instance().isReconnecting(StreamType.AUDIO_DOWN_STREAM)

    override suspend fun isAudioUpStreamReconnecting(): RTCPResult<Flow<StreamState>> = RTCPMeetingsClient.instance().isReconnecting(StreamType.AUDIO_UP_STREAM)

    override suspend fun getCurrentMember(): RTCPResult<RtcpMeetingMember?> = RTCPMeetingsClient.instance().getCurrentMember()

    override suspend fun getIsNetworkAvailableState(): RTCPResult<Flow<Boolean>> {
        val meetingSession = (RTCPMeetingsClient.instance() as RTCPMeetingsClientImpl).meetingSession
        return runCatching {
            if (meetingSession == null) {
                throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
            }
            runCatching { meetingSession.meetingState.isNetworkAvailable }.toRTCPResult()
        }.toRTCPResult().flattenResult()
    }

    /**
     * The result nests two flows: the outer one emits once, and that value is the session's
     * memberCount flow, so callers must collect the inner flow to see counts.
     */
    override suspend fun getMeetingsMemberCount(): RTCPResult<Flow<Flow<Int?>>> {
        val meetingSession = (RTCPMeetingsClient.instance() as RTCPMeetingsClientImpl).meetingSession
        return runCatching {
            if (meetingSession == null) {
                throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
            }
            // The member count is handed out as a flow running on the IO dispatcher
            runCatching {
                // memberCount is read from the captured session only when the outer flow is
                // collected, and flowOn moves that read onto Dispatchers.IO.
                flow { emit(meetingSession.meetingState.memberCount) }.flowOn(Dispatchers.IO)
            }.toRTCPResult()
        }.toRTCPResult().flattenResult()
    }
}
