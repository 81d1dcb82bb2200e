/*
 * Runs listener notifications on a chosen executor. One constructor takes a task executor and
 * builds the listener key with the fixed string "GetCurrentLocation". The other builds a
 * LooperExecutor from a Looper and uses a caller-given, non-empty key string. notifyListener wraps
 * the notifier in a task and hands it to that executor, so delivery happens there and not on the
 * caller's thread.
 */
package unnamed;

import android.os.Looper;

import java.util.concurrent.Executor;

public final class LocationTaskDispatcher {
    public final Executor executor;
    /**
     * Volatile, so a change made on one thread is seen by the executor thread that runs the
     * notification task.
     */
    public volatile Object listener;
    public volatile IdentityKey listenerKey;

    public LocationTaskDispatcher(TaskExecutor taskExecutor, LocationCallbackTarget target) {
        CommonUtils3.checkNotNull(taskExecutor, "Executor must not be null");
        this.executor = taskExecutor;
        this.listener = target;
        CommonUtils3.checkNotEmpty("GetCurrentLocation");
        this.listenerKey = new IdentityKey(target, "GetCurrentLocation");
    }

    public LocationTaskDispatcher(Looper looper, ListenerTarget listenerTarget, String str) {
        this.executor = new LooperExecutor(looper);
        this.listener = listenerTarget;
        CommonUtils3.checkNotEmpty(str);
        this.listenerKey = new IdentityKey(listenerTarget, str);
    }

    public final void notifyListener(ListenerNotifier notifier) {
        SwitchRunnable task = new SwitchRunnable(this, 10, notifier, false);
        this.executor.execute(task);
    }
}
