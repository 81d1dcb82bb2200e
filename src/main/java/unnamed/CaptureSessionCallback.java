/*
 * Replays one camera capture session event on the forwarder's callback. As a Runnable it can be
 * posted to an executor or handler, so the callback runs there. The variant chosen at construction
 * decides which callback method receives the stored session.
 */
package unnamed;

import android.hardware.camera2.CameraCaptureSession;

public final class CaptureSessionCallback implements Runnable {
    public final int variant;
    public final SessionCallbackForwarder forwarder;
    public final CameraCaptureSession session;

    public CaptureSessionCallback(SessionCallbackForwarder sessionCallbackForwarder, CameraCaptureSession cameraCaptureSession, int variant) {
        this.variant = variant;
        this.forwarder = sessionCallbackForwarder;
        this.session = cameraCaptureSession;
    }

    @Override
    public final void run() {
        // Variants 0 to 4 map to active, closed, capture queue empty, configured and ready. Any
        // other value, including negatives, reports a failed configuration.
        switch (this.variant) {
            case 0:
                this.forwarder.callback.onActive(this.session);
                return;
            case 1:
                this.forwarder.callback.onClosed(this.session);
                return;
            case 2:
                this.forwarder.callback.onCaptureQueueEmpty(this.session);
                return;
            case 3:
                this.forwarder.callback.onConfigured(this.session);
                return;
            case 4:
                this.forwarder.callback.onReady(this.session);
                return;
            default:
                this.forwarder.callback.onConfigureFailed(this.session);
                return;
        }
    }
}
