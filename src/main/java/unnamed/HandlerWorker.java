/*
 * Runs tasks on an Android Handler and tags each posted message with this worker, so dispose can
 * cancel all pending work at once. Once disposed, it refuses new work.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class HandlerWorker extends Worker {
    public final Handler handler;
    public volatile boolean disposed;

    public HandlerWorker(Handler handler) {
        this.handler = handler;
    }

    @Override
    public final Disposable schedule(Runnable runnable, TimeUnit timeUnit) {
        // Always posted without delay; the given unit is not used.
        TimeUnit delayUnit = TimeUnit.NANOSECONDS;
        Objects.requireNonNull(delayUnit, "unit == null");
        // Checked both before and after posting, because dispose may run on another thread in
        // between; a task posted after disposal is removed again.
        if (this.disposed) {
            return EmptyDisposable.INSTANCE;
        }
        ScheduledRunnable scheduled = new ScheduledRunnable(this.handler, runnable);
        Message obtain = Message.obtain(this.handler, scheduled);
        // Uses this worker as the message token, so removeCallbacksAndMessages(this) in dispose
        // finds the message.
        obtain.obj = this;
        this.handler.sendMessageDelayed(obtain, delayUnit.toMillis(0L));
        if (!this.disposed) {
            return scheduled;
        }
        this.handler.removeCallbacks(scheduled);
        return EmptyDisposable.INSTANCE;
    }

    @Override
    public final void dispose() {
        this.disposed = true;
        this.handler.removeCallbacksAndMessages(this);
    }

    @Override
    public final boolean isDisposed() {
        return this.disposed;
    }
}
