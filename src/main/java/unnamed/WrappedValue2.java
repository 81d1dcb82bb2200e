/*
 * An immutable holder of one WrappedType reference, set once at construction.
 */
package unnamed;

public final class WrappedValue2 {
    public final WrappedType delegate;

    public WrappedValue2(WrappedType wrappedType) {
        this.delegate = wrappedType;
    }
}
