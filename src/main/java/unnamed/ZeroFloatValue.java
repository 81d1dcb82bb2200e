/*
 * Stateless value type: any two instances are equal, and the fixed hashCode keeps that consistent
 * with equals.
 */
package unnamed;

public final class ZeroFloatValue {


    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || ZeroFloatValue.class != o.getClass()) {
            return false;
        }
        ZeroFloatValue that = (ZeroFloatValue) o;
        // Comparing 0.0f with itself always yields 0, so an instance of this class always matches.
        return Float.compare(0.0f, 0.0f) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.floatToIntBits(0.0f) + 16337;
    }
}
