package unnamed

import android.content.Context
import com.zoho.rtcp_player.liveevents.ui.StreamingActivity
import com.zoho.rtcp_player.recording.ui.RecordingActivity

class RecordingPlaybackController : SessionProvider()
{
    var requestHandler: PlaybackRequestHandler? = null

    override fun getState(): ApiResult {
        // Any exception, including the one thrown while WMS is enabled, becomes a failure result
        // instead of propagating.
        runCatching {
            if (WmsState.instance.enabled.value) {
                // The lateinit wmsId is never set on this path
                throw UninitializedPropertyAccessException("lateinit property wmsId has not been initialized")
            }
            StreamingActivity.Companion.endStreaming()
        }.apply {
            return if (isSuccess) {
                ApiResult.success(Unit)
            } else {
                ApiResult.failure(exceptionOrNull() ?: ContextualException("error occurred"))
            }
        }
    }

    override suspend fun fetch(context: Context, wssUrl: String, recordingData: RecordingData): ApiResult {
        val connectionState = RecordingUrlRequest(recordingData.wssUrl, wssUrl).execute(
            recordingData.callKey,
            recordingData.vodKey,
            recordingData.pbToken,
            recordingData.origin
        )
        val connectionStateManager = connectionState.value

        // A failure or error value is returned unchanged; any other value is taken as the playback
        // URL.
        when (val stateManager = connectionState.value) {
            is ApiFailure, is Error -> {
                return connectionState
            }

            else -> {
                val url = stateManager as String?
                RecordingActivity.Companion.stopRecordingPlayer()
                RecordingActivity.Companion.playRecording(context, url, recordingData)

                val managerData = Unit
                // Reaching here means the value was neither a failure nor an error, so the result
                // is a success carrying Unit.
                return when (connectionStateManager) {
                    is ApiFailure, is Error -> {
                        ApiResult(connectionStateManager)
                    }
                    else -> {
                        ApiResult(managerData)
                    }
                }
            }
        }
    }
}
