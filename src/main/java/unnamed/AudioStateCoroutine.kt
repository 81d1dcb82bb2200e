/*
 * Toggles the local microphone for a meeting session in a fixed order. It flips the mic track,
 * saves the status on the IO dispatcher, then, only while connected, logs the action, sends the
 * remote AV status, and logs completion or reports failure. The enable flag given at construction
 * picks every branch.
 */
package unnamed

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AudioStateCoroutine(
    private val session: MeetingClientImpl,
    private val enable: Boolean,
) {
    suspend fun run(): Unit {
        val rtcManager = session.rtcManager
        // runCatching keeps a throw from the track toggle from ending the run; the result goes to
        // handleResult and the flow continues to persistence.
        runCatching {
            if (enable) rtcManager.micTrack?.enableVideo() else rtcManager.micTrack?.disableVideo()
            Unit
        }.also {
            handleResult(it)
        }
        val repo = session.repository
        // Both ids are asserted non-null, so a missing room or user id throws NullPointerException
        // here, after the track was already toggled.
        val roomId = session.meetingState.roomId!!
        val uid = session.meetingState.configuration?.userId!!
        withContext(Dispatchers.IO) {
            repo.updateAudioStatus(enable, roomId, uid)
        }
        // When not connected, the run ends after local persistence, with no event logged and no
        // remote call.
        if (session.meetingState.connectionState != ConnectionState2.CONNECTED) return
        AudioActionHelper.logEvent(
            time = session.currentMeetingTime(),
            action = if (enable) AudioAction.ENABLE_AUDIO else AudioAction.DISABLE_AUDIO,
            status = ActionStatus.INITIATED
        )
        val api = session.remoteApi
        val avRoomId = session.meetingState.roomId!!
        val type = RecordingMediaType.AUDIO
        // The remote call takes the inverse flag: enable = true sends state false.
        val state = !enable
        val initiator = AudioActionHelper.getCategoryId(if (enable) AudioAction.ENABLE_AUDIO else AudioAction.DISABLE_AUDIO)
        val response = withContext(Dispatchers.IO) {
            api.sendAvStatus("sendAVStatus", avRoomId, type, state, initiator)
        }
        val result = ResultMapper.toResultOrError(response)
        if (result.isSuccess()) {
            val success = result.successValue() as Unit
            // Enabled mic track with no peer connection yet but with a source: enable again through the session
            val capturer = session.rtcManager.micTrack
            val maybeDowngraded =
                enable && capturer != null && capturer.peerConnection == null && capturer.videoSource != null
            // In this case the session re-enables audio instead of this method logging COMPLETED.
            if (maybeDowngraded) {
                session.enableAudio(action = AudioAction.ENABLE_AUDIO, isDowngradedSelf = false)
            } else {
                AudioActionHelper.logEvent(
                    time = session.currentMeetingTime(),
                    action = if (enable) AudioAction.ENABLE_AUDIO else AudioAction.DISABLE_AUDIO,
                    status = ActionStatus.COMPLETED
                )
            }
        }
        // On failure the error is logged and reported, then rethrown as MeetingsClientException so
        // the caller sees it.
        if (!result.isSuccess()) {
            val error = result.errorValue() as RTCPMeetingsClientResult.Error
            Log.e("RTCP_Meetings_Client", error.toString(), error.throwable)
            AudioActionHelper.reportFailure(
                time = session.currentMeetingTime(),
                action = if (enable) AudioAction.ENABLE_AUDIO else AudioAction.DISABLE_AUDIO,
                error = error
            )
            throw MeetingsClientException(error.toString(), error.throwable)
        }
        return Unit
    }
}
