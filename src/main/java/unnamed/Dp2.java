/*
 * Wraps a float as a comparable dp value. compareTo, equals and floatEquals all use Float.compare,
 * so NaN equals NaN while 0.0 and -0.0 differ. hashCode uses floatToIntBits, which matches that
 * rule.
 */
package unnamed;

public final class Dp2 implements Comparable {
    public static final DpDefaults Companion;
    public static final float Infinity;
    public static final float Unspecified;

    public final float value;

    public Dp2(float value) {
        this.value = value;
    }

    public static final boolean floatEquals(float a, float b) {
        int x = Float.compare(a, b);
        return x == 0;
    }

    public static String toDpString(float value) {
        // Unspecified is NaN, so it prints as Dp.Unspecified; any other value prints with a
        // suffix, for example 1.5 gives 1.5.dp.
        if (Float.isNaN(value)) {
            return "Dp.Unspecified";
        }
        return value + ".dp";
    }

    @Override
    public final int compareTo(Object obj) {
        // A non-Dp2 argument throws ClassCastException.
        float other = ((Dp2) obj).value;
        return Float.compare(this.value, other);
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof Dp2)) return false;
        float v = this.value;
        float o = ((Dp2) obj).value;
        int x = Float.compare(v, o);
        return x == 0;
    }

    @Override
    public final int hashCode() {
        return Float.floatToIntBits(value);
    }

    @Override
    public final String toString() {
        return toDpString(value);
    }

    static {
        Companion = new DpDefaults(null);
        Infinity = Float.POSITIVE_INFINITY;
        Unspecified = Float.NaN;
    }
}
