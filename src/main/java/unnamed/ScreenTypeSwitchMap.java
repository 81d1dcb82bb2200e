/*
 * Maps each ScreenType ordinal to a switch case number: Conversations is 1, and every other
 * constant stays 0.
 */
package unnamed;

public abstract class ScreenTypeSwitchMap {
    public static final int[] $SwitchMap$unnamed$ScreenType;

    static {
        int[] map = new int[ScreenType.values().length];
        try {
            map[ScreenType.Conversations.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$ScreenType = map;
    }
}
