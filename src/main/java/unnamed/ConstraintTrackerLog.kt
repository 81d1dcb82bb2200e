/*
 * Holds the prefixed log tag built from the ConstraintTracker name.
 */
package unnamed

abstract class ConstraintTrackerLog {

    companion object {
        @JvmField
        val TAG: String = AppLogger2.tagWithPrefix("ConstraintTracker")
    }
}
