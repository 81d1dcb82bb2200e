package unnamed

import androidx.lifecycle.LifecycleCoroutineScopeImpl

class RepeatOnResumedCoroutine(
    private val scopeHolder: ScopeHolder,
    private val block: suspend TaskScope.() -> Unit
) {
    /**
     * The cast throws ClassCastException unless the holder is a LifecycleCoroutineScopeImpl, and
     * it is re-evaluated on every access.
     */
    private val lifecycle get() = (scopeHolder as LifecycleCoroutineScopeImpl).lifecycle

    suspend fun run() {
        // Runs the block on the immediate main dispatcher while the lifecycle is at least resumed
        runInContext(
            MainDispatcherHolder.dispatcher.immediate,
            StateAwareBlock(lifecycle, LifecycleStage.RESUMED, block, null)
        )
    }
}
