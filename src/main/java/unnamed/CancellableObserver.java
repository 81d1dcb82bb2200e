/*
 * Wraps a downstream Subscriber. The upstream Disposable received in onSubscribe is kept in this
 * AtomicReference, while success, error and completion pass straight through to the downstream
 * unchanged. Disposing clears that reference and also disposes an internal TaskDisposable.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class CancellableObserver extends AtomicReference implements Subscriber, Disposable {
    private static final long serialVersionUID = 8571289934935992137L;
    final Subscriber downstream;
    final TaskDisposable task;

    public CancellableObserver(Subscriber downstream) {
        this.downstream = downstream;
        this.task = new TaskDisposable();
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
        this.task.dispose();
    }

    @Override
    public boolean isDisposed() {
        // Reports disposal from the stored reference only; the TaskDisposable's state is not
        // consulted.
        return DisposableHelper.isDisposed((Disposable) this.get());
    }

    @Override
    public void onComplete() {
        this.downstream.onComplete();
    }

    @Override
    public void onError(Throwable error) {
        this.downstream.onError(error);
    }

    @Override
    public void onSubscribe(Disposable d) {
        DisposableHelper.setOnce(this, d);
    }

    @Override
    public void onSuccess(Object t) {
        this.downstream.onSuccess(t);
    }
}
