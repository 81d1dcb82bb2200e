/*
 * Receives the events that MediaSignalling.handleMessage parses out of signalling messages;
 * handleMessage never calls onEndedByPeer.
 */
package com.zoho.salesiq.media;

public interface MediaSignallingCallback {
    void onCredentialReceived(String[] servers, String username, String password);
    void onCallAttendedInAnotherSession();
    void onOfferReceived(String sdp);
    void onAnswerReceived(String sdp);
    void onIceCandidatesReceived(String sdp, int sdpMLineIndex, String sdpMid);
    void onAccepted();
    void onEndedByPeer();
}
