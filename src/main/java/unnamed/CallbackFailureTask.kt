/*
 * Deferred task that, when invoked, posts callback.error with the captured exception onto the
 * given executor.
 */
package unnamed

import java.util.concurrent.Executor

internal class CallbackFailureTask(
    private val executor: Executor,
    private val callback: Callback,
    private val exception: Any?,
) : () -> Unit {
    override fun invoke() {
        executor.execute { callback.error(exception) }
    }
}
