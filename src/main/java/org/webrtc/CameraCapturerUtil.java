/*
 * Keeps one process-wide camera capturer built through Camera2Enumerator and tracks which camera
 * it uses so that callers can switch cameras. createCameraCapture records the first front-facing
 * and first back-facing device names. It then tries the front camera, then the back camera, then
 * every device in order, and caches the first capturer that opens. Later calls get that cached
 * capturer until resetCameraCapturer clears it. switchCamera wraps the caller's handler so that a
 * finished switch updates isFrontCamera before the caller hears of it.
 */
package org.webrtc;

import android.content.Context;

public class CameraCapturerUtil {

    /**
     * When this is non-null, createCameraCapture returns it without enumerating devices again.
     */
    private VideoCapturer cameraCapturer;
    private String frontCameraName;
    private String backCameraName;
    private int availableCamerasCount;
    /**
     * Each path in createCameraCapture sets this, and so does every completed switch.
     */
    private boolean isFrontCamera = true; //Default

    /**
     * Every call returns the same instance, which Holder holds.
     */
    public static CameraCapturerUtil getInstance() {
        return Holder.get();
    }

    private CameraCapturerUtil() { /* private constructor to avoid initialize with new() */ }

    public VideoCapturer createCameraCapture(Context context, CameraVideoCapturer.CameraEventsHandler eventsHandlerCallback) {
        // A context or events handler passed on a later call is ignored while a capturer is
        // cached, until resetCameraCapturer runs.
        if (this.cameraCapturer != null) {
            return this.cameraCapturer;
        }

        Camera2Enumerator cameraEnumerator = new Camera2Enumerator(context);
        final String[] devicesNames = cameraEnumerator.getDeviceNames();

        if (devicesNames != null && devicesNames.length != 0) {
            this.availableCamerasCount = devicesNames.length;

            // Remember the first front-facing and the first back-facing camera.
            for (String deviceName : devicesNames) {
                // The null checks keep only the first device of each facing. A second front camera
                // reaches the else-if and is kept only if it also reports back-facing.
                if (cameraEnumerator.isFrontFacing(deviceName) && this.frontCameraName == null) {
                    this.frontCameraName = deviceName;
                } else if (cameraEnumerator.isBackFacing(deviceName) && this.backCameraName == null) {
                    this.backCameraName = deviceName;
                }
            }

            if (this.frontCameraName != null && !this.frontCameraName.isEmpty()) {
                //Start with front camera first
                this.isFrontCamera = true;
                // createCapturer can return null, in which case control falls through to the back
                // camera.
                this.cameraCapturer = cameraEnumerator.createCapturer(this.frontCameraName, eventsHandlerCallback);
                if (this.cameraCapturer != null) {
                    return this.cameraCapturer;
                }
            }

            if (this.backCameraName != null && !this.backCameraName.isEmpty()) {
                //Fallback to back camera
                this.isFrontCamera = false;
                this.cameraCapturer = cameraEnumerator.createCapturer(this.backCameraName, eventsHandlerCallback);
                if (this.cameraCapturer != null) {
                    return this.cameraCapturer;
                }
            }

            //Fallback to the first camera that can be opened.
            if (this.cameraCapturer == null) {
                // Each device is tried in order. The name fields are overwritten to describe only
                // the device being tried, so after this loop at most one of them is non-null.
                for (final String deviceName : devicesNames) {

                    this.isFrontCamera = cameraEnumerator.isFrontFacing(deviceName);
                    this.frontCameraName = this.isFrontCamera ? deviceName : null;
                    this.backCameraName = !this.isFrontCamera ? deviceName : null;

                    this.cameraCapturer = cameraEnumerator.createCapturer(deviceName, eventsHandlerCallback);
                    if (this.cameraCapturer != null) {
                        return this.cameraCapturer;
                    }
                }
            }
        }

        // Null means no devices were reported or none opened. cameraCapturer stays null, so the
        // next call enumerates again.
        return null;
    }

