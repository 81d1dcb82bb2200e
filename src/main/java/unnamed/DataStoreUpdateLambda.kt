/*
 * Reads the current data and its recorded hash, runs transform in the caller's context, then
 * writes the result only if it differs from the old value.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

class DataStoreUpdateLambda(
    private val manager: DataStoreManager,
    private val callerContext: CoroutineContext,
    private val transform: suspend (Any?) -> Any?
) {
    suspend fun invoke(): Any? {
        val hashedObject2 = manager.readCurrentData(true)
        val newData = CoroutineLauncher.withContext(callerContext) {
            transform(hashedObject2.value)
        }
        // A changed hash means transform mutated the old value in place. Elvis binds tighter than
        // ==, so a null value is compared as hash 0.
        check(hashedObject2.value?.hashCode() ?: 0 == hashedObject2.hash) {
            "Data in DataStore was mutated but DataStore is only compatible with Immutable types."
        }
        if (hashedObject2.value != newData) {
            manager.writeData(newData, true)
        }
        return newData
    }
}
