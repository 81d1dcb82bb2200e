/*
 * Feeds Runnables to a delegate Executor through one queue, which also serves as the lock for
 * runState and sequenceNumber. While the state is RUNNING or QUEUED, execute only appends.
 * Otherwise it queues a wrapped task, marks QUEUING and submits the shared runner outside the
 * lock. If submission throws, the task is withdrawn where possible. If it succeeds, QUEUING
 * becomes QUEUED only if sequenceNumber still matches the snapshot.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.logging.Logger;

/**
 * Executor that hands submitted Runnables to the provided Executor through a single queue.
 */
public final class SequentialExecutor2 implements Executor {
  public static final Logger log = Logger.getLogger(SequentialExecutor2.class.getName());

  public final Executor executor;

  public final ArrayDeque<Runnable> queue = new ArrayDeque<>();

  /**
   * execute only reads this; a change between its snapshot and the recheck blocks the promotion to
   * QUEUED.
   */
  public long sequenceNumber = 0L;

  public RunState runState = RunState.IDLE;

  public final Runner runner = new Runner(this, 1);

  public SequentialExecutor2(Executor executor) {
    Checks.checkNotNull(executor);
    this.executor = executor;
  }

  @Override
  public final void execute(Runnable r) {
    Checks.checkNotNull(r);
    long oldSequenceNumber;
    QueuedRunnable task;

    synchronized (queue) {
      // If we're already QUEUED or RUNNING, just add the task.
      if (runState == RunState.RUNNING || runState == RunState.QUEUED) {
        queue.add(r);
        return;
      }
      oldSequenceNumber = sequenceNumber;
      task = new QueuedRunnable(r, 3);
      queue.add(task);
      runState = RunState.QUEUING;
    }

    try {
      // The lock is not held here, so other threads calling execute are not blocked while the
      // delegate accepts or rejects the runner.
      executor.execute(runner);
    } catch (RuntimeException | Error t) {
      synchronized (queue) {
        boolean removed = (runState == RunState.IDLE || runState == RunState.QUEUING)
            && queue.removeLastOccurrence(task);
        // A rejected submission whose task could not be taken back is swallowed.
        if (!(t instanceof RejectedExecutionException) || removed) {
          throw t;
        }
        return;
      }
    }

    if (runState == RunState.QUEUING) {
      synchronized (queue) {
        if (sequenceNumber == oldSequenceNumber && runState == RunState.QUEUING) {
          runState = RunState.QUEUED;
        }
      }
    }
  }

  @Override
  public final String toString() {
    return "SequentialExecutor@" + System.identityHashCode(this) + "{" + executor + "}";
  }
}
