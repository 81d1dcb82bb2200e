/*
 * Handles a new remote track. It reads the first track info and the wrapped transceiver. If the
 * track is an audio track, it sets the track's enabled flag from the controller state, adds it to
 * the connection's audio list and logs that list.
 */
package unnamed

import org.webrtc.RtpTransceiver

class OnTrackCoroutine(private val transceiverHolder: TrackInfo, private val connection: DownStreamConnection) {
    operator fun invoke() {
        // Throws if trackInfos is empty or if its first entry is not a LocalTrackInfo.
        val remoteTrackInfo = transceiverHolder.trackInfos[0] as LocalTrackInfo
        val trackSid = remoteTrackInfo.sid

        val remoteTrackHolder: TrackWrapper = transceiverHolder.wrapper
        val receiver = (remoteTrackHolder.transceiver as RtpTransceiver).receiver
        val remoteTrack = remoteTrackHolder.track as MediaTrack?
        val audioTrack = remoteTrack as? AudioTrackWrapper
        if (audioTrack != null) {
            // The track is enabled unless the controller's current state is a CommonUtils1.
            audioTrack.setEnabled(BaseController.instance().state().current() !is CommonUtils1)
            connection.audioTracks.add(audioTrack)
            ClientLogging.logger
        }
        AppLog.log(
            5,
            null,
            "DownStreamConnection observers onTrack audioTracks " + connection.audioTracks + " audioTrack " + audioTrack,
        )
    }
}
