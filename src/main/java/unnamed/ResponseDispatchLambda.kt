/*
 * Each invoke submits a DeferredTaskRunner, built from 7, the owner and the response, to the
 * owner's executor.
 */
package unnamed

class ResponseDispatchLambda(private val owner: ExecutorHolder, private val response: CredentialHolder) :
    () -> Unit {
    override fun invoke() {
        owner.executor().execute(DeferredTaskRunner(7, owner, response))
    }
}
