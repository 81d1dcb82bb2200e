/*
 * Cancellable that only stores the CoroutineContextHolder it was given.
 */
package unnamed;

public final class ResultHolder implements Cancellable {

    public final CoroutineContextHolder holder;

    public ResultHolder(CoroutineContextHolder coroutineContextHolder) {
        this.holder = coroutineContextHolder;
    }
}
