/*
 * Listener for call events: setup success, connecting, connected, failure, peer ending or
 * rejection, disconnection and close.
 */
package com.zoho.salesiq.webrtc;

public interface WebRTCCallback {
    public void onCallInitSuccess();
    public void onCallConnected();
    public void onCallConnecting();
    public void onCallFailed();
    public void onEndedByPeer();
    public void onRejectedByPeer();
    public void onDisconnected();
    public void onClose();
}
