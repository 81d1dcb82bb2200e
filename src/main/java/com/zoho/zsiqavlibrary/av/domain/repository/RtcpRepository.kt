package com.zoho.zsiqavlibrary.av.domain.repository

import android.content.Context
import unnamed.ApiResult
import unnamed.MeetingsRemoteConfig
import unnamed.RtcpMeetingsClientLogger

/**
 * Every operation suspends, and all but the logger and context setter report through ApiResult
 * rather than a typed value.
 */
internal interface RtcpRepository {
    suspend fun initMeetingSession(
        clientOtp: String,
        callKey: String,
        rtcpUserId: String,
        authorization: String,
        rtcpMeetingsRemoteConfigs: MeetingsRemoteConfig
    ): ApiResult

    /**
     * This returns nothing, so callers get no result to check.
     */
    suspend fun rtcpLogger(rtcpMeetingsClientLogger: RtcpMeetingsClientLogger)
    suspend fun getMeetingLoadingState(): ApiResult
    suspend fun getIsMeetingEndedState(): ApiResult
    suspend fun getIsNetworkAvailableState(): ApiResult
    suspend fun getCurrentMember(): ApiResult
    suspend fun getMeetingsMemberCount(): ApiResult
    suspend fun startMeeting(meetingTitle: String, userDisplayName: String): ApiResult
    /**
     * assignPrimaryAdminId defaults to null, so callers may end a meeting without passing an id.
     */
    suspend fun endMeeting(assignPrimaryAdminId: String? = null): ApiResult
    suspend fun joinMeeting(): ApiResult
    suspend fun closeMeetingSession(): ApiResult
    suspend fun createAudioInput(
        shouldInitAudioManager: Boolean,
        forceInitAudioManager: Boolean
    ): ApiResult
    suspend fun updateAudioStatus(enableAudio: Boolean): ApiResult
    suspend fun updateOutputAudioStatus(enable: Boolean): ApiResult
    suspend fun isAudioUpStreamReconnecting(): ApiResult
    suspend fun isAudioDownStreamReconnecting(): ApiResult
    suspend fun getMeetingState(): ApiResult
    suspend fun setApplicationContext(context: Context)
}
