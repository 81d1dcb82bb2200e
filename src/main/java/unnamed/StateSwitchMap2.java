/*
 * Lookup table from each OpenState ordinal to a switch case number: OPEN maps to 1, CLOSED to 2,
 * and any other constant to 0.
 */
package unnamed;

public abstract class StateSwitchMap2 {
    public static final int[] $SwitchMap$unnamed$OpenState = new int[OpenState.values().length];

    static {
        try {
            $SwitchMap$unnamed$OpenState[OpenState.OPEN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$OpenState[OpenState.CLOSED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
