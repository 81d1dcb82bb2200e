package unnamed

import java.util.concurrent.Executor

// Hands the message over to the owner's executor.
class ExecutorTaskLambda(private val owner: ExecutorHolder, private val message: Message) : () -> Unit {
    override fun invoke() {
        // The executor is looked up on each invoke, not when the lambda is built.
        val executor: Executor = owner.executor()
        executor.execute(CallbackRunnable(9, owner, message))
    }
}
