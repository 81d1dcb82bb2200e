/*
 * Declares the meeting session contract: a session is set up from an OTP, call key, user id,
 * authorization and remote configs, then meetings are started, joined or ended, audio input is
 * created and switched, and live state is exposed as Flows wrapped in results.
 */
package com.zoho.zsiqavlibrary.av.domain.repository

import android.content.Context
import kotlinx.coroutines.flow.Flow
import unnamed.MeetingStatus
import unnamed.RTCPMeetingsClientLogger
import unnamed.RTCPMeetingsRemoteConfigs
import unnamed.RTCPResult
import unnamed.RtcpMeetingMember
import unnamed.StreamState

/**
 * Every operation suspends, and all but the logger and context setter report through RTCPResult.
 */
interface RtcpRepository {
    /**
     * Every argument may be null; success carries a String.
     */
    suspend fun initMeetingSession(
        clientOtp: String?,
        callKey: String?,
        rtcpUserId: String?,
        authorization: String?,
        rtcpMeetingsRemoteConfigs: RTCPMeetingsRemoteConfigs?
    ): RTCPResult<String>

    suspend fun rtcpLogger(rtcpMeetingsClientLogger: RTCPMeetingsClientLogger?)
    suspend fun getMeetingLoadingState(): RTCPResult<Flow<Boolean>>
    suspend fun getIsMeetingEndedState(): RTCPResult<Flow<String?>>
    suspend fun getIsNetworkAvailableState(): RTCPResult<Flow<Boolean>>
    suspend fun getCurrentMember(): RTCPResult<RtcpMeetingMember?>
    /**
     * A Flow of Flows: the outer stream emits count streams, and each inner stream emits nullable
     * member counts.
     */
    suspend fun getMeetingsMemberCount(): RTCPResult<Flow<Flow<Int?>>>
    suspend fun startMeeting(meetingTitle: String?, userDisplayName: String?): RTCPResult<Unit>
    /**
     * Defaults to null, so a meeting can be ended without naming a primary admin to assign.
     */
    suspend fun endMeeting(assignPrimaryAdminId: String? = null): RTCPResult<Unit>
    suspend fun joinMeeting(): RTCPResult<Unit>
    suspend fun closeMeetingSession(): RTCPResult<Unit>
    /**
     * One flag asks for the audio manager to be set up, the other forces that setup.
     */
    suspend fun createAudioInput(
        shouldInitAudioManager: Boolean,
        forceInitAudioManager: Boolean
    ): RTCPResult<Unit>
    suspend fun updateAudioStatus(enableAudio: Boolean): RTCPResult<Unit>
    /**
     * The result is star-projected, so callers get no typed success value.
     */
    suspend fun updateOutputAudioStatus(enable: Boolean): RTCPResult<*>
    /**
     * Upstream and downstream reconnection are reported as separate StreamState flows.
     */
    suspend fun isAudioUpStreamReconnecting(): RTCPResult<Flow<StreamState>>
    suspend fun isAudioDownStreamReconnecting(): RTCPResult<Flow<StreamState>>
    suspend fun getMeetingState(): RTCPResult<MeetingStatus>
    suspend fun setApplicationContext(context: Context)
}
