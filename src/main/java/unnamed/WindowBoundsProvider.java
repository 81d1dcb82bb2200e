package unnamed;

import android.app.Activity;
import android.graphics.Rect;

/**
 * Provider interface for window boundaries.
 *
 */
public interface WindowBoundsProvider {

    Rect getWindowBounds(final Activity activity);

    /** Log tag of the bounds lookups. */
    public static final String TAG = "WindowBoundsProvider";

}
