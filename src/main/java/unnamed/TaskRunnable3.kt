/*
 * Task 28 passes extra to arg as a ValueConsumer; any other id resumes extra on dispatcher arg
 * with Unit.
 */
package unnamed


class TaskRunnable3(
    val taskId: Int,
    var arg: Any?,
    val extra: Any?,
) : Runnable {
    override fun run() {
        when (taskId) {
            28 -> (arg as ValueConsumer).accept(extra)
            else -> (extra as DispatchableContinuation).resumeOn(arg as HandlerDispatcher, Unit)
        }
    }
}
