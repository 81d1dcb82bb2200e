/*
 * Wraps a dispatcher and one item in a Runnable, so the dispatch can be posted and run later. Each
 * variant calls dispatch with the stored item.
 */
package unnamed;

public final class ActionRunnable5 implements Runnable {
    public final int variant;
    public final ResultDispatcher dispatcher;
    public final DispatchItem item;

    public ActionRunnable5(ResultDispatcher resultDispatcher, DispatchItem dispatchItem, int variant) {
        this.variant = variant;
        this.dispatcher = resultDispatcher;
        this.item = dispatchItem;
    }

    @Override
    public final void run() {
        // Both branches make the same call, so the variant value does not change what runs.
        switch (this.variant) {
            case 0:
                this.dispatcher.dispatch(this.item);
                return;
            default:
                this.dispatcher.dispatch(this.item);
                return;
        }
    }
}
