/*
 * Wraps the stored exception in an EventRunnable and runs it on the holder's executor.
 */
package unnamed

class ExecutorDispatchLambda4(
    private val holder: ResponseHandlerHolder,
    private val e: TypedException,
) : () -> Unit {
    override fun invoke() {
        holder.executor().execute(EventRunnable(holder, e, 1))
    }
}
