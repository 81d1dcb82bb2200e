/*
 * Adds the queued ICE candidates to the remote audio peer connection and installs the candidate
 * callback. It then returns a ChatPayload built from drainPendingIds, allowRestart and
 * subCategory. If remoteAudio is null, the payload holds an empty list, false and UNDEFINED.
 */
package unnamed

class IceCandidatesSetup(
    private val session: RtcMeetingsController,
    private val onIceCandidates: (Any, Any?, Any?) -> Unit
) {
    
    fun setup(): ChatPayload {
        val connection = session.remoteAudio
        
        connection?.pendingItems?.forEach { candidate ->
            connection.peerConnection?.addIceCandidate(candidate)
        }
        
        session.remoteAudio?.onIceCandidate = onIceCandidates
        
        val iceCandidates = session.remoteAudio?.drainPendingIds() ?: emptyList()
        val current = session.remoteAudio
        
        return ChatPayload(
            iceCandidates = iceCandidates,
            isConnected = current?.allowRestart ?: false,
            ipAddress = current?.subCategory ?: IceConnectionState.UNDEFINED
        )
    }
}
