/*
 * Builds a table once at class load that maps each ActivityState ordinal to a switch case. Idle
 * maps to 1 and every other state to 0, and a missing Idle leaves all zeros.
 */
package unnamed;

public abstract class StateSwitchMap {
    public static final int[] $SwitchMap$unnamed$ActivityState;

    static {
        int[] ordinals = new int[ActivityState.values().length];
        try {
            ordinals[ActivityState.Idle.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$ActivityState = ordinals;
    }
}
