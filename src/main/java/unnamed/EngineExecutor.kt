/*
 * Executes a request on the engine under a RetryHandler job built from the request's execution
 * job, adds the call name and a CallContextElement to the context, and returns the awaited result
 * of RequestSuspendLambda.
 */
package unnamed

import kotlin.coroutines.coroutineContext

object EngineExecutor {

    @JvmStatic
    suspend fun execute(engine: Engine, requestData: RequestData): Any? {
        val executionJob: CoroutineJob = requestData.executionContext

        val callJob = RetryHandler(executionJob)

        val context = (engine as ClosableEngine).coroutineContext +
                callJob + CallContexts.callName
        // Cancels the call job when the calling coroutine's job is cancelled
        coroutineContext[Job_Key]?.run {
            val handle = this.invokeOnCompletion(
                true, true, ParentCancelHandler(
                    callJob
                )

            )
            // Passes the parent handle to the call job's completion handler so that link can be
            // released.
            callJob.invokeOnCompletion(DisposeOnCancelLambda(handle))
        }


        // 2: default start
        return CoroutineLauncher.asyncWithDefaults(engine, context + CallContextElement(context)
            ,RequestSuspendLambda(engine, requestData), 2).await()

    }
}
