package unnamed;

/**
 * Stateless: every instance equals every other and all share one hash code.
 */
public final class ZeroFloatValue {

    @Override
    public final boolean equals(Object object) {
        Class<?> clazz;
        if (this == object) {
            return true;
        }
        if (object == null || ((clazz = object.getClass()) != ZeroFloatValue.class)) {
            return false;
        }
        ZeroFloatValue other = (ZeroFloatValue) object;
        return Float.compare(0.0f, 0.0f) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.floatToIntBits(0.0f) + 16337;
    }
}
