/*
 * Builds, when the class loads, a table indexed by EdgePosition ordinal that maps each listed
 * constant to a fixed case number, from 1 for Top to 8 for BottomRight. Any constant not assigned
 * here keeps the array default of 0.
 */
package unnamed;

public abstract class EdgeSwitchMap {
    public static final int[] $SwitchMap$unnamed$EdgePosition;

    static {
        int[] ordinals = new int[EdgePosition.values().length];
        // Each assignment is guarded on its own, so a constant missing at run time
        // (NoSuchFieldError) leaves its slot at 0 without stopping the rest.
        try {
            ordinals[EdgePosition.Top.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[EdgePosition.Bottom.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[EdgePosition.Left.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[EdgePosition.Right.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[EdgePosition.TopLeft.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[EdgePosition.TopRight.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[EdgePosition.BottomLeft.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[EdgePosition.BottomRight.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$EdgePosition = ordinals;
    }
}
