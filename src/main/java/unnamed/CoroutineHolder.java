/*
 * Builds one coroutine scope for a resource cache. The scope's context joins a shared no-op
 * exception handler, a dispatcher and an empty context, then adds a NoRetryHandler built around
 * whatever job that context holds.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class CoroutineHolder {

    public final CoroutineScopeHolder scope;
    public final ResourceCache source;

    static {
        new HolderCompanion(null);
    }

    public static final CoroutineCompanion companion = new CoroutineCompanion();
    public static final NoOpExceptionHandler defaultContext = new NoOpExceptionHandler(ExceptionHandlerKey.INSTANCE);

    public CoroutineHolder(ResourceCache resourceCache) {
        NoOpExceptionHandler coroutineexceptionhandler = defaultContext;
        CoroutineContext coroutinecontext = EmptyCoroutineContext.INSTANCE;
        this.source = resourceCache;
        CoroutineContext coroutinecontext2 = coroutineexceptionhandler.plus(DispatcherProvider.DISPATCHER).plus(coroutinecontext);
        // EmptyCoroutineContext holds no elements, so this lookup yields null and NoRetryHandler
        // is constructed with a null job.
        CoroutineJob job = (CoroutineJob)coroutinecontext.get(Job_Key.INSTANCE);
        this.scope = CoroutineScopeUtils.createCoroutineScope(coroutinecontext2.plus(new NoRetryHandler(job)));
    }
}
