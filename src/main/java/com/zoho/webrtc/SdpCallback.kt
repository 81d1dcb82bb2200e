package com.zoho.webrtc

import org.webrtc.SessionDescription

/**
 * Receives a created session description; this interface has no failure callback.
 */
interface SdpCallback {

    /**Called with success sdp object*/
    fun onSdpSuccess(sdp: SessionDescription)

}
