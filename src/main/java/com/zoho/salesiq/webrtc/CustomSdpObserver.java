/*
 * Receives the results of creating and setting WebRTC session descriptions, but all four callbacks
 * have empty bodies, so successes and failures pass without effect.
 */
package com.zoho.salesiq.webrtc;

import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;

public class CustomSdpObserver implements SdpObserver {
    private String action;
    /**
     * Package-private, so only code in this package can construct one.
     */
    CustomSdpObserver(String action){
        this.action = action;
    }

    @Override
    public void onCreateSuccess(SessionDescription sessionDescription) {

    }

    @Override
    public void onSetSuccess() {

    }

    @Override
    public void onCreateFailure(String s) {

    }

    @Override
    public void onSetFailure(String s) {

    }
}
