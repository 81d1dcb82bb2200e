/*
 * Cancellation callback that, under the registry lock, removes its awaiter and resets the counter
 * to 0 once none remain.
 */
package unnamed

internal class AwaiterCancellationHandler(
    private val owner: AwaiterRegistry,
    private val awaiter: Awaiter,
) : (Throwable?) -> Unit {

    override fun invoke(throwable: Throwable?) {
        synchronized(owner.lock) {
            owner.awaiters.remove(awaiter)
            if (owner.awaiters.isEmpty()) {
                owner.counter.set(0)
            }
        }
    }
}
