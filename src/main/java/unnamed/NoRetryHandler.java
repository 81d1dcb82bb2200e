/*
 * A retry policy whose shouldRetry answers false for every throwable it is given.
 */
package unnamed;

public final class NoRetryHandler extends RetryHandler {

    public NoRetryHandler(CoroutineJob coroutineJob) { super(coroutineJob); }

    @Override // unnamed.RetryHandler
    public final boolean shouldRetry(Throwable th) {
        return false;
    }
}
