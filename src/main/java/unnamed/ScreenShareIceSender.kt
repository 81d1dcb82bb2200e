/*
 * Sends screen-share ICE candidates for a session and chat through the session's remote API. An id
 * is derived from the call parameters on the caller's context. Then RemoteApiCall runs on
 * Dispatchers.IO, and run suspends until it finishes.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ScreenShareIceSender(
    private val chatSession: MeetingClientImpl,
    private val sessionId: String,
    private val chatId: String,
    private val candidates: List<*>,
    private val includeAudio: Boolean,
    private val callParams: IceConnectionState
) {
    suspend fun run() {
        val remoteApi = chatSession.remoteApi
        val endToEndId = Utf8Processor.getCategoryId(callParams)
        withContext(
            Dispatchers.IO,
            RemoteApiCall(
                "sendScreenShareIceCandidates",
                null,
                remoteApi,
                sessionId,
                chatId,
                candidates,
                includeAudio,
                false,
                endToEndId
            )
        )
    }
}
