package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class SingleSubscribeOnObserver extends AtomicReference implements SingleObserver, Disposable, Runnable {
    private static final long serialVersionUID = 7000911171163930287L;
    final SingleObserver downstream;
    final TaskDisposable task;
    final Source2 source;

    public SingleSubscribeOnObserver(SingleObserver downstream, Source2 source) {
        this.downstream = downstream;
        this.source = source;
        this.task = new TaskDisposable();
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
        this.task.dispose();
    }

    @Override
    public boolean isDisposed() {
        return DisposableHelper.isDisposed((Disposable) this.get());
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
    public void onSuccess(Object value) {
        this.downstream.onSuccess(value);
    }

    @Override
    public void run() {
        ((AbstractObservableUtils) this.source).subscribe(this);
    }
}
