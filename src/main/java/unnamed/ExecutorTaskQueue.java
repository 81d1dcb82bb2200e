/*
 * Holds the state for a queue of tasks run through a TaskScheduler: pending QueuedTask entries
 * with room for 16, a lock, a listener and a draining flag.
 */
package unnamed;

public final class ExecutorTaskQueue {
    public final GrowableArray pendingTasks;
    public final TaskScheduler scheduler;
    public final Callback2 listener;
    public final Object lock;
    public boolean isDraining;

    public ExecutorTaskQueue(final TaskScheduler scheduler, final Callback2 listener) {
        this.scheduler = scheduler;
        this.listener = listener;
        this.lock = new Object();
        this.pendingTasks = new GrowableArray(new QueuedTask[16]);
    }
}
