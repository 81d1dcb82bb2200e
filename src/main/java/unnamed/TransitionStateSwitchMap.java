/*
 * Maps EnterExitPhase ordinals to fixed case numbers 1 to 3 for switch statements. If a constant
 * is missing at run time, the NoSuchFieldError is caught and its slot stays 0.
 */
package unnamed;

public abstract class TransitionStateSwitchMap
{
    public static final int[] $SwitchMap$unnamed$EnterExitPhase;
    
    static {
        int[] map = new int[EnterExitPhase.values().length];
        try {
            map[EnterExitPhase.Visible.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[EnterExitPhase.PreEnter.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[EnterExitPhase.PostExit.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$unnamed$EnterExitPhase = map;
    }
}
