package unnamed

/**
 * Reads the current state, initializing first when needed.
 */
internal class LockAwareRunner(
    val host: CallStateHolder2,
    val requireLock: Boolean,
)

internal suspend operator fun LockAwareRunner.invoke(): DataStoreState {
    val stamp = host.stateCache.currentState()
    /**
     * A closed store is returned without attempting initialization.
     */
    if (stamp is DataStoreClosedState) return host.stateCache.currentState()
    // A failed initialization is returned as the state
    try {
        host.ensureInitialized()
    } catch (throwable: Throwable) {
        return ReadFailureResult(throwable, -1)
    }

    /**
     * Data is read only after initialization has succeeded.
     */
    return CallStateHolder2.readData(host, requireLock)
}