    /**
     * Returns every field to its initial value so that the next createCameraCapture enumerates
     * from scratch. Nothing here is called on the old capturer.
     */
    public void resetCameraCapturer() {
        this.cameraCapturer = null;
        this.frontCameraName = null;
        this.backCameraName = null;
        this.isFrontCamera = true; //Default
        this.availableCamerasCount = 0;
    }

    public void switchCamera(final CameraVideoCapturer.CameraSwitchHandler cameraSwitchHandlerCallback, final String deviceName) {
        // The caller's handler is not invoked when no capturer exists or when the capturer is not
        // a CameraVideoCapturer.
        if (this.cameraCapturer == null) return;

        if (this.cameraCapturer instanceof CameraVideoCapturer) {
            CameraVideoCapturer cameraVideoCapturer = (CameraVideoCapturer) this.cameraCapturer;
            CameraVideoCapturer.CameraSwitchHandler cameraSwitchHandler = new CameraVideoCapturer.CameraSwitchHandler() {
                @Override
                public void onCameraSwitchDone(boolean isFrontCamera) {
                    // The new facing is stored before the caller is notified, so the callback
                    // already sees the updated isFrontCamera.
                    CameraCapturerUtil.setFrontCamera(CameraCapturerUtil.this, isFrontCamera);

                    if (cameraSwitchHandlerCallback != null) {
                        cameraSwitchHandlerCallback.onCameraSwitchDone(isFrontCamera);
                    }
                }

                @Override
                public void onCameraSwitchError(String errorDescription) {
                    if (cameraSwitchHandlerCallback != null) {
                        cameraSwitchHandlerCallback.onCameraSwitchError(errorDescription);
                    }
                }
            };

            // A non-empty name targets that device. Null or empty uses the capturer's own
            // next-camera switch.
            if (deviceName != null && !deviceName.isEmpty()) {
                cameraVideoCapturer.switchCamera(cameraSwitchHandler, deviceName);
            } else {
                cameraVideoCapturer.switchCamera(cameraSwitchHandler);
            }
        }
    }

    /**
     * Zero until a successful enumeration and again after a reset. The value is boxed on return.
     */
    public Integer getAvailableCamerasCount() {
        return this.availableCamerasCount;
    }

    public String getBackCameraName() {
        return this.backCameraName;
    }

    public String getFrontCameraName() {
        return this.frontCameraName;
    }

    public boolean isFrontCamera() {
        return this.isFrontCamera;
    }

    public static void setFrontCamera(CameraCapturerUtil capturer, boolean isFront) {
        capturer.isFrontCamera = isFront;
    }

    public void switchNextCamera(final CameraVideoCapturer.CameraSwitchHandler cameraSwitchHandlerCallback) {
        this.switchCamera(cameraSwitchHandlerCallback, null);
    }

    public void switchFrontAndBackCamera(final CameraVideoCapturer.CameraSwitchHandler cameraSwitchHandlerCallback) {
        // Example: on the front camera with a known back name, this switches to the back camera.
        // If the opposite-facing name is null, as after the fallback loop, it cycles to the next
        // device instead.
        if (this.isFrontCamera && this.backCameraName != null) {
            this.switchCamera(cameraSwitchHandlerCallback, this.backCameraName);
        } else if (!this.isFrontCamera && this.frontCameraName != null) {
            this.switchCamera(cameraSwitchHandlerCallback, this.frontCameraName);
        } else {
            this.switchNextCamera(cameraSwitchHandlerCallback);
        }
    }

    /**
     * The JVM initializes this holder on first use, so INSTANCE is created lazily and exactly
     * once.
     */
    public static class Holder {
        private static final CameraCapturerUtil INSTANCE = new CameraCapturerUtil();

        private Holder() {
            // private constructor
        }

        public static CameraCapturerUtil get() {
            return INSTANCE;
        }
    }
}
