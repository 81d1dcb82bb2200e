/*
 * Attaches a sink to an incoming remote video track and records it in muteDetectors by track id.
 * For screen share it may publish a remote-video event, then stops and clears every existing
 * entry's mute detector and sets a first-frame listener. Other modes replace only an entry with
 * the same id. The sink is added and recorded only when the wrapper is a ScreenShareVideoTrack,
 * and the map is then logged.
 */
package unnamed

import com.zoho.rtcp_core.rtcp.VideoSink
import org.webrtc.RtpTransceiver
import org.webrtc.VideoTrack

private suspend fun DownStreamConnection.handleRemoteTrack(trackInfo: TrackInfo) {
    // Only the first track is used; an empty list throws here.
    val trackObject = trackInfo.tracks[0]
    val trackId = trackObject.trackId
    val videoSink = VideoSink(
        mediaStreamId = trackId,
        streamId = trackInfo.streamId,
        isScreenShare = mediaConnectionMode == MediaKind.SCREEN_SHARE
    )
    if (mediaConnectionMode == MediaKind.SCREEN_SHARE) {
        stats?.let {
            when (it.type) {
                // A publish happens only when the stats type is 0; other types do nothing.
                0 -> (it.sender as MessageSenderImpl).publish(
                    RTCPMeetingsMediaData(
                        mediaOperation = MediaOperation.REMOTE_VIDEO,
                        screenShareStreamId = trackId
                    )
                )
                else -> {}
            }
        }
        muteDetectors.values.forEach {
            it.videoSink.stopMuteDetector()
        }
        muteDetectors.clear()
        videoSink.setOnFirstFrameReceived(FirstFrameReceivedListener(this))
    } else {
        if (muteDetectors.containsKey(trackId)) {
            muteDetectors[trackId]?.videoSink?.stopMuteDetector()
            muteDetectors.remove(trackId)
        }
    }
    (trackInfo.pathParser.transceiver as RtpTransceiver).receiver
    val videoTrack = trackInfo.pathParser.trackWrapper as? ScreenShareVideoTrack
    if (videoTrack != null) {
        (videoTrack.track as VideoTrack).addSink(videoSink)
        muteDetectors[trackId] =
            RemoteVideoEntry(
                videoTrack,
                videoSink.getVideoSinkDetails(),
                videoSink,
                false,
                false
            )
        Logging2.logger
    }
    CommonUtils3.log(
        5,
        null,
        "DownStreamConnection observers onTrack meetingVideos $muteDetectors videoTrack $videoTrack"
    )
}
