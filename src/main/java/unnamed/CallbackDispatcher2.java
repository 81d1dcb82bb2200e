/*
 * Routes each accept(value) call to one of six behaviours chosen by the kind given at
 * construction, casting the stored target and the value to the types that branch expects. Kind 0
 * passes a recording state to a camera fragment, 1 stores a Uri on a data source, 2 sends a
 * rotation to every observer in a map, 3 and 4 hand a surface result to a release callback or a
 * completer, and any other kind closes an encoder surface. If kind and target type disagree, the
 * first accept throws ClassCastException.
 */
package unnamed;

import android.net.Uri;
import android.view.Surface;

import com.zoho.media.picker.ui.fragments.CameraFragment;

import java.util.Map;
import java.util.Set;

public final class CallbackDispatcher2 implements ValueConsumer {
    /**
     * Fixed at construction; it picks the branch in accept and decides what type target must be.
     */
    public final int kind;
    public final Object target;

    public CallbackDispatcher2(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                CameraFragment.onRecordingState((CameraFragment) this.target, (RecordingState) obj);
                return;
            case 1:
                ((DataSource) this.target).uri = (Uri) obj;
                return;
            case 2:
                Map map = (Map) this.target;
                RotationInfo rotationInfo = (RotationInfo) obj;
                // Each key carries its own base rotation and mirror flag, so observers can get
                // different angles; for example, current 90, base 0 and mirrored gives -90 before
                // normalizing.
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    int current = rotationInfo.rotation;
                    boolean mirrored = ((RotationTarget) entry.getKey()).mirrored;
                    int base = ((RotationTarget) entry.getKey()).baseRotation;
                    int relative = current - base;
                    if (mirrored) {
                        relative = -relative;
                    }
                    int normalized = RotationUtils.normalizeDegrees(relative);
                    RotationObserver observer = (RotationObserver) entry.getValue();
                    // Each observer's update is posted to the main thread rather than run on the
                    // caller's thread.
                    ParserUtils.runOnMainThread(new RotationDispatchTask(normalized, observer, -1, 0));
                }
                return;
            case 3:
                SurfaceReleaseCallback callback = (SurfaceReleaseCallback) this.target;
                SurfaceResult result = (SurfaceResult) obj;
                CameraLogger.debug("SurfaceViewImpl", "Safe to release surface.");
                // A null callback is allowed; only the log line runs then.
                if (callback != null) {
                    callback.onReleased();
                    return;
                }
                return;
            case 4:
                ((SurfaceResultCompleter) this.target).complete((SurfaceResult) obj);
                return;
            // Kinds 5 and up, and negative kinds, all land here.
            default:
                EncoderSurfaceSession session = (EncoderSurfaceSession) this.target;
                SurfaceResult closedResult = (SurfaceResult) obj;
                CameraLogger.debug("VideoEncoderSession", "Surface can be closed: " + closedResult.surface.hashCode());
                Surface surface = closedResult.surface;
                // A match means this session owns the surface, so its tracker token is released
                // and the session finishes; clearing activeSurface first makes a later result for
                // the same surface take the direct-release path.
                if (surface == session.activeSurface) {
                    session.activeSurface = null;
                    session.surfaceTracker.release(session.surfaceToken);
                    session.finish();
                    return;
                }
                surface.release();
                return;
        }
    }
}
