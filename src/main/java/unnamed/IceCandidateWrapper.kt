/*
 * Wraps a WebRTC IceCandidate, reading sdpMid and sdp once at construction and delegating toString
 * to it.
 */
package unnamed

import org.webrtc.IceCandidate

class IceCandidateWrapper(val native: IceCandidate) {
    val sdpMid: String = native.sdpMid
    val sdp: String = native.sdp

    override fun toString(): String {
        return native.toString()
    }
}
