/*
 * Runs submitted tasks on a ThreadPoolExecutor that starts with one thread and an unbounded queue,
 * and lets callers resize it to one thread per distinct entry of an is1 value. The lock covers
 * replacing and reading the executor field, so execute never submits to a pool while it is being
 * swapped. Resizing runs outside the lock on the pool captured under it.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class AdjustableSerialExecutor implements Executor {
   public static final pl0 DEFAULT_THREAD_FACTORY;
   public ThreadPoolExecutor executor;
   public final Object lock = new Object();

   static {
      DEFAULT_THREAD_FACTORY = new pl0(1);
   }

   public AdjustableSerialExecutor() {
      ThreadPoolExecutor initial = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(), DEFAULT_THREAD_FACTORY);
      initial.setRejectedExecutionHandler(new qv1());
      this.executor = initial;
   }

   @Override
   public final void execute(Runnable runnable) {
      synchronized(this.lock) {
         this.executor.execute(runnable);
      }
   }

   public final void updateConcurrency(is1 consumers) {
      ThreadPoolExecutor current;
      synchronized(this.lock) {
         // A shut-down pool cannot take tasks, so it is swapped for a fresh single-thread pool
         // before resizing. Later execute calls then reach a live pool.
         if (this.executor.isShutdown()) {
            ThreadPoolExecutor replacement = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(), DEFAULT_THREAD_FACTORY);
            replacement.setRejectedExecutionHandler(new qv1());
            this.executor = replacement;
         }

         current = this.executor;
      }

      // One thread per distinct entry, at least one
      int poolSize = Math.max(1, new LinkedHashSet(consumers.f).size());
      // ThreadPoolExecutor refuses a maximum below the core size, so when shrinking the core is
      // lowered first. For example, going from 4 to 2 sets core 2, then max 2, then core 2 again.
      // When growing from 1 to 3, max becomes 3 before core.
      if (poolSize < current.getCorePoolSize()) {
         current.setCorePoolSize(poolSize);
      }
      current.setMaximumPoolSize(poolSize);
      current.setCorePoolSize(poolSize);
   }
}
