/*
 * Maps the ordinals of three WaveFormPosition constants to case numbers 1 to 3 so a switch
 * statement can branch on them; every other constant keeps 0.
 */
package unnamed;

public abstract class ConflictPositionSwitchMaps {
    public static final int[] $SwitchMap$unnamed$WaveFormPosition = new int[WaveFormPosition.values().length];

    static {
        // A swallowed NoSuchFieldError leaves that slot 0 instead of failing class initialization.
        try {
            $SwitchMap$unnamed$WaveFormPosition[WaveFormPosition.OUT_IN_IN_POSITION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$WaveFormPosition[WaveFormPosition.IN_IN_OUT_POSITION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$WaveFormPosition[WaveFormPosition.NO_CONFLICT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
