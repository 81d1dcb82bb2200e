/*
 * Declares the outgoing signalling actions of a call: accept, reject, cancel, offer, answer,
 * candidates, and starting media.
 */
package com.zoho.salesiq.apprtc;

import org.webrtc.IceCandidate;

public interface MediaSignallingCallback {
    void sendCallAcceptRequest();
    void sendCallRejectRequest();
    void sendCallCancelRequest();
    void sendOffer(String offer);
    void sendAnswer(String answer);
    void sendIceCandidates(IceCandidate iceCandidate);
    void startMedia();
}
