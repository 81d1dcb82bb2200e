/*
 * Reads data-store state and pairs it with the forceRefresh flag. Any Throwable from the read
 * becomes a ReadFailureResult holding the error and a version number, so the failure is not
 * rethrown.
 */
package unnamed

class VersionCheckLambda(
    private val dataStoreManager: CallStateHolder2,
    private val cachedVersion: Int
) : suspend (Boolean) -> Pair<DataStoreState, Boolean> {
    override suspend fun invoke(forceRefresh: Boolean): Pair<DataStoreState, Boolean> {
        val versionResult: DataStoreState = try {
            dataStoreManager.readState(forceRefresh)
        } catch (e: Throwable) {
            // Without a refresh the cached version is reported; otherwise the current one is read.
            val lastKnownVersion = if (!forceRefresh) {
                cachedVersion
            } else {
                // The version store must be a CountingLockRunner. A ClassCastException here is
                // raised inside the catch block, so it is not caught.
                val versionStore = dataStoreManager.versionStore()
                (versionStore as CountingLockRunner).getCount()
            }
            ReadFailureResult(e, lastKnownVersion)
        }
        return Pair(versionResult, forceRefresh)
    }
}
