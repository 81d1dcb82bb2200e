/*
 * Maps each FocusNodeState ordinal to a switch label, from Active 1 to Inactive 4; any other
 * constant keeps 0. Each lookup has its own try, so a constant missing at run time leaves only its
 * slot at 0.
 */
package unnamed;

public abstract class FocusStateSwitchMap {
    public static final int[] $SwitchMap$unnamed$FocusNodeState;

    static {
        int[] is = new int[FocusNodeState.values().length];
        try {
            is[FocusNodeState.Active.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[FocusNodeState.Captured.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[FocusNodeState.ActiveParent.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[FocusNodeState.Inactive.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$FocusNodeState = is;
    }
}
