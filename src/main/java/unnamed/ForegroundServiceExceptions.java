/*
 * Static helpers that pass an IllegalStateException to ForegroundServiceHelper, either to convert
 * it into ForegroundServiceStartNotAllowedException or to test whether it is one.
 */
package unnamed;

import android.app.ForegroundServiceStartNotAllowedException;

public abstract class ForegroundServiceExceptions {
    public static ForegroundServiceStartNotAllowedException toForegroundServiceException(
            IllegalStateException exception) {
        return ForegroundServiceHelper.convert(exception);
    }

    public static boolean isForegroundServiceStartNotAllowed(IllegalStateException exception) {
        return ForegroundServiceHelper.isStartNotAllowed(exception);
    }
}
