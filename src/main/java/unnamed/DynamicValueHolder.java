/*
 * Wraps a mutable state object as a computed value that ignores the composition-local map and
 * reads the state's current value on every resolve. Equality and hashing delegate to the wrapped
 * state, so two holders of equal states compare equal.
 */
package unnamed;

public final class DynamicValueHolder implements ComputedValue {
    public final MutableStatePolicyParcel state;

    public DynamicValueHolder(MutableStatePolicyParcel val) {
        this.state = val;
    }

    @Override
    public final Object resolve(CompositionLocalMap current) {
        return this.state.getValue();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof DynamicValueHolder) && this.state.equals(((DynamicValueHolder) other).state);
    }

    @Override
    public final int hashCode() {
        return this.state.hashCode();
    }

    @Override
    public final String toString() {
        return "DynamicValueHolder(state=" + this.state + ')';
    }
}
