package unnamed

/**
 * Runs the task for this exception on the owner's executor, not on the calling thread.
 */
class NotifyExecutorLambda(
    private val owner: ExecutorHolder,
    private val e: Exception
) : () -> Unit {

    override fun invoke() {
        // 10 selects the task kind run by DeferredTaskRunner
        owner.executor().execute(DeferredTaskRunner(10, owner, e))
    }
}
