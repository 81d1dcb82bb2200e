package unnamed

import android.os.Build
import java.util.Locale

/**
 * Holds a [MediaCodecSupport] only when running under Robolectric.
 */
class RobolectricDetector private constructor() {
    companion object {
        /**
         * Checked once, when the companion loads; the root locale keeps lowercasing independent of
         * the device locale.
         */
        val robolectricChecker: MediaCodecSupport? =
            if (Build.FINGERPRINT.lowercase(Locale.ROOT) == "robolectric") MediaCodecSupport() else null
    }
}
