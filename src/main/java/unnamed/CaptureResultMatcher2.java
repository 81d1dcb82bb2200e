/*
 * Predicate that tests whether a camera2 TotalCaptureResult meets some condition.
 */
package unnamed;

import android.hardware.camera2.TotalCaptureResult;

public interface CaptureResultMatcher2 {
   boolean matches(TotalCaptureResult result);
}
