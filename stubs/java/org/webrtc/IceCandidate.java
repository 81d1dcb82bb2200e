/* Stand-in for org.webrtc.IceCandidate (see PeerConnectionFactory): a candidate line with its media section. */
package org.webrtc;

public class IceCandidate {

    public final String sdpMid;
    public final int sdpMLineIndex;
    public final String sdp;

    public IceCandidate(String sdpMid, int sdpMLineIndex, String sdp) {
        this.sdpMid = sdpMid;
        this.sdpMLineIndex = sdpMLineIndex;
        this.sdp = sdp;
    }

    @Override
    public String toString() {
        return sdpMid + ":" + sdpMLineIndex + ":" + sdp + "::UNKNOWN";
    }
}
