/*
 * Tells whether a throwable is an ErrnoException whose errno equals EACCES; isPermissionDenied
 * only delegates to that check.
 */
package unnamed;

import android.system.ErrnoException;
import android.system.OsConstants;

public abstract class ErrnoUtils {
    private static boolean isEaccesError(Throwable t) {
        boolean result = false;
        // Null and every other throwable type fail instanceof and yield false.
        if(t instanceof ErrnoException) {
            if((((ErrnoException)t)).errno == OsConstants.EACCES) {
                result = true;
            }
        }

        return result;
    }

    public static boolean isPermissionDenied(Throwable t) {
        return ErrnoUtils.isEaccesError(t);
    }
}
