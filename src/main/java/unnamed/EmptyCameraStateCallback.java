/*
 * Camera device state callback whose disconnect, error, open and close handlers all do nothing, so
 * it can be passed wherever a callback is required but no reaction is wanted.
 */
package unnamed;

import android.hardware.camera2.CameraDevice;

public final class EmptyCameraStateCallback extends CameraDevice.StateCallback {
    @Override
    public final void onDisconnected(CameraDevice camera) {
    }

    @Override
    public final void onError(CameraDevice camera, int error) {
    }

    @Override
    public final void onOpened(CameraDevice camera) {
    }

    @Override
    public final void onClosed(CameraDevice camera) {
    }
}
