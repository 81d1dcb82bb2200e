/*
 * Turns WebRTC camera error, disconnect and freeze events into failure messages on the owning
 * CameraSource's failureListener; opening, first-frame and close events report nothing.
 */
package unnamed

import org.webrtc.CameraVideoCapturer

/**
 * owner must be a CameraSource, since the error, disconnect, freeze and opening callbacks cast it
 * and throw ClassCastException otherwise.
 */
class CameraEventsHandler(private val owner: Any, private val mode: Int) : CameraVideoCapturer.CameraEventsHandler {

    override fun onCameraError(errorDescription: String) {
        (owner as CameraSource).failureListener.onFailure("Error: $errorDescription")
    }

    override fun onCameraDisconnected() {
        (owner as CameraSource).failureListener.onFailure("Camera disconnected")
    }

    override fun onCameraFreezed(errorDescription: String) {
        (owner as CameraSource).failureListener.onFailure("Camera freezed: $errorDescription")
    }

    override fun onCameraOpening(cameraId: String) {
        owner as CameraSource
    }

    override fun onFirstFrameAvailable() {}

    override fun onCameraClosed() {}
}
