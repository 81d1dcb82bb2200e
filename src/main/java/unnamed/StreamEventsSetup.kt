/*
 * Attaches three listeners to a media player's state to follow an HLS stream. Load starts parse
 * the requested chunk name, update audio and video chunk counters, and store the stream session id
 * in a ref shared with the caller. Completed loads give a throughput estimate plus the base URL
 * and viewer count from response headers. Timeline changes read the manifest for the start offset,
 * the end of the stream (which closes the activity), the viewer count, and a socket URL. The local
 * counters live on in the lambdas that capture them, across callbacks.
 */
package unnamed

import android.app.Activity
import android.util.Log
import com.zoho.media.player.getSessionData
import com.zoho.media.player.ui.MediaPlayerState
import com.zoho.media.player.ui.PlaybackPosition
import kotlinx.coroutines.CoroutineScope
import java.net.URLEncoder
import kotlin.jvm.internal.Ref

/**
 * Only registers listeners and returns. All results reach the caller later through the callbacks
 * and the two shared holders.
 */
private fun CoroutineScope.StreamEventsSetup(
    playerState: MediaPlayerState,

    streamingSid: Ref.ObjectRef<String>,
    positionDelegate: ValueHolder<PlaybackPosition>,
    onInternetSpeedChange: (Double) -> Unit,
    onBaseUrlChange: (String?) -> Unit,
    onViewerCountChange: (Int) -> Unit,
    onStartTimeChange : (Long) -> Unit,
    streamData: StreamData,
    activity: Activity,
    onPopUrlChange: (String?) -> Unit,
){
    // These counters are captured by the listeners, so their values persist between load events.
    var streamAudioChunk = 0
    var streamVideoChunk = 0
    var lastAudioChunk=0
    var lastVideoChunk=0
    // Holds the last speed reported, so an unchanged speed is not reported again.
    var lastInternetSpeed = 0.0

    // Player Listeners
    playerState.onLoadStarted { loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData ->
        runCatching {
            val uri = loadEventInfo.dataSpec.uri
            if (!playerState.currentTimeLine.isEmpty()) {
                val timeline = playerState.currentTimeLine
                if (!timeline.isEmpty()) {
                    val w = TimelineWindow()
                    positionDelegate.value.currentPosition
                    val periodDurationUs : Long =
                        timeline.getPeriod(playerState.currentPeriodIndex, w , false).durationUs
                }
            }
            val query = uri.getQueryParameter("f")
            if (query != null) {
                // The chunk name looks like "<track>_<number>.<extension>"
                val chunks = query.split(".").first().split("_")
                // Example: f=media1_42.ts splits to ["media1", "42"], so endNumber is 42, media is
                // "media1", and streamAudioChunk becomes 42. For f=5.ts the list is ["5"] and
                // media is null, so neither counter changes.
                val endNumber = chunks.last().toInt()
                val media = chunks.getOrNull(chunks.size - 2)
                // Audio matches by a case-sensitive prefix, while video needs an exact match that
                // ignores case.
                if (media?.startsWith("media1") == true) {
                    streamAudioChunk = endNumber
                } else if (media?.equals("media0", true) == true) {
                    streamVideoChunk = endNumber
                }

                val sid = uri.getQueryParameter("sid")
                if (sid != null && streamingSid.element != sid) {
                    // The session id is stored URL-encoded in the ref passed in by the caller.
                    streamingSid.element = URLEncoder.encode(sid, "UTF-8")
                }
                if (lastAudioChunk != -1 && lastVideoChunk != -1) {
                    if (lastAudioChunk != streamAudioChunk && streamVideoChunk != streamVideoChunk) {
                    }
                }
            }
        }
    }

    playerState.onLoadCompleted { loadEventInfo: LoadEventInfo, _: MediaLoadData ->
        val responseHeader = loadEventInfo.responseHeaders
        val totalBytes = loadEventInfo.bytesLoaded

        // Throughput in kilobits per second; Double.MAX_VALUE when the sample is too small
        val totalBits = totalBytes * 8
        val totalKilobits = totalBits / 1000.0
        val totalTime =
            loadEventInfo.loadDurationMs / 1000.0
        // Example: 50,000 bytes in 400 ms gives 400 kilobits over 0.4 s, which is 1000 kbit/s.
        val internetSpeed = totalKilobits / totalTime
        // The 25-kilobit floor is 3,125 bytes. A zero duration fails the check too, so a division
        // by zero is never reported.
        if (totalKilobits > 25 && totalTime > 0) {
            if (lastInternetSpeed != internetSpeed) {
                onInternetSpeedChange(internetSpeed)
            }
            // The MAX_VALUE branch leaves lastInternetSpeed unchanged. After a small sample, a
            // real speed equal to the previous one is still not re-sent.
            lastInternetSpeed = internetSpeed
        } else {
            onInternetSpeedChange(Double.MAX_VALUE)
        }
        if (responseHeader.containsKey("X-URL")) {
            responseHeader["X-URL"]?.get(0)?.let {
                onBaseUrlChange("https://$it")
            }
        }

        if (responseHeader.containsKey("x-viewer-count")) {
            responseHeader["x-viewer-count"]?.get(0)?.let {
                onViewerCountChange(it.toInt())
            }
        }
    }

    playerState.onTimelineChanged { timeline, _, manifest ->
        if (manifest is ManifestEvent) {
            val manifestData = manifest.manifestData
            val mediaSequence = manifestData.sequenceNumber
            val _startTime = manifestData.programDateTimeMs
            val tags = manifestData.tags
            Log.d("RTCP", "StreamingPlayer: manifest tags = $_startTime hasProgramDateTime = ${manifestData.hasProgramDateTime}  tags=$tags")
            // The millisecond timestamp is turned into whole seconds by integer division before
            // streamData.startTime is subtracted. For example, 125,999 ms with a startTime of 100
            // gives 25.
            onStartTimeChange(   _startTime / 1000 - streamData.startTime)
            if (manifestData.isEnded) {
                // Finishing the activity does not stop this callback, so the viewer count and URL
                // below are still processed.
                activity.finish()
            }
            // Non-numeric session-data values are ignored.
            val viewerCount = getSessionData(manifest)["com.zoho.hls.viewercount"]
            if (viewerCount != null) {
                viewerCount.toIntOrNull()?.let {
                    onViewerCountChange(it)
                }
            }
            tags.firstOrNull { it.startsWith("EXT-X-CUSTOM-VIEWER-COUNT") }?.let {
                // Takes the text after the first colon, so "EXT-X-CUSTOM-VIEWER-COUNT:12" gives
                // 12. A tag without a colon keeps its full text, which fails toIntOrNull. When
                // both sources are present, this tag is applied last.
                it.substringAfter(":", it).toIntOrNull()?.let { viewers ->
                    onViewerCountChange(viewers)
                }
            }
            // Tags whose value starts with the unfilled $wss_pop_url$ placeholder are skipped.
            tags.firstOrNull { it.startsWith("X-WSS-POP-URL") && !it.substringAfter("=", it).startsWith("\$wss_pop_url\$") }?.let {
                // The URL is whatever follows the first "=" in the tag.
                val urlTag = it.substringAfter("=", it)
                onPopUrlChange(urlTag)
            }
        }
    }
}
