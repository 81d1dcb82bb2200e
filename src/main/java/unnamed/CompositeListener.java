/*
 * Forwards each a(ea5) call to every wrapped r95 in array order, and an exception from one
 * listener stops the rest.
 */
package unnamed;

public final class CompositeListener implements r95 {
    public final r95[] listeners;

    public CompositeListener(r95[] listeners) {
        this.listeners = listeners;
    }

    @Override
    public final void a(ea5 buffer) {
        for (r95 listener : listeners) {
            listener.a(buffer);
        }
    }
}
