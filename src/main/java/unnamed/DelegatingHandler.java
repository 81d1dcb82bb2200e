/*
 * Holds an EventPayload as a PayloadHandler and adds no behaviour of its own.
 */
package unnamed;

public final class DelegatingHandler implements PayloadHandler {
    public final EventPayload delegate;

    public DelegatingHandler(EventPayload delegate) {
        this.delegate = delegate;
    }
}
