/*
 * Runs a transaction block on the current thread and blocks until it completes. It uses the
 * continuation's context minus its ContinuationInterceptor, so the caller's dispatcher is not part
 * of that context. A throwable from the run cancels the continuation instead of escaping run().
 */
package unnamed;

import kotlin.coroutines.ContinuationInterceptor;

public final class ScopeLaunchRunnable implements Runnable {
    public final TransactionDatabase block;

    public final ContinuationHandle scope;
    public final TransactionCoroutine callback;

    public ScopeLaunchRunnable(ContinuationHandle cancellableContinuation, TransactionDatabase database, TransactionCoroutine transactionCoroutine) {
        this.scope = cancellableContinuation;
        this.block = database;
        this.callback = transactionCoroutine;
    }

    @Override
    public final void run() {
        final ContinuationHandle cancellableContinuation = this.scope;
        try {
            CoroutineLauncher.runBlocking(cancellableContinuation.context.minusKey(ContinuationInterceptor.Key), new TransactionBlockLambda(this.block, cancellableContinuation, this.callback, null));
        } catch (Throwable th) {
            cancellableContinuation.cancel(th);
        }
    }
}
