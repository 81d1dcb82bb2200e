package unnamed

/** Suspending body that runs [c32.j] for the given scope. */
class SuspendingRunner(private val channelFlow: c32) {

    /**
     * Any exception thrown by j propagates to the caller unchanged.
     */
    suspend operator fun invoke(scope: v46) {
        channelFlow.j(scope)
    }
}
