/*
 * Sets up the remote audio peer from an offer SDP and remote ICE candidates, then hands off to
 * offerSdpSessionJob with the same scope. Setup runs only when remoteAudio exists and reports no
 * created peer, so running again leaves an existing peer alone.
 */
package unnamed

/**
 * Configures [RtcMeetingsController.remoteAudio] with the offer SDP and the remote ICE candidates,
 * then suspends until the producer scope is closed.
 */
internal class OfferSdpSessionJob(
    private val session: RtcMeetingsController,
    private val offerSdp: String,
    private val remoteIceCandidates: List<PendingIceCandidate>,
    private val listener: IceConnectionState,
) {
    public suspend fun run(scope: MessageSender2) {
        val leaf = session.remoteAudio
        // The remoteAudio property is read again with ?. at each step below, so a step is skipped
        // if it is null by then.
        if (leaf != null && !leaf.isPeerCreated()) {
            session.remoteAudio?.let { w ->
                w.turnUsername = session.sessionId
                w.turnPassword = session.userId
                w.turnServers = session.participants
            }
            logDebug(
                5,
                null,
                "startAudioDownStreamConnection: createConnection called offerSdp $offerSdp, remoteIceCandidates $remoteIceCandidates",
            )
            session.remoteAudio?.stats = PeerHolder(scope, session, listener, 2)
            session.remoteAudio?.startConnection(listener)
            session.remoteAudio?.setOfferSdp(offerSdp)
            session.remoteAudio?.pendingItems = CollectionUtils3.toMutableList(remoteIceCandidates)
        }
        offerSdpSessionJob(scope)
    }
}
