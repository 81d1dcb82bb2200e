/*
 * Tasks are queued under the queue's lock, and the one shared QueueWorker is handed to the
 * delegate only when no worker is running or queued. On submission runState moves from IDLE to
 * QUEUING. It becomes QUEUED once the delegate accepts the worker, unless sequence changed in the
 * meantime.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

/**
 * Executor ensuring that all Runnables submitted are executed in order, using the provided
 * Executor, and serially such that no two will ever be running at the same time.
 */
public final class SequentialExecutor implements Executor {
    public static final LazyLogger logger =
            new LazyLogger(SequentialExecutor.class);

    public final Executor delegate;
    public final ArrayDeque queue = new ArrayDeque<>();

    public WorkerRunningState runState = WorkerRunningState.IDLE;
    /**
     * Snapshot before delegating; runState becomes QUEUED only if the value is unchanged
     * afterwards.
     */
    public long sequence = 0;
    public final QueueWorker workerRunnable = new QueueWorker(this, 0);

    public SequentialExecutor(Executor delegate) {
        this.delegate = delegate;
    }

    @Override
    public void execute(Runnable task) {
        task.getClass();
        long oldRunCounter;
        TaskWrapper submittedTask = new TaskWrapper(task, 2);
        synchronized (queue) {
            // While a worker is running or queued, the task is only appended and no new worker is
            // submitted.
            if (runState == WorkerRunningState.RUNNING || runState == WorkerRunningState.QUEUED) {
                queue.add(task);
                return;
            }
            oldRunCounter = sequence;
            queue.add(submittedTask);
            runState = WorkerRunningState.QUEUING;
        }
        try {
            delegate.execute(workerRunnable);
        } catch (Throwable t) {
            synchronized (queue) {
                boolean removed = false;
                boolean stillQueuing = (runState == WorkerRunningState.IDLE
                        || runState == WorkerRunningState.QUEUING);
                if (stillQueuing && queue.removeLastOccurrence(submittedTask)) {
                    removed = true;
                }
                if (removed || !(t instanceof RejectedExecutionException)) {
                    throw t;
                }
                return;
            }
        }
        if (runState != WorkerRunningState.QUEUING) {

            return;
        }
        synchronized (queue) {
            if (sequence == oldRunCounter && runState == WorkerRunningState.QUEUING) {
                runState = WorkerRunningState.QUEUED;
            }
        }

    }

    @Override
    public String toString() {
        return "SequentialExecutor@" + System.identityHashCode(this) + "{" + delegate + "}";
    }
}
