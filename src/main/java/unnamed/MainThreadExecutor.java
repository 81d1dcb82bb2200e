/*
 * Wraps an ExecutorService in a QueuedExecutor, exposes it as a coroutine dispatcher, and keeps a
 * main-looper Handler and poster. execute hands work to the queued executor, not to the main
 * thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;

public final class MainThreadExecutor implements BackgroundTaskRunner {
  public final QueuedExecutor executor;
  public final CoroutineDispatcherRef dispatcher;
  public final Handler mainHandler = new Handler(Looper.getMainLooper());
  public final MainThreadPoster mainThreadRunner = new MainThreadPoster(this);

    public MainThreadExecutor(ExecutorService aExecutorService) {
        super();
      this.executor = new QueuedExecutor(aExecutorService, 0);
      this.dispatcher = CallbackBase.asDispatcher(this.executor);
    }
    public final void execute(Runnable aRunnable) {
      this.executor.execute(aRunnable);
   }
}
