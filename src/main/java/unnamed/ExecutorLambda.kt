/*
 * When invoked, hands a CallbackRunnable built from code 5, the owner and the event to the owner's
 * executor.
 */
package unnamed

class ExecutorLambda(
    private val owner: ContextHolder,
    private val e: PendingEvent
) : Function0<Unit> {
    override fun invoke(): Unit {
        owner.getExecutor().execute(CallbackRunnable(5, owner, e))
    }
}
