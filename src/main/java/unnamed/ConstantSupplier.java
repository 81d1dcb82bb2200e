/*
 * Supplier that returns the object it was built with on every get. Equality and hash code follow
 * the held value, so two suppliers of equal values compare equal. toString writes the value inside
 * Suppliers.ofInstance( ).
 */
package unnamed;

import java.io.Serializable;
import java.util.Arrays;

public final class ConstantSupplier implements Serializable, ValueSupplier {
    final Object value;

    public ConstantSupplier(final Object value) {
        this.value = value;
    }

    @Override
    public final boolean equals(final Object o) {
        if (!(o instanceof ConstantSupplier)) {
            return false;
        }
        final ConstantSupplier constantSupplier = (ConstantSupplier)o;
        return ViewUtils2.equalsNullSafe(this.value, constantSupplier.value);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[] { this.value });
    }

    @Override
    public final String toString() {
        return StringHelpers.concat3("Suppliers.ofInstance(", String.valueOf(this.value), ")");
    }

    @Override
    public final Object get() {
        return this.value;
    }
}
