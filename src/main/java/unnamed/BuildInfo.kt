/*
 * Checks once, at class load, whether the build fingerprint reads robolectric.
 */
package unnamed

import android.os.Build

internal abstract class BuildInfo {
    companion object {
        @JvmField
        val isRobolectric: Boolean = Build.FINGERPRINT.lowercase() == "robolectric"
    }
}
