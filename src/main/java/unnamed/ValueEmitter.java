package unnamed;

/**
 * Sink a producer uses to push values, then either completion or an error; it can also report
 * disposal.
 */
public interface ValueEmitter {

    /**
     * Signal a normal value.
     * @param value the value to signal
     */
    void onNext(Object value);

    /**
     * Signal a completion.
     */
    void onComplete();

    /**
     * Signal an exception.
     * @param error the throwable to signal
     */
    void onError(Throwable error);

    void setDisposable(zw4 disposable);

    void setCancellable(gy1 cancellable);

    /**
     * Returns true if this emitter has been disposed.
     */
    boolean isDisposed();

}
