/*
 * A flag computed once at class load that is true on API level 28 (Android 9) and above.
 */
package unnamed;

import android.os.Build;

public abstract class SdkVersions {
    public static final boolean SUPPORTS_P = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
}
