/*
 * Maps each LayoutNodeState ordinal to a switch label: LookaheadMeasuring 1, Measuring 2,
 * LookaheadLayingOut 3, LayingOut 4 and Idle 5. Any other constant keeps 0. Each lookup has its
 * own try, so a constant missing at run time leaves only its slot at 0.
 */
package unnamed;

public abstract class LayoutStateSwitchMap {
    public static final int[] $SwitchMap$unnamed$LayoutNodeState;

    static {
        int[] is = new int[LayoutNodeState.values().length];
        try {
            is[LayoutNodeState.LookaheadMeasuring.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[LayoutNodeState.Measuring.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[LayoutNodeState.LookaheadLayingOut.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[LayoutNodeState.LayingOut.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[LayoutNodeState.Idle.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$LayoutNodeState = is;
    }
}
