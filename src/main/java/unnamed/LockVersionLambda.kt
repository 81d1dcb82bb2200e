/*
 * Builds a snapshot of the store's pre-lock call state, using the lock runner's count as version
 * while locked and the captured preLockVersion otherwise.
 */
package unnamed

class LockVersionLambda(
    private val dataStore: CallStateHolder,
    private val preLockVersion: Int
) {
    suspend fun invoke(lockStatus: Boolean): DataSnapshot {
        val callState = dataStore.readPreLockVersion()
        val versionInt = if (lockStatus) {
            (dataStore.getLockRunner() as CountingLockRunner).getCount()
        } else {
            preLockVersion
        }
        return DataSnapshot(
            hashCode = callState.hashCode(),
            version = versionInt,
            requirements = callState
        )
    }
}
