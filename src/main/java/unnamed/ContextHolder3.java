/*
 * Wraps a single ContextDelegate that is fixed at construction.
 */
package unnamed;

public final class ContextHolder3 {
    public final ContextDelegate delegate;

    public ContextHolder3(ContextDelegate delegate) {
        super();
        this.delegate = delegate;
    }
}
