/*
 * Forwards incoming WebRTC video frames to up to two Android sinks and tracks whether the stream
 * is live. An RTP header callback records each new server timestamp. A once-per-second loop on the
 * main thread compares that timestamp with the last one seen and reports live or stalled through
 * onFrameReceivedState. Assigning onFrameReceivedState installs the header callback and starts the
 * loop, picking the CSRC variant only if isCSRCEnabled is already true, so that flag must be set
 * first.
 */
package com.zoho.rtcp_core.rtcp

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.webrtc.VideoFrame
import unnamed.ClientLogging
import unnamed.LogConfig
import unnamed.ReceiverHolder
import unnamed.VideoSinkDetails

internal class VideoSink(
    val streamId: String,
    private val receiver: ReceiverHolder?,
    val isScreenShare: Boolean
) : org.webrtc.VideoSink {
    var androidTarget: org.webrtc.VideoSink? = null
    var androidSecondaryTarget: org.webrtc.VideoSink? = null
    private var firstFrameReceived = false
    var userId = ""
    var isCSRCEnabled = false
    private var frameTimestamp: Long = -2
    private var serverUserId: String? = null
    /**
     * Maps a server timestamp to a user id; the default returns null, so serverUserId stays null
     * until a mapper is assigned.
     */
    var getCSRCUserId: (Long) -> String? = {
        null
    }
    var onFirstFrameReceived: (() -> Unit)? = null
        set(value) {
            // A callback assigned after the first frame has arrived runs immediately, so a late
            // subscriber is not missed.
            field = value
            value?.takeIf { firstFrameReceived }?.invoke()
        }

    var onFrameReceivedState: ((Boolean) -> Unit)? = null
        set(value) {
            // Every assignment re-registers the header callback and restarts the loop; the
            // previous timer job is cancelled inside start or startCSRC.
            setRtpHeaderCallback()
            if (isCSRCEnabled) startCSRC() else start()
            field = value
        }

    private var timerJob: Job? = null
    private var mutedState = false

    var serverTimestamp: Long = -1
    /**
     * Runs on a single IO thread, and SupervisorJob keeps one failing loop from cancelling the
     * scope.
     */
    private val scope = CoroutineScope(Dispatchers.IO.limitedParallelism(1) + SupervisorJob())


    private fun setRtpHeaderCallback() {
        receiver?.receiver?.setRtpHeaderCallback {
            // Only a changed timestamp counts, so repeated headers carrying the same value leave
            // the state untouched.
            if (serverTimestamp != it.serverTimestampLS) {
                serverTimestamp = it.serverTimestampLS
                frameTimestamp = it.serverTimestampLS
                mutedState = true
                updateVideoTrackState(true)
                onFrameReceivedState?.invoke(true)
                serverUserId = getCSRCUserId(serverTimestamp)
            }

        }
    }

    private fun start() {
        timerJob?.cancel()
        timerJob = scope.launch {
            // Example: if serverTimestamp is 500 at launch, the first tick reports false. If it is
            // 700 one second later, the next tick reports true, and a tick after that with 700
            // unchanged reports false.
            var lastServerTimestamp = serverTimestamp
            while (true) {
                mutedState = withContext(Dispatchers.Main) {
                    val state = serverTimestamp != lastServerTimestamp
                    lastServerTimestamp = serverTimestamp
                    onFrameReceivedState?.invoke(state)
                    state
                }
                delay(1000)
            }
        }
    }

    private fun startCSRC() {
        timerJob?.cancel()
        // frameTime is captured before launch, so the first tick reports true only if a new header
        // arrived since the loop was started.
        var frameTime = frameTimestamp
        timerJob = scope.launch {
            while (true) {
                mutedState = withContext(Dispatchers.Main) {
                    val state = if (frameTimestamp != frameTime) {
                        frameTime = frameTimestamp
                        updateVideoTrackState(true)
                        true
                    } else if (frameTimestamp == -1L) {
                        updateVideoTrackState(false)
                        false
                    } else
                        false
                    if (state) serverUserId = getCSRCUserId(frameTimestamp)
                    onFrameReceivedState?.invoke(state)
                    state
                }
                delay(1000)
            }
        }
    }

    fun updateVideoTrackState(isEnabled: Boolean) {
    }

    fun stopMuteDetector() {
        timerJob?.cancel()
    }

    suspend fun getVideoSinkDetails(): VideoSinkDetails {
        return VideoSinkDetails()
    }

    override fun onFrame(frame: VideoFrame?) {
        androidTarget?.onFrame(frame)
        androidSecondaryTarget?.onFrame(frame)
        // The flag is set after the callback, so the callback fires once for each sink instance.
        if (!firstFrameReceived) onFirstFrameReceived?.invoke()
        firstFrameReceived = true
        // Empty frames are only reported while logging is configured
        if ((frame == null || frame.rotatedWidth < 1 || frame.rotatedHeight < 1) && LogConfig.handler != null) {
            val tag = VideoSink::class.simpleName
            val message = "Empty frame " +
                    "streamId=$streamId, " +
                    "width=${frame?.rotatedWidth}, " +
                    "height=${frame?.rotatedHeight}, " +
                    "isScreenShare=$isScreenShare"
            ClientLogging.getLogger()
        }
    }


}
