/*
 * Maps ordinals of mb8 and ob8 to fixed case numbers starting at 1, so a switch can branch on an
 * array lookup. Constants that are not listed stay 0.
 */
package unnamed;

public abstract class MeasureStateSwitchMap {
    public static final int[] $SwitchMap$unnamed$mb8;
    public static final int[] $SwitchMap$unnamed$ob8;

    static {
        int[] layoutStates = new int[mb8.values().length];
        try {
            // If LookaheadMeasuring has ordinal 3, layoutStates[3] becomes 1, and the
            // NoSuchFieldError guard lets initialisation continue if the constant is absent.
            layoutStates[mb8.LookaheadMeasuring.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            layoutStates[mb8.Measuring.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            layoutStates[mb8.LayingOut.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            layoutStates[mb8.LookaheadLayingOut.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$mb8 = layoutStates;
        int[] usages = new int[ob8.values().length];
        try {
            usages[ob8.InMeasureBlock.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            usages[ob8.InLayoutBlock.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$ob8 = usages;
    }
}
