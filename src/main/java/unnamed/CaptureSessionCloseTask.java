/*
 * Closes a capture session in two steps run by the same task class: a non-zero mode does the
 * close, and mode 0 sends the closed notification.
 */
package unnamed;

import android.hardware.camera2.CameraCaptureSession;

import java.util.LinkedHashSet;

public final class CaptureSessionCloseTask implements Runnable {
    public final int mode;
    public final CaptureSessionWrapper session;

    public CaptureSessionCloseTask(final CaptureSessionWrapper session, final int mode) {
        this.mode = mode;
        this.session = session;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                final CaptureSessionWrapper closed = this.session;
                closed.notifyClosed(closed);
                break;
            default:
                final CaptureSessionWrapper session = this.session;
                session.log("Session call super.close()");
                // Fails early if the session was never opened, before it is registered as closing.
                Preconditions.checkNotNull(session.sessionCompat, "Need to call openCaptureSession before using this API.");
                final TypedKeyWrapper registry = session.registry;
                // The session joins the registry's closing set under its lock before the camera
                // session is closed.
                synchronized (registry.lock) {
                    ((LinkedHashSet)registry.closingSessions).add(session);
                }
                ((CameraCaptureSession)((CaptureSessionHolder)session.sessionCompat.impl).session).close();
                // The closed notification is queued on the session's executor as a mode-0 task, so
                // it runs after close() has been called.
                session.executor.execute(new CaptureSessionCloseTask(session, 0));
                break;
        }
    }
}
