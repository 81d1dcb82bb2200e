/*
 * Starts the downstream connection for a remote screen share once, then keeps the coroutine alive
 * until its scope closes. When a remote screen exists without a peer, its connection fields are
 * filled from the session and a PeerHolder is attached. The connection is then started and the
 * offer SDP and ICE candidates are applied.
 */
package unnamed

class ScreenShareConnectCoroutine(
    private val observer: IceConnectionState,
    private val callSession: RtcMeetingsController,
    private val sdp: String,
    private val iceCandidates: List<*>
) {
    suspend fun run(coroutineScope: MessageSender2) {
        val remoteScreen = callSession.remoteScreen
        if (remoteScreen != null && remoteScreen.isPeerCreated().not()) {
            callSession.remoteScreen?.let { callDownStream ->
                callDownStream.turnUsername = callSession.sessionId
                callDownStream.turnPassword = callSession.userId
                callDownStream.turnServers = callSession.participants
            }
            CommonUtils.logDebug(5, null, "startScreenShareDownStreamConnection: createConnection called")
            callSession.remoteScreen?.let { callDownStream ->
                callDownStream.stats = PeerHolder(coroutineScope, callSession, observer, 0)
                callDownStream.startConnection(observer)
            }
            callSession.remoteScreen?.setOfferSdp(sdp)
            // Duplicate candidates collapse into a single set entry.
            callSession.remoteScreen?.pendingItems = iceCandidates.toMutableSet()
        }
        // Suspends until the scope is closed
        ScopeAwaiter.awaitClose(coroutineScope)
    }
}
