package unnamed

class JobCancelHandler(private val handlerCoroutine: TimeoutDensityScope<*>) : Function1<Throwable?, Unit> {

    /**
     * Nulling awaiter after cancelling stops a repeat call from cancelling it again.
     */
    override fun invoke(cause: Throwable?) {
        val handler = handlerCoroutine
        // Cancel the pending awaiter, if any, and drop it
        handler.awaiter?.cancel(cause)
        handler.awaiter = null
    }
}
