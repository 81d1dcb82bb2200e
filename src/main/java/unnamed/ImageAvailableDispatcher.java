/*
 * Image listener that, for each available image, posts an ActionRunnable of kind 2 carrying the
 * session and the frame callback to the executor, but only while the session is not closed. The
 * closed check and the post happen together under session.lock, so other code holding that lock
 * cannot run between them.
 */
package unnamed;

import android.media.ImageReader;

import java.util.concurrent.Executor;

public final class ImageAvailableDispatcher implements ImageReader.OnImageAvailableListener {
    public final ResourceHolder2 captureSession;
    public final Executor executor;
    public final ImageCallback frameCallback;

    public ImageAvailableDispatcher(ResourceHolder2 captureSession, Executor executor, ImageCallback frameCallback) {
        this.captureSession = captureSession;
        this.executor = executor;
        this.frameCallback = frameCallback;
    }

    @Override
    public final void onImageAvailable(ImageReader imageReader) {
        ResourceHolder2 session = this.captureSession;
        Executor executor = this.executor;
        ImageCallback callback = this.frameCallback;
        synchronized (session.lock) {
            if (!session.closed) {
                executor.execute(new ActionRunnable(2, session, callback));
            }
        }
    }
}
