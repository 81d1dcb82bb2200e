/*
 * Gives every PeerConnection.Observer callback an empty body, so a subclass overrides only the
 * events it cares about and inherits do-nothing handlers for the rest. An event that is not
 * overridden is dropped without any error or log.
 */
package com.zoho.salesiq.apprtc;

import org.webrtc.DataChannel;
import org.webrtc.IceCandidate;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;

/**
 * Every callback is a no-op, so Media's connection observer overrides only the events it passes on
 * (local ICE candidates and ICE connection state).
 */
public class CustomPeerConnectionObserver implements PeerConnection.Observer {

    @Override
    public void onSignalingChange(PeerConnection.SignalingState signalingState) {

    }

    /**
     * Empty here, so a subclass that does not override this never hears that the connection failed
     * or dropped.
     */
    @Override
    public void onIceConnectionChange(PeerConnection.IceConnectionState iceConnectionState) {

    }

    @Override
    public void onIceConnectionReceivingChange(boolean receiving) {

    }

    @Override
    public void onIceGatheringChange(PeerConnection.IceGatheringState iceGatheringState) {

    }

    /**
     * Empty here, so each locally gathered candidate is discarded unless a subclass overrides this
     * and forwards it.
     */
    @Override
    public void onIceCandidate(IceCandidate iceCandidate) {

    }

    @Override
    public void onIceCandidatesRemoved(IceCandidate[] iceCandidates) {

    }

    @Override
    public void onAddStream(MediaStream mediaStream) {

    }

    @Override
    public void onRemoveStream(MediaStream mediaStream) {

    }

    @Override
    public void onDataChannel(DataChannel dataChannel) {

    }

    @Override
    public void onRenegotiationNeeded() {

    }
}
