package unnamed

/**
 * Function0 implementation that runs task 9 of [SwitchRunnable3] for the holder on the holder's executor.
 */
internal class ExecutorDispatchLambda5(private val holder: ContextHolder) : Function0<Unit> {
    /**
     * The executor is looked up on each call instead of being cached.
     */
    override fun invoke() {
        val executor = holder.executor()
        executor.execute(SwitchRunnable3(holder, 9))
    }
}
