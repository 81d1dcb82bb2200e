/*
 * Requests an audio-only local stream for the room and stores both the stream and its matching
 * audio track on the shared peer connection manager.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class LocalAudioTrackSetup(
    private val roomId: Long,
    private val peerConnectionManager: PeerConnectionManager,
    private val localVideoTrackEnabled: Boolean
) {
    suspend fun setup(coroutineScope: CoroutineScope) {
        val localStreamTrackId = "rtcp_local_audio_track$roomId"
        peerConnectionManager.localStreamInfo =
            RtcMediaManager.instance.getUserMedia(localStreamTrackId, true, false, false, UserMediaConstraints())
        // This is null when no track carries the requested id or the cast fails, and then the
        // enable call below is skipped.
        peerConnectionManager.videoSource =
            peerConnectionManager.localStreamInfo?.tracks?.firstOrNull { it.track.id() == localStreamTrackId } as? AudioTrackWrapper
        peerConnectionManager.videoSource?.setEnabled(localVideoTrackEnabled)
        Logging2.instance.logger
    }
}
