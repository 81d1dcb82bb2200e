package unnamed

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The recording server's viewer request (used by
 * RecordingPlaybackController.fetch): asks the recording's host ([wssUrl], over https as the player
 * does) at `/rtcviewer` for the player session of the recording, through [RtcViewerService]. The
 * result is the session id the player plays from, or the failure. [accountId] is kept but
 * not used.
 */
class RecordingUrlRequest(private val wssUrl: String, private val accountId: String) {

    suspend fun execute(callKey: String, vodKey: String, pbToken: String, origin: String): Result<String> = runCatching {
        val host = if (wssUrl.startsWith("https://")) wssUrl else "https://$wssUrl"
        val api = Retrofit.Builder()
            .baseUrl("$host/")
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(RtcViewerService::class.java)
        val response = api.fetchRtcViewer(origin = origin, callKey = callKey, vodKey = vodKey, pbToken = pbToken)
        if (!response.isSuccessful) {
            throw ContextualException("rtcviewer answered ${response.code()}")
        }
        response.body() ?: throw ContextualException("rtcviewer gave no player session")
    }
}
