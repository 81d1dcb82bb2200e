/*
 * Runs a coroutine producer for each subscriber. The observer is wrapped in an emitter and given
 * it through onSubscribe. Then the producer's context is merged, a dispatcher is ensured, and a
 * coroutine bound to the emitter is started with the producer's block. Failures while setting this
 * up go to the emitter.
 */
package unnamed

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext

class CoroutineFlowable(
    val producer: CoroutineProducer
) : nf1() {
    override fun m0(observer: ka9) {
        val emitter = ga9(observer)
        // The observer receives the emitter before the coroutine is created or started.
        observer.onSubscribe(emitter)
        try {
            val context = mergeContexts(
                EmptyCoroutineContext,
                this.producer.context,
                true
            )
            // Fall back to the default dispatcher when no interceptor is present.
            val coroutineContext =
                if (context !== Dispatchers2.Default && context[ContinuationInterceptor] == null) {
                    context + Dispatchers2.Default
                } else {
                    context
                }
            val coroutine = q6d(coroutineContext, emitter, 1)
            emitter.setCancellable(p6d(coroutine))
            tv3.DEFAULT.invoke(this.producer.block, coroutine, coroutine)
        } catch (throwable: Throwable) {
            // Fatal throwables are rethrown. Any other setup failure is delivered as an error to
            // this subscriber.
            ListFactory.throwIfFatal(throwable)
            emitter.onError(throwable)
        }
    }
}
