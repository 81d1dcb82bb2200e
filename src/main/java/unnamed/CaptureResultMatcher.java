/*
 * Watches camera capture results for the one that CameraControlHelper.isSessionUpdated matches
 * against the stored timestamp, then completes the listener with null.
 */
package unnamed;

import android.hardware.camera2.TotalCaptureResult;

public final class CaptureResultMatcher implements CaptureResultCallback {
    public final ResultCompleter listener;
    public final long targetTimestamp;

    public CaptureResultMatcher(long targetTimestamp, ResultCompleter listener) {
        this.targetTimestamp = targetTimestamp;
        this.listener = listener;
    }

    @Override
    public final boolean onCaptureResult(TotalCaptureResult totalCaptureResult) {
        if (CameraControlHelper.isSessionUpdated(totalCaptureResult, this.targetTimestamp)) {
            this.listener.set(null);
            // True reports the match to the caller; any other result returns false and leaves the
            // listener untouched.
            return true;
        }
        return false;
    }
}
