/*
 * Builds a static table indexed by Alignment ordinal: START maps to 1, END to 2 and CENTER to 3.
 * Slots for other constants stay 0, as does any constant whose lookup throws NoSuchFieldError.
 */
package unnamed;

/** Maps {@link Alignment} constants to switch case indices. */
public abstract class AlignmentSwitchMap {
    public static final int[] $SwitchMap$unnamed$Alignment = new int[Alignment.values().length];

    static {
        try {
            $SwitchMap$unnamed$Alignment[Alignment.START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$Alignment[Alignment.END.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$Alignment[Alignment.CENTER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
