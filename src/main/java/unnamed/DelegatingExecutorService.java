/*
 * Wraps a ThreadPoolExecutor behind the ExecutorService interface, passing every submission, bulk
 * invoke, shutdown and termination query straight through to it. Callers therefore get the pool's
 * own futures, result lists and exceptions. AutoCloseable makes it usable in try-with-resources,
 * where close passes the wrapper to a separate helper instead of calling the pool directly.
 */
package unnamed;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class DelegatingExecutorService implements ExecutorService, AutoCloseable {
    /**
     * Ten seconds expressed as milliseconds, 10000.
     */
    public static final long shutdownTimeoutMillis = TimeUnit.SECONDS.toMillis(10);
    public static volatile int instanceCount = 0;
    /**
     * The single pool behind every call; this wrapper keeps no task state of its own.
     */
    public final ThreadPoolExecutor executor;

    public DelegatingExecutorService(ThreadPoolExecutor threadPoolExecutor) {
        this.executor = threadPoolExecutor;
    }

    public final boolean awaitTermination(long timeout, TimeUnit timeUnit) throws InterruptedException {
        return this.executor.awaitTermination(timeout, timeUnit);
    }

    /**
     * The pool is not shut down here directly; what closing does depends on
     * LocaleCompat.closeExecutor receiving this wrapper.
     */
    public final void close() {
        LocaleCompat.closeExecutor(this);
    }

    public final void execute(Runnable runnable) {
        this.executor.execute(runnable);
    }

    public final List invokeAll(Collection collection) throws InterruptedException {
        return this.executor.invokeAll(collection);
    }

    public final Object invokeAny(Collection collection) throws InterruptedException, ExecutionException {
        return this.executor.invokeAny(collection);
    }

    public final boolean isShutdown() {
        return this.executor.isShutdown();
    }

    public final boolean isTerminated() {
        return this.executor.isTerminated();
    }

    public final void shutdown() {
        this.executor.shutdown();
    }

    public final List shutdownNow() {
        return this.executor.shutdownNow();
    }

    /**
     * The Future comes straight from the pool, so cancelling it acts on the pool's task.
     */
    public final Future submit(Runnable runnable) {
        return this.executor.submit(runnable);
    }

    /**
     * Returns the pool's own description, which includes its state and counts.
     */
    public final String toString() {
        return this.executor.toString();
    }

    public final List invokeAll(Collection collection, long timeout, TimeUnit timeUnit) throws InterruptedException {
        return this.executor.invokeAll(collection, timeout, timeUnit);
    }

    public final Object invokeAny(Collection collection, long timeout, TimeUnit timeUnit) throws InterruptedException,
            ExecutionException, TimeoutException {
        return this.executor.invokeAny(collection, timeout, timeUnit);
    }

    public final Future submit(Runnable runnable, Object obj) {
        return this.executor.submit(runnable, obj);
    }

    public final Future submit(Callable callable) {
        return this.executor.submit(callable);
    }
}
