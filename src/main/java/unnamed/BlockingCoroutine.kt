/*
 * Runs a block in its own coroutine and hands its outcome back through a deferred value.
 * BlockingCoroutine creates the deferred, launches a Runner undispatched on the caller's
 * interceptor, then waits through an Awaiter under that same interceptor. Runner completes the
 * deferred with the block's result, or with a FailedResult wrapping whatever it threw.
 */
package unnamed

import kotlin.coroutines.ContinuationInterceptor

class Awaiter(private val deferred: DeferredValue) : suspend (TaskScope) -> Any? {

    override suspend operator fun invoke(scope: TaskScope): Any? = (deferred as DeferredValueImpl).await()
}

class Runner(
    private val deferred: DeferredValue,
    private val block: suspend TaskScope.() -> Any?
) : suspend (TaskScope) -> Unit
{
    override suspend operator fun invoke(scope: TaskScope) {
        // runCatching catches every Throwable, so a cancellation thrown by the block also ends up
        // wrapped in FailedResult.
        kotlin.runCatching { scope.block() }.fold(::onSuccess, ::onFailure)
    }

    private fun onSuccess(result: Any?) {
        (deferred as DeferredValueImpl).complete(result)

    }

    private fun onFailure(exception: Throwable) {
        (deferred as DeferredValueImpl).complete(FailedResult(exception, false))

    }
}

class BlockingCoroutine(private val block: suspend TaskScope.() -> Any?) : suspend (TaskScope) -> Any? {

    override suspend operator fun invoke(scope: TaskScope): Any?
    {
        // Throws if the scope's context carries no interceptor.
        val context = scope.coroutineContext[ContinuationInterceptor]!!
        val deferred = ColorMath.createDeferred()
        CoroutineLauncher.launch(BackgroundScope, context, StartMode.UNDISPATCHED, Runner(deferred, block))
        // Waits for the result on the interceptor, trying again when the wait is interrupted
        while(true) {
            // An already completed deferred is returned without switching context.
            if (deferred.isCompleted())
                return deferred.getCompleted()
            try {
                return CoroutineLauncher.withContext(
                    context,
                    Awaiter(deferred)
                )

            }catch (e: InterruptedException)
            {

            }
        }
    }

}
