/*
 * Passes the wrapped state straight to WrapperBase without adding behaviour.
 */
package unnamed;

public final class SavedStateWrapper extends WrapperBase {
    public SavedStateWrapper(final WrappedState state) {
        super(state);
    }
}
