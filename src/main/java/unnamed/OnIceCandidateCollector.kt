/*
 * Handles one local ICE candidate for a CallConnectionManager2 session. While the session is open,
 * the first candidate creates the pending list and sends an OFFER carrying it; later candidates
 * are queued. Each open-session candidate starts a candidate timer. After close, an srflx
 * candidate only marks the session ready.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class OnIceCandidateCollector(val session: CallConnectionManager2, private val iceCandidate: IceCandidateWrapper) {

    suspend operator fun CoroutineScope.invoke() {
        with(session) {
            if (!isClosed) {
                // The first candidate is sent inside the offer and is not added to
                // pendingCandidates; the offer is skipped when sessionId or the holder is null.
                if (pendingCandidates == null) {
                    pendingCandidates = ArrayList()
                    sessionId?.let { sdp ->
                        customCallingWrapperHolder?.let { holder ->
                            CallLogger.log(5, null, "startDataChannelConnection: onOfferCreated sdp $sdp iceCandidate$iceCandidate")
                            (holder.signaling as SignalingClient).send(
                                SignalingMessage(
                                    type = SignalingMessageType.OFFER,
                                    sdp = sdp,
                                    isRenegotiating = isRenegotiating,
                                    isImprovingCall = isOfferSide,
                                    iceCandidate = iceCandidate
                                )
                            )
                        }
                    }
                } else {
                    // The flush task starts only when the queue is empty before this add, so a
                    // remote description plus a queue going from empty to one item launches one
                    // PendingCandidatesTask.
                    if (remoteDescription != null && pendingCandidates?.isEmpty() == true) {
                        scope.launch(Dispatchers.IO, block = PendingCandidatesTask(session))
                    }
                    pendingCandidates?.add(iceCandidate)
                }
                // A fresh ReconnectingJobRef is made per candidate, so each timer task tracks its
                // own reconnect job.
                val mct = getTimeMillis()
                val reconnectingJob = ReconnectingJobRef()
                scope.launch(Dispatchers.IO, block = CandidateTimerTask(mct, session, reconnectingJob))
                // A server-reflexive or relay candidate while TURN is configured clears both flags
                // and marks the session connecting, so this runs at most once until TURN is set
                // again.
                if (isTurnConfigured && (iceCandidate.sdp.contains("srflx") || iceCandidate.sdp.contains("relay"))) {
                    isOfferSide = false
                    isTurnConfigured = false
                    isConnecting = true
                }
            } else {
                // The ready flag only moves from false to true; once set, later candidates change
                // nothing.
                if (!isReady) {
                    isReady = iceCandidate.sdp.contains("srflx")
                    if (isReady) {
                        reconnectJob?.cancel()
                        onLowIceStateUpdate(isReady)
                    }
                }
            }
            MeetingClient.logger
        }
    }
}
