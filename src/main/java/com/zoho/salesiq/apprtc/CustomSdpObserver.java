/*
 * An SdpObserver whose four callbacks do nothing. Media subclasses it inline and overrides only
 * the success callback it needs, so create and set failures are dropped.
 */
package com.zoho.salesiq.apprtc;

import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;

public class CustomSdpObserver implements SdpObserver {
    private String action;

    CustomSdpObserver(String action) {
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
