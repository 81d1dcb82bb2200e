/*
 * Holds one shared log tag, built once by TagLogger.tagWithPrefix.
 */
package unnamed

abstract class BatteryChrgTrackerLogTag {
    companion object {
        @JvmField
        val TAG: String = TagLogger.tagWithPrefix("BatteryChrgTracker")
    }
}
