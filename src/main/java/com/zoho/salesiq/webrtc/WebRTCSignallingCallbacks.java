/*
 * Inbound signalling events: init success, ICE server credentials, remote candidates, requests to
 * create an offer or answer, received descriptions, and peer ending or rejection.
 */
package com.zoho.salesiq.webrtc;

public interface WebRTCSignallingCallbacks {
    void onInitSuccess();
    void onCredentialReceived(String[] urls, String username, String credential);
    void onIceCandidatesReceived(String sdpMid, int sdpMLineIndex, String sdp);
    void createOffer();
    void createAnswer();
    void onOfferReceived(String desc);
    void onAnswerReceived(String desc);
    void onEndedByPeer();
    void onRejectedByPeer();
}
