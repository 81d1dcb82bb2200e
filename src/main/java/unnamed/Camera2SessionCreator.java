/*
 * Creates a camera capture session from the platform SessionConfiguration held inside the wrapper,
 * using the CameraDevice stored by the base class. Platform access errors are rethrown as the
 * compat exception type, so callers deal with a single checked exception.
 */
package unnamed;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.params.SessionConfiguration;

import java.util.Objects;

public final class Camera2SessionCreator extends CameraDeviceCompatBase {
    public Camera2SessionCreator(CameraDevice cameraDevice, CameraDeviceParams params) {
        super(cameraDevice, params);
    }

    @Override
    public final void createSession(SessionConfigurationWrapper scope) throws CameraAccessExceptionCompat {
        SessionConfiguration sessionConfiguration = (SessionConfiguration) scope.impl.unwrap();
        // A wrapper holding no configuration fails here with NullPointerException, before the
        // device is touched.
        Objects.requireNonNull(sessionConfiguration);
        try {
            ((CameraDevice) this.device).createCaptureSession(sessionConfiguration);
        } catch (CameraAccessException e) {
            throw CameraAccessExceptionCompat.toCameraAccessExceptionCompat(e);
        }
    }
}
