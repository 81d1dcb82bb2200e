/*
 * Collects upstream into the shared flow according to a SharingStarted strategy. Eagerly collects
 * at once and lazily waits for the first subscriber. Any other strategy is driven by commands
 * derived from the shared flow's subscription count.
 */
package unnamed

class StartedCollector<T>(
    private val started: SharingStarted,
    private val upstream: FlowCollector2<T>,
    private val shared: MutableEventFlow<T>,
    private val initialValue: T
) {
    suspend fun invokeSuspend(): Unit {
        val subscriptionCount: StateFlow<Int>
        when {
            started === SharingStarted.eagerly -> upstream.collect(shared)
            started === SharingStarted.lazily -> {
                // Wait for the first subscriber before collecting upstream
                subscriptionCount = (shared as SharedFlowImpl).subscriptionCount()
                subscriptionCount.firstWhere { it > 0 }
                upstream.collect(shared)
            }
            else -> {
                subscriptionCount = (shared as SharedFlowImpl).subscriptionCount()
                // distinctChanges drops repeated commands, and collectLatestValues cancels the
                // running collection when a new command arrives, so STOP ends upstream collection
                // by cancellation.
                started.commandsFor(subscriptionCount).distinctChanges().collectLatestValues { command ->
                    when (command) {
                        SharingCommand.START -> upstream.collect(shared)
                        SharingCommand.STOP -> Unit
                        // With no initial value the replay cache is cleared; otherwise the initial
                        // value is offered again.
                        SharingCommand.STOP_AND_RESET_REPLAY_CACHE -> if (initialValue === NO_VALUE) shared.resetReplayCache() else shared.offer(initialValue)
                    }
                }
            }
        }
    }
}
