/*
 * Repeatedly checks a video sink while the scope is active, with delay(200L) before the first
 * check and after each one. It recomputes whether the stream counts as muted and stores any change
 * in the sink. On every pass it calls the sink's frame callback with the opposite value.
 */
package unnamed

import com.zoho.rtcp_core.rtcp.VideoSink

internal class StreamMuteMonitor(private val streamSink: VideoSink) {
    suspend fun monitor(scope: LaunchScope) {
        delay(200L)
        while (scope.isActive) {
            // A camera stream is muted when it has an id but no frame newer than the server
            // timestamp. A screen share is muted until its first frame arrives. Here && binds
            // tighter than ||.
            val mute: Boolean =
                streamSink.streamId.isNotEmpty() && !streamSink.isScreenShare && streamSink.frameTimestamp <= streamSink.serverTimestamp || streamSink.isScreenShare && !streamSink.firstFrameReceived
            if (streamSink.mutedState != mute) {
                streamSink.mutedState = mute
                if (LoggingConfig.logger != null) {
                    // Describes the muted-state change for the meeting logger.
                    val tag = streamSink::class.simpleName
                    val message = "streamId=" + streamSink.streamId + ", userId=" + streamSink.userId + ", frameTimestamp=" + streamSink.frameTimestamp + ", serverTimestamp=" + streamSink.serverTimestamp + ", isScreenShare=" + streamSink.isScreenShare + ", firstFrameReceived=" + streamSink.firstFrameReceived + ", callback=" + (streamSink.onFrameReceivedState?.hashCode() ?: 0)
                    MeetingClient.logger
                }
            }

            // Called on every pass, not only when the muted state changes.
            streamSink.onFrameReceivedState?.invoke(!mute)

            delay(200L)
        }
    }
}
