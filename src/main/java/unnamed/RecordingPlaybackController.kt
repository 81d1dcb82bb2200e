package unnamed

import android.content.Context
import com.zoho.rtcp_player.recording.ui.RecordingActivity

/**
 * Opens recordings in the recording player. It has no live-stream part (`getState`).
 */
class RecordingPlaybackController : SessionProvider()
{
    var requestHandler: PlaybackRequestHandler? = null

    override suspend fun fetch(context: Context, wssUrl: String, recordingData: RecordingData): Result<Unit> {
        val connectionState = RecordingUrlRequest(recordingData.wssUrl, wssUrl).execute(
            recordingData.callKey,
            recordingData.vodKey,
            recordingData.pbToken,
            recordingData.origin
        )

        // A failure is returned unchanged; any other value is taken as the playback URL.
        val url = connectionState.getOrElse { return Result.failure(it) }
        RecordingActivity.Companion.stopRecordingPlayer()
        RecordingActivity.Companion.playRecording(context, url, recordingData)
        return Result.success(Unit)
    }
}
