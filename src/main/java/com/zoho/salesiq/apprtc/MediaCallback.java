/*
 * Receives Media's results: a notice before offer creation, local offer or answer SDP text, each
 * local candidate, and ICE state changes.
 */
package com.zoho.salesiq.apprtc;

import org.webrtc.PeerConnection;

public interface MediaCallback {
    void onPreparingCreateOffer();
    void onOfferCreated(String offer);
    void onAnswerCreated(String answer);
    void onIceCandidateCreated(String sdp, String sdpMid, int sdpMLineIndex);
    void onIceConnectionStateChange(PeerConnection.IceConnectionState iceConnectionState);
}
