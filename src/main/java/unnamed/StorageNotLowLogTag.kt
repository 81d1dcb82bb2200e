/*
 * Holds one log tag, built once by Logger, for the storage tracker.
 */
package unnamed

abstract class StorageNotLowLogTag {
    companion object {
        @JvmField
        val TAG: String = Logger.tagWithPrefix("StorageNotLowTracker")
    }
}
