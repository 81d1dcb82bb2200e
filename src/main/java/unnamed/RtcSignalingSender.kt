/*
 * Runs ICE candidate sending and profile image calls on the background dispatcher. Each call
 * object receives this sender along with the caller's arguments.
 */
package unnamed

class RtcSignalingSender(
    val rtcSession: ConferenceService
) {
    suspend fun sendIce(callId: String, signal: IceSignal, parts: List<*>, isRetry: Boolean, isRetryWhenFailure: Boolean, retryCount: Long?) =
        CoreUtils.withContextOn(
            AppDispatchers.background,
            SendIceCandidatesCall("sendIceCandidates", null, this, callId, signal, parts, isRetry, isRetryWhenFailure, retryCount)
        )

    suspend fun profileImage(id: String, time: Long?) =
        CoreUtils.withContextOn(
            AppDispatchers.background,
            ProfileImageCall("profileImage", null, this, id, time)
        )
}
