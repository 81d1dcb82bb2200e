/*
 * Runs tasks on a ScheduledExecutorService. Each task is wrapped in a ScheduledRunnable that is
 * tracked by a CompositeDisposable, so one dispose() reaches every registered task. After
 * dispose(), or after the executor rejects a task, the scheduler stays disposed and returns the
 * empty disposable for further calls.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class ExecutorScheduler extends Scheduler
{

    /**
     * Volatile so that a dispose() on one thread is seen by schedule() on another.
     */
    public volatile boolean disposed;
    public final ScheduledExecutorService executor;
    public final CompositeDisposable disposables;

    @Override
    public final Disposable schedule(Runnable runnable, TimeUnit timeunit)
    {
        TimeUnit nanoseconds = TimeUnit.NANOSECONDS;
        if (disposed)
        {
            return EmptyDisposable.INSTANCE;
        }
        ScheduledRunnable scheduledRunnable = new ScheduledRunnable(runnable, disposables);
        // Registered in the composite before submission, so a dispose() of the scheduler also
        // reaches a task whose future is not yet set.
        disposables.add(scheduledRunnable);
        try
        {
            // submit queues the task for immediate execution and takes no delay. The resulting
            // future is handed to the ScheduledRunnable.
            scheduledRunnable.setFuture(executor.submit((Callable) scheduledRunnable));
            return scheduledRunnable;
        }
        catch (RejectedExecutionException e)
        {
            // A rejected task disposes the whole scheduler, reports the error and returns the
            // empty disposable instead of the runnable.
            dispose();
            Utf8Processor.reportUnhandledError(e);
            return EmptyDisposable.INSTANCE;
        }
    }

    @Override
    public final void dispose()
    {
        // Guarded so that only the first call disposes the composite, and later calls do nothing.
        if (!disposed)
        {
            disposed = true;
            disposables.dispose();
        }
    }

    @Override
    public final boolean isDisposed()
    {
        return disposed;
    }

    public ExecutorScheduler(ScheduledExecutorService scheduledexecutorservice)
    {

        super();
        executor = scheduledexecutorservice;
        disposables = new CompositeDisposable();
    }
}
