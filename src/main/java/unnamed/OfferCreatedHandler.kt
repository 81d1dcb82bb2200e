/*
 * Handles a created audio offer. The first call creates the pending-candidate list and sends an
 * OFFER signal, carrying the remote id, candidate, reconnect and mute flags, over the stats
 * collector's channel. Later calls queue the candidate instead. Every call then starts a timed
 * runLot job on the IO dispatcher.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OfferCreatedHandler(
    private val session: PeerConnectionManager,
    private val iceCandidate: IceCandidateWrapper
) {
    fun onOfferCreated() {
        val pending = session.pendingCandidates
        // A null list marks the first offer; creating it sends every later call to the queueing
        // branch.
        if (pending == null) {
            session.pendingCandidates = arrayListOf()

            val sdpSnapshot = session.remoteId
            val candidate = iceCandidate
            // Without a remote id or stats collector nothing is sent, yet the list stays created.
            if (sdpSnapshot != null) {
                val rtcpOps = session.statsCollector
                if (rtcpOps != null) {
                    val reconnection = session.isConnecting
                    val muted = session.muted

                    Logger.log(5, null, "startAudioUpStreamConnection: onOfferCreated() called with: sdp = $sdpSnapshot, iceCandidate = $candidate, reconnection = $reconnection")
                    (rtcpOps.channel as SignalChannelImpl).send(
                        RTCPMeetingsMediaData(
                            event = MediaOperation.OFFER,
                            sdp = sdpSnapshot,
                            iceCandidate = candidate,
                            reconnect = reconnection,
                            muted = muted
                        )
                    )
                }
            }
        } else {
            // The participant is removed off the main thread only when a handler exists and
            // nothing is queued yet.
            if (session.handler != null && pending.isEmpty()) {
                session.scope.launch(Dispatchers.IO) {
                    session.removeAudioParticipant()
                }
            }
            session.pendingCandidates?.add(iceCandidate)
        }
        // The timeout is read fresh on each call, and each runLot job gets its own
        // ElapsedTimeHolder.
        val timeout = session.connectionConfig.invoke().toLong()
        val elapsedTime = ElapsedTimeHolder()
        session.scope.launch(Dispatchers.IO) {
            session.runLot(timeout, elapsedTime)
        }

        // srflx and relay are ICE candidate types reached through STUN or TURN; host candidates
        // leave the connecting state as it is.
        if (session.connecting &&
            (iceCandidate.sdp.contains("srflx") || iceCandidate.sdp.contains("relay"))
        ) {
            session.muted = false
            session.connecting = false
            session.isConnected = true
        }
        // Only touches the logger; nothing is logged here.
        MeetingClientLogging.logger
    }

}
