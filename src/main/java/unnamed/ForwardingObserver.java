/*
 * Relays each onNext, onError and onComplete signal straight to a downstream subscriber. It tracks
 * two disposables: the upstream one from onSubscribe, and a second one stored in this object
 * itself through setDisposable.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class ForwardingObserver extends AtomicReference<Disposable> implements Subscriber2, Disposable {

    /**
     * Needed because AtomicReference is Serializable.
     */
    private static final long serialVersionUID = 8094547886072529208L;

    final Subscriber2 downstream;

    final AtomicReference<Disposable> upstream;

    public ForwardingObserver(Subscriber2 subscriber2) {
        this.downstream = subscriber2;
        this.upstream = new AtomicReference<>();
    }

    @Override
    public void dispose() {
        // Disposes the upstream reference before the one held by this object.
        DisposableHelper.dispose(this.upstream);
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed() {
        // Checks only the reference held by this object, not the upstream field.
        return DisposableHelper.isDisposed(get());
    }

    @Override
    public void onComplete() {
        this.downstream.onComplete();
    }

    @Override
    public void onError(Throwable th) {
        this.downstream.onError(th);
    }

    @Override
    public void onNext(Object obj) {
        this.downstream.onNext(obj);
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        DisposableHelper.setOnce(this.upstream, disposable);
    }

    public void setDisposable(Disposable disposable) {
        DisposableHelper.setOnce(this, disposable);
    }
}
