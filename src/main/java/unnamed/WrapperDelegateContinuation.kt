/*
 * Suspends on the data store manager's readData and returns what it reads.
 */
package unnamed

class WrapperDelegateContinuation(private val dataStoreManager: DataStoreManager) {
    suspend fun invokeSuspend() = dataStoreManager.readData()
}
