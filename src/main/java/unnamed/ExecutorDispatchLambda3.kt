/*
 * When invoked, queues a DeferredTaskRunner for this holder and response on the holder's executor.
 */
package unnamed

class ExecutorDispatchLambda3(private val holder: ContextHolder, private val response: CredentialHolder) : () -> Unit {
    override fun invoke() {
        holder.executor.execute(DeferredTaskRunner(3, holder, response))
    }
}
