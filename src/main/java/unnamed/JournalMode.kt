package unnamed

import android.app.ActivityManager
import android.content.Context

/**
 * Journal mode of a database. [AUTOMATIC] is resolved per device: write-ahead
 * logging, or [TRUNCATE] on low-RAM devices or when no [ActivityManager] is
 * available.
 */
enum class JournalMode {
    /**
     * Resolution runs on every call, so the result follows the current device each time.
     */
    AUTOMATIC,

    TRUNCATE,

    WRITE_AHEAD_LOGGING;

    /** Resolves [AUTOMATIC] to a concrete mode; other modes are returned unchanged. */
    internal fun resolve(context: Context): JournalMode =
        when (this) {
            AUTOMATIC -> {
                val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
                if (am != null && !am.isLowRamDevice) WRITE_AHEAD_LOGGING else TRUNCATE
            }
            // Listing the concrete modes instead of using else keeps the when exhaustive, so any
            // new constant must be handled here.
            TRUNCATE, WRITE_AHEAD_LOGGING -> this
        }
}
