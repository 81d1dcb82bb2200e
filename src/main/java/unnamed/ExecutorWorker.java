/*
 * Serial worker that runs queued tasks one after another on a given executor. enqueue offers a
 * wrapped task and bumps the wip counter, and only the call that raises wip from 0 submits this
 * worker to the executor. run() then drains the queue until wip falls back to 0. dispose sets the
 * shared disposed flag, which makes enqueue drop tasks and makes the drain discard what is left.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class ExecutorWorker extends WorkerBase implements Runnable {
    public final Executor executor;
    public volatile boolean disposed;
    public final PathDataParser queue;
    /**
     * Counts tasks announced but not yet settled by the drain; only the caller that moves it from
     * 0 schedules a drain.
     */
    public final AtomicInteger wip;
    public final HandleGroup tasks;

    public ExecutorWorker(Executor executor) {
        AtomicInteger atomicInteger = new AtomicInteger();
        this.wip = atomicInteger;
        this.tasks = new HandleGroup();
        this.executor = executor;
        this.queue = new PathDataParser(4);
    }

    @Override
    public final TaskHandle enqueue(Runnable runnable) {
        // After dispose, new tasks are dropped and an empty handle is returned.
        if (this.disposed) {
            return EmptyHandle.INSTANCE;
        }
        QueuedRunnable queuedRunnable = new QueuedRunnable(runnable);
        this.queue.offer(queuedRunnable);
        // Later calls that find wip above 0 only leave their task in the queue for the drain that
        // is already scheduled.
        if (this.wip.getAndIncrement() == 0) {
            try {
                this.executor.execute(this);
                return queuedRunnable;
            } catch (RejectedExecutionException e) {
                this.disposed = true;
                this.queue.clear();
                Utf8Processor.reportUnhandledError(e);
                return EmptyHandle.INSTANCE;
            }
        }
        return queuedRunnable;
    }

    @Override
    public final TaskHandle enqueueDelayed(Runnable runnable, TimeUnit timeUnit) {
        TimeUnit unit = TimeUnit.NANOSECONDS;
        return enqueue(runnable);
    }

    @Override
    public final void dispose() {
        if (!this.disposed) {
            this.disposed = true;
            this.tasks.dispose();
            // Incrementing wip here stops a concurrent enqueue from scheduling; the queue is
            // cleared here only when no drain holds wip, otherwise the drain clears it when it
            // sees disposed.
            if (this.wip.getAndIncrement() == 0) {
                this.queue.clear();
            }
        }
    }

    @Override
    public final boolean isDisposed() {
        return this.disposed;
    }

    // Drains the queue until it is empty and no further work was announced.
    @Override
    public final void run() {
        PathDataParser queue = this.queue;
        // i is the count this pass settles. Example: two enqueues before the drain starts leave
        // wip at 2; after both tasks run, the first empty poll subtracts 1, leaving 1, so polling
        // resumes and the next empty poll subtracts 1 to reach 0.
        int i = 1;
        outer:
        while (!this.disposed) {
            do {
                Runnable runnable = (Runnable) queue.poll();
                if (runnable != null) {
                    runnable.run();
                } else if (this.disposed) {
                    queue.clear();
                    return;
                } else {
                    // This subtracts the value seen on the previous pass; a nonzero result means
                    // more tasks were announced meanwhile, so polling starts again with that
                    // count.
                    i = this.wip.addAndGet(-i);
                    if (i == 0) {
                        return;
                    }
                    continue outer;
                }
            } while (!this.disposed);
            // Reaching here means disposed was set during the drain, so the remaining tasks are
            // discarded without running.
            queue.clear();
            return;
        }
        queue.clear();
    }

}
