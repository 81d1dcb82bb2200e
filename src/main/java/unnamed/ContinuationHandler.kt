/*
 * A CoroutineJob that meets ContinuationAwareSource by answering awaitResult with its
 * awaitInternal result.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

open class ContinuationHandler(
    context: CoroutineContext,
    initParentJob: Boolean,
    active: Boolean
) : CoroutineJob(context, initParentJob, active), ContinuationAwareSource {

    override suspend fun awaitResult(): Any? = awaitInternal()
}
