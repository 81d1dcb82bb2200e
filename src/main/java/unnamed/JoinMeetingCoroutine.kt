/*
 * Holds an extension that joins a meeting, and a class that enables video for a join or reconnect.
 * The join publishes camera, mic and initiated status, then opens the WMS connection on the IO
 * scheduler. Only if that succeeds does it check authorization and send the join request. The two
 * results are merged. On failure, both tracked jobs are cancelled and the error is reported. On
 * success, the end of the join API and the start of offer SDP handling are logged.
 */
package unnamed

suspend fun MeetingClientImpl.JoinMeetingCoroutine(
    meetingId: String,
    joinAsHost: Boolean
): ApiResult<Unit> {
    AnalyticsLogger.log(
        ActionStage.INITIATE,
        ApiSource.JOIN_API,
        Marker2.SUB_CATEGORY_START,
        performedAt = System.currentTimeMillis()
    )

    // The three status updates go out in this order: camera state, mic state, then the INITIATED
    // mode with no signal.
    onStatusChanged(
        callId(),
        IceConnectionState.JOIN_MEETING,
        ConnectionModeCompanion.INTERMEDIATE,
        signal = if (this.rtcManager.isCameraOn()) CameraOnEvent() else CameraOffEvent()
    )

    onStatusChanged(
        callId(),
        IceConnectionState.JOIN_MEETING,
        ConnectionModeCompanion.INTERMEDIATE,
        signal = if (this.rtcManager.isMicOn()) MicOnEvent() else MicOffEvent()
    )

    onStatusChanged(
        callId(),
        IceConnectionState.JOIN_MEETING,
        ConnectionModeCompanion.INITIATED,
    )

    // A var, because a successful connection is later merged with the join result.
    var apiResult: ApiResult<Unit> = CoroutineLauncher.withContext(IoScheduler) {
        initializeWmsConnection()
    }

    // A failed connection skips the join entirely and goes to the failure handling below.
    if (apiResult.isSuccess()) {
        val state = meetingState
        resetJob(state.primaryJobKey)
        resetJob(state.secondaryJobKey)
        // Taken before the authorization check and passed along with the join request.
        val initiatedTimestamp = getInitiatedTimestamp(IceConnectionState.JOIN_MEETING)

        // A restricted meeting needs an approved join action, moderator rights or an allowed permission.
        var authorized = true
        val meetingInfo = state.meetingInfo
        // For example, a restricted meeting with an unapproved join action, a non-moderator user
        // and a permission that is not ALLOWED leaves authorized false. No request is sent in that
        // case. Any one of approval, moderator rights or an allowed permission keeps it true.
        if (meetingInfo != null && meetingInfo.isJoinRestricted()) {
            val approvalInfo = state.meetingInfo
            if (approvalInfo == null ||
                !JoinActionType.isJoinActionApproved(approvalInfo.joinActionState.flow.value as Int?)
            ) {
                val moderatorInfo = state.meetingInfo
                if ((moderatorInfo == null || !moderatorInfo.isModerator) &&
                    state.permissionState.flow.value != PermissionStatus.ALLOWED
                ) {
                    authorized = false
                }
            }
        }

        val joinResult: ApiResult<Unit> = if (authorized) {
            // CONNECTING is set only on the authorized path, before the request goes out.
            state.updateConnectionState(ConnectionState.CONNECTING)
            CoroutineLauncher.withContext(IoScheduler) {
                sendJoinRequest(meetingId, initiatedTimestamp, joinAsHost)
            }
        } else {
            // An unauthorized join becomes a failure result that is merged like any other.
            failureResult("un authorized join request", ApiResult.Companion)
        }
        apiResult = apiResult.merge(joinResult)
    }

    val finalResult = unwrapOrDefault(apiResult)
    if (!finalResult.isSuccess()) {
        val error = finalResult.getError() as ClientResultError
        val state = meetingState
        // Both jobs are looked up by key. A key with no job in the map is skipped.
        state.jobs[state.primaryJobKey]?.cancel(null)
        val currentState = meetingState
        currentState.jobs[currentState.secondaryJobKey]?.cancel(null)

        reportStatusError(
            callId(),
            IceConnectionState.JOIN_MEETING,
            error
        )
    }
    // Runs only for the final success and timestamps each log entry at the moment it is written.
    if (finalResult.isSuccess()) {
        AnalyticsLogger.log(
            ActionStage.INITIATE,
            ApiSource.JOIN_API,
            Marker2.SUB_CATEGORY_END,
            performedAt = System.currentTimeMillis()
        )

        AnalyticsLogger.log(
            ActionStage.INITIATE,
            ApiSource.WMS_CALLBACK,
            Marker2.SUB_CATEGORY_START,
            data = "HANDLE_OFFER_SDP",
            performedAt = System.currentTimeMillis()
        )
    }
    return finalResult
}

// From JoinMeetingCoroutine.2.kt (another declaration of the same name; the two do not clash).
class JoinMeetingCoroutine(
    private val meetingClient: MeetingClientImpl,
    private val conferenceInfo: ConferenceInfo,
) {
    suspend operator fun invoke() {
        // A reconnect enables video under RECONNECT_VIDEO_UPSTREAM, and a first join under
        // JOIN_MEETING.
        val connectionState = if (conferenceInfo.isReconnect) {
            IceConnectionState.RECONNECT_VIDEO_UPSTREAM
        } else {
            IceConnectionState.JOIN_MEETING
        }
        meetingClient.enableVideo(connectionState, true)
    }
}
