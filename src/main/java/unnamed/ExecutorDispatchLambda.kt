/*
 * When invoked, submits a TaskRunnable7 carrying the holder and exception to the holder's
 * executor.
 */
package unnamed

private class ExecutorDispatchLambda(
    private val holder: ExecutorHolder,
    private val exception: TypedException,
) : () -> Unit {
    override fun invoke() {
        holder.executor().execute(TaskRunnable7(holder, exception, 1))
    }
}
