/*
 * Lazy integer that uses -1 as its unset marker, so a stored -1 can never be read back as a value.
 */
package unnamed;

import kotlin.Lazy;

public final class IntLazy implements Lazy<Integer> {
    public int value;

    static {
        new UtilityHolder(null);
    }

    @Override
    public final boolean isInitialized() {
        return this.value != -1;
    }

    @Override
    public final String toString() {
        // Returns null rather than text while unset.
        if (this.isInitialized()) {
            return String.valueOf(this.getValue().intValue());
        }
        return null;
    }

    @Override
    public final Integer getValue() {
        // throw null raises a NullPointerException, so reading an unset value fails here.
        if (this.value == -1) {
            throw null;
        }
        int intValue = this.value;
        if (intValue == -1) {
            throw new IllegalStateException((String) null);
        }
        return intValue;
    }
}
