/*
 * Builds a lookup from DimensionBehavior ordinals to case numbers 1 to 4 for FIXED, WRAP_CONTENT,
 * MATCH_CONSTRAINT and MATCH_PARENT; a constant missing at run time is skipped and its slot stays
 * 0.
 */
package unnamed;

public abstract class DimensionBehaviorMap {
    public static final int[] $SwitchMap$unnamed$DimensionBehavior;

    static {
        int[] map = new int[DimensionBehavior.values().length];
        try {
            map[DimensionBehavior.FIXED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[DimensionBehavior.WRAP_CONTENT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[DimensionBehavior.MATCH_CONSTRAINT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[DimensionBehavior.MATCH_PARENT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$DimensionBehavior = map;
    }
}
