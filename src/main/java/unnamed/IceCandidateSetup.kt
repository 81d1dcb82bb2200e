/*
 * Within a producer scope, sets up the remote video peer connection from the offer and candidates,
 * then keeps the producer open.
 */
package unnamed

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal suspend fun ProducerScope<RtcMeetingsEvent>.setupIceCandidates(
    meetingsController: RtcMeetingsController,
    type: IceConnectionState,
    offerSdp: String,
    iceCandidates: List<IceCandidate>
) {
    // Setup runs only when remoteVideo exists and has no peer yet; a null remoteVideo makes the
    // comparison false and skips it.
    if (meetingsController.remoteVideo?.isPeerCreated() == false) {
        meetingsController.remoteVideo?.run {
            turnUsername = meetingsController.sessionId
            turnPassword = meetingsController.participants
            turnServers = meetingsController.userId
            socketOutput = comConnection(this@setupIceCandidates, meetingsController, type, 1)
            startConnection(type)
            meetingsController.remoteVideo?.setOfferSdp(offerSdp)
            meetingsController.remoteVideo?.pendingItems = wm2.m1(iceCandidates)
        }
    }
    // Suspends until the channel is closed or cancelled.
    awaitClose()
}
