/*
 * Holds one element by passing it straight to the FragmentRef constructor.
 */
package unnamed;

public final class WrappedValue extends FragmentRef {
    public WrappedValue(Object element) {
        super(element);
    }
}
