/*
 * Each invocation submits a new ExecutorTask, sharing this holder and exception reference, to the
 * holder's current executor.
 */
package unnamed

import java.util.concurrent.Executor
import kotlin.jvm.internal.Ref

class ExecutorDispatcher(
    private val holder: ExecutorHolder,
    private val exception: Ref.ObjectRef<TaskException>
) : () -> Unit {
    override fun invoke() {
        val executor: Executor = holder.executor
        executor.execute(ExecutorTask(4, holder, exception))
    }
}
