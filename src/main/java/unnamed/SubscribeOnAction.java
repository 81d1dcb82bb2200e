/*
 * Adapts two kinds of source into a completion that an observer subscribes to. Variant 0 runs a
 * suspend block in a coroutine built from a stored context, and the emitter reports its outcome.
 * Any other variant runs a Runnable synchronously and completes unless the subscription was
 * disposed. In both paths the observer is handed its disposable before any work starts, so it can
 * cancel early.
 */
package unnamed;

import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class SubscribeOnAction extends AnimatableKt {
    public final int variant;
    public final Object source;

    public SubscribeOnAction(Object obj, int variant) {
        this.variant = variant;
        this.source = obj;
    }

    @Override
    public final void subscribeActual(CompletionObserver observer) {
        switch (this.variant) {
            case 0:
                // The emitter is given to the observer before the block starts, so disposal is
                // possible from the first moment.
                CompletionEmitter emitter = new CompletionEmitter(observer);
                observer.onSubscribe(emitter);
                try {
                    DispatchAdapter dispatchAdapter = (DispatchAdapter) this.source;
                    CoroutineContext coroutineContext = (CoroutineContext) dispatchAdapter.first;
                    SuspendBlock block = (SuspendBlock) dispatchAdapter.second;
                    // Merges the stored context onto an empty one, giving the context the
                    // coroutine will run in.
                    CoroutineContext merged = CoroutineContextsKt.mergeContexts(EmptyCoroutineContext.INSTANCE, coroutineContext, true);
                    PooledDispatcher dispatcher = DefaultDispatchers.DEFAULT;
                    // Use the default dispatcher when the context has no interceptor of its own
                    CoroutineContext context = merged != dispatcher && merged.get(ContinuationInterceptor.Key) == null
                            ? merged.plus(dispatcher) : merged;
                    SubscriptionContinuation subscriptionContinuation = new SubscriptionContinuation(context, emitter, 0);
                    // Disposing the emitter cancels the continuation, tying the subscription to
                    // the coroutine's lifetime.
                    emitter.setCancellable(new ResultHolder(subscriptionContinuation));
                    // Starts the block in the default start mode, with the continuation acting as
                    // the receiver and as the completion.
                    CoroutineStart.DEFAULT.invoke(block, subscriptionContinuation, subscriptionContinuation);
                    return;
                } catch (Throwable th) {
                    // Fatal errors are rethrown; any other setup failure goes to the observer as
                    // an error.
                    ArrayUtils.throwIfFatal(th);
                    emitter.onError(th);
                    return;
                }
            default:
                // A disposable with an empty action lets the observer cancel, but it cannot
                // interrupt a Runnable that is already running.
                ActionDisposable disposable = new ActionDisposable(Callbacks.EMPTY_ACTION);
                observer.onSubscribe(disposable);
                try {
                    ((Runnable) this.source).run();
                } catch (Throwable th2) {
                    ArrayUtils.throwIfFatal(th2);
                    // Once disposed, the observer must get no more signals, so the error goes to
                    // the global handler instead.
                    if (disposable.isDisposed()) {
                        Utf8Processor.reportUnhandledError(th2);
                        return;
                    } else {
                        observer.onError(th2);
                        return;
                    }
                }
                // Completion is sent only when the observer has not disposed during the run.
                if (disposable.isDisposed()) {
                    return;
                }
                observer.onComplete();
                return;
        }
    }
}
