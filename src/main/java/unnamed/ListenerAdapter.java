/*
 * Callback handler bound to one listener id fixed at construction. Each public callback forwards
 * to a matching private handler, passing the stored listenerId in place of the id it received.
 */
package unnamed;

public final class ListenerAdapter extends CallbackHandler {
    public final int listenerId;

    public ListenerAdapter(int n) {
        super();
        this.listenerId = n;
    }

    // The callbacks are deliberately ignored.
    private final void handleStatus(int n) {
    }

    private final void handleEvent(int n, CallbackEvent event) {
    }

    private final void handleResult(int n, CallbackResult result) {
    }

    @Override
    public void onStatus(int n) {
        // The incoming n is dropped here, and likewise in the other two callbacks.
        this.handleStatus(this.listenerId);
    }

    @Override
    public void onEvent(int n, CallbackEvent event) {
        this.handleEvent(this.listenerId, event);
    }

    @Override
    public void onResult(int n, CallbackResult result) {
        this.handleResult(this.listenerId, result);
    }
}
