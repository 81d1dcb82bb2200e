/*
 * Exposes one camera capture's exposure, sensor, flash, lens and focus states, its raw
 * CaptureResult and timestamp, and takes a callback.
 */
package unnamed;

import android.hardware.camera2.CaptureResult;

public interface CameraCaptureState {
    TriggerState getExposureState();

    SensorState getSensorState();

    FlashState getFlashState();

    CaptureResult getCaptureResult();

    CameraAutoState getLensState();

    FocusState getFocusState();

    void setCallback(Callback2 callback);

    long getTimestamp();
}
