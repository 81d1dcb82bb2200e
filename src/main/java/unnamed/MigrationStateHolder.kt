/*
 * Exposes migration lists and a failure counter that all live in MigrationStore, so this object
 * keeps no state of its own.
 */
package unnamed

import kotlin.Triple

object MigrationStateHolder {
    /**
     * True once the shared counter is raised above zero, and false again after
     * resetFailureCounter.
     */
    @JvmStatic
    val instanceCreationFailed: Boolean
        get() = failureCounter > 0

    val MIGRATION_0_1: List<Triple<Any, String, String>>
        get() = MigrationStore.migration01

    val MIGRATION_2_3: List<Triple<Any, String, String>>
        get() = MigrationStore.migration23

    val MIGRATION_0_1_NEW_TO_NEW_KEYS: List<Triple<Any, String, String>>
        get() = MigrationStore.migration01NewToNewKeys

    /**
     * Reads and writes go straight to MigrationStore.failureCount.
     */
    internal var failureCounter: Int
        get() = MigrationStore.failureCount
        set(value) {
            MigrationStore.failureCount = value
        }

    @JvmStatic
    fun resetFailureCounter() {
        failureCounter = 0
    }
}
