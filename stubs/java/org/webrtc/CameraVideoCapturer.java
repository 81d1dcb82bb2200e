/* Stand-in for org.webrtc.CameraVideoCapturer (see PeerConnectionFactory and Camera2Enumerator): a camera capturer that switches cameras and reports the switch. */
package org.webrtc;

public interface CameraVideoCapturer extends VideoCapturer {

    interface CameraEventsHandler {
        void onCameraError(String errorDescription);

        void onCameraDisconnected();

        void onCameraFreezed(String errorDescription);

        void onCameraOpening(String cameraName);

        void onFirstFrameAvailable();

        void onCameraClosed();
    }

    interface CameraSwitchHandler {
        void onCameraSwitchDone(boolean isFrontCamera);

        void onCameraSwitchError(String errorDescription);
    }

    /** Switches to the next camera the device has. */
    void switchCamera(CameraSwitchHandler switchEventsHandler);

    /** Switches to the named camera. */
    void switchCamera(CameraSwitchHandler switchEventsHandler, String cameraName);
}
