/*
 * Forwards camera availability changes from CameraManager to a SerialQueueExecutor as queued
 * tasks, which that executor runs one at a time. Each callback checks the closed flag and enqueues
 * while holding the same lock that close takes. Once close returns, no later callback can queue
 * work, but tasks queued earlier are not removed.
 */
package unnamed;

import android.hardware.camera2.CameraManager;

public final class CameraAvailabilityCallback extends CameraManager.AvailabilityCallback {
    public final Object lock;
    public final SerialQueueExecutor executor;
    public final CameraStateCallback cameraUnavailable;
    public boolean closed;

    public CameraAvailabilityCallback(SerialQueueExecutor executor, CameraStateCallback cameraUnavailable) {
        super();
        this.lock = new Object();
        this.closed = false;
        this.executor = executor;
        this.cameraUnavailable = cameraUnavailable;
    }

    public final void close() {
        Object lock = this.lock;
        synchronized(lock) {
            this.closed = true;
        }
    }

    @Override  // android.hardware.camera2.CameraManager$AvailabilityCallback
    public final void onCameraAccessPrioritiesChanged() {
        Object lock = this.lock;
        synchronized(lock) {
            if(this.closed) {
                return;
            }

            // Priority changes carry no camera id, so this callback queues a different task type.
            this.executor.execute(new SwitchRunnable2(this, 20));
        }
    }

    @Override  // android.hardware.camera2.CameraManager$AvailabilityCallback
    public final void onCameraAvailable(String cameraId) {
        Object lock = this.lock;
        synchronized(lock) {
            if(this.closed) {
                return;
            }

            // Available and unavailable events share CameraIdTask and differ only by the code: 0
            // here, and 1 for unavailable.
            this.executor.execute(new CameraIdTask(this, cameraId, 0));
        }
    }

    @Override  // android.hardware.camera2.CameraManager$AvailabilityCallback
    public final void onCameraUnavailable(String cameraId) {
        Object lock = this.lock;
        synchronized(lock) {
            if(this.closed) {
                return;
            }

            this.executor.execute(new CameraIdTask(this, cameraId, 1));
        }
    }
}
