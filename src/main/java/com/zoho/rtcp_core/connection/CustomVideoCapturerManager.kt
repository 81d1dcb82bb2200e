package com.zoho.rtcp_core.connection

import org.webrtc.VideoCapturer

/**
 * Holds a user-supplied [VideoCapturer] and the camera device names used for outgoing camera capture.
 */
object CustomVideoCapturerManager {
    /**
     * The setters are private, so only setVideoCapturer changes this state, and each call replaces
     * all four values together.
     */
    internal var externalVideoCapturer: VideoCapturer? = null
        private set
    internal var frontCamDeviceName: String? = null
        private set
    internal var backCamDeviceName: String? = null
        private set
    internal var isFrontCam: Boolean = true
        private set

    /**
     * Registers a custom [VideoCapturer] for outgoing camera capture.
     *
     * @param videoCapturer Your capturer (must implement [VideoCapturer]).
     * @param backCamDeviceName Device name used when showing the back camera, or null if unused.
     * @param frontCamDeviceName Device name used when showing the front camera, or null if unused.
     * @param startingWithFrontCam If true and [frontCamDeviceName] is not null, capture starts with
     * the front camera.
     */
    fun setVideoCapturer(
        videoCapturer: VideoCapturer,
        frontCamDeviceName: String?,
        backCamDeviceName: String?,
        startingWithFrontCam: Boolean
    ) {
        this.externalVideoCapturer = videoCapturer
        this.frontCamDeviceName = frontCamDeviceName
        this.backCamDeviceName = backCamDeviceName
        // Front capture needs a front device name, so a null frontCamDeviceName starts capture on
        // the back camera even when startingWithFrontCam is true.
        this.isFrontCam = startingWithFrontCam && frontCamDeviceName != null
    }
}
