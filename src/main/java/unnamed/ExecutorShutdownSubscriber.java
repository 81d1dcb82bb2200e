/*
 * Wraps another subscriber and forwards both w, which takes a Throwable, and x, which takes a
 * result, to it. The executor is shut down after either call.
 */
package unnamed;

import java.util.concurrent.ThreadPoolExecutor;

public final class ExecutorShutdownSubscriber extends l6c {
   public final l6c delegate;
   public final ThreadPoolExecutor executor;

   public ExecutorShutdownSubscriber(l6c delegate, ThreadPoolExecutor executor) {
      this.delegate = delegate;
      this.executor = executor;
   }

   @Override
   public final void w(Throwable error) {
      ThreadPoolExecutor executor = this.executor;
      try {
         this.delegate.w(error);
      } finally {
         // Inside finally, so shutdown happens even when the delegate throws; queued tasks still
         // finish but no new ones are accepted.
         executor.shutdown();
      }
   }

   @Override
   public final void x(mwd result) {
      ThreadPoolExecutor executor = this.executor;
      try {
         this.delegate.x(result);
      } finally {
         executor.shutdown();
      }
   }
}
