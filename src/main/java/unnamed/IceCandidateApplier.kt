/*
 * Applies a batch of remote ICE candidates to the session in the holder and reports back the local
 * side's state. It starts the session on the I/O context, adds each candidate to the peer
 * connection and installs the callback. It then drains the queued local candidates into the
 * returned payload, together with the renegotiation flag and the connection state.
 */
package unnamed

internal class IceCandidateApplier(
    private val holder: RtpSessionHolder,
    private val sessionId: String,
    private val iceCandidates: List<RemoteIceCandidate>,
    private val onIceCandidates: (iceConnectionState: Any?, isRenegotiating: Any?, peerConnectionState: Any?) -> Unit
) {

    suspend fun apply(): ChatPayload {
        val localState = holder.localState
        if (localState != null) {
            CoroutineLauncher.runWithContext(getConnectionDatabaseMigration.io) {
                localState.startSession(sessionId)
            }
        }

        holder.localState?.apply {
            iceCandidates.forEach { iceCandidate ->
                peerConnection?.addIceCandidate(iceCandidate)
            }
            statsCallback = onIceCandidates
        }

        val localCandidateList = holder.localState?.let { state ->
            val candidateList = state.pendingCandidates?.map {
                it.sdp
            } ?: emptyList()
            // Clearing after copying means each queued candidate is returned by one call only; the
            // next call starts from an empty queue.
            state.pendingCandidates?.clear()
            candidateList
        } ?: emptyList()

        val renegotiationStatus = holder.localState?.isRenegotiating ?: false

        return ChatPayload(
            safeCandidates = localCandidateList,
            isRenegotiating = renegotiationStatus,
            peerConnectionState = holder.localState?.connectionState ?: IceConnectionState.UNDEFINED
        )
    }
}
