/*
 * Runs the preferences loader, then collects a flow built from the lock runner's scope for as long
 * as it keeps emitting.
 */
package unnamed

class StateCollectorLambda(private val dataStoreManager: DataStoreManager) {
    suspend operator fun invoke() {
        dataStoreManager.prefs.loader.invoke()
        // Collection starts only after the loader has finished, because invoke suspends until
        // then.
        CoroutineBridge.createFlow((dataStoreManager.getLockRunner() as LockRunnerImpl).scope, -1)
            .collect(TaggedCollector(dataStoreManager, 6))
    }
}
