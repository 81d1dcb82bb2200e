package unnamed;

import android.app.Activity;
import android.graphics.Rect;

/**
 * Provider interface for window boundaries.
 *
 */
public interface WindowBoundsProvider {

    Rect getWindowBounds(final Activity activity);

    /**
     * DEFAULT is SdkHelperProvider's single shared instance.
     */
    public static final SdkHelperProvider DEFAULT = SdkHelperProvider.$$INSTANCE;

    /** Log tag of the bounds lookups. */
    public static final String TAG = "WindowBoundsProvider";

}
