/*
 * Outbound signalling: init registers the receiver of incoming events; other methods start an
 * audio call, send SDP and ICE candidates, and accept, reject or end calls.
 */
package com.zoho.salesiq.webrtc;

import org.webrtc.IceCandidate;

public interface WebRTCSignalling {
    public void init(WebRTCSignallingCallbacks callbacks);
    public void initiateAudioCall();
    public void sendLocalDescription(String type, String sdp);
    public void sendIceCandidates(IceCandidate iceCandidate);
    public void sendCallAcceptRequest();
    public void sendCallRejectRequest();
    public void sendCallTerminateRequest();
}
