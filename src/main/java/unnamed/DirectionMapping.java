/*
 * Lookup table from each EdgeSides ordinal to a case number from 1 to 4; the slot of any other
 * constant stays 0.
 */
package unnamed;

// Maps EdgeSides constants to their switch case indices
public abstract class DirectionMapping {

    public static final int[] $SwitchMap$unnamed$EdgeSides = new int[EdgeSides.values().length];

    static {
        // Each assignment sits in its own try, so a NoSuchFieldError for one constant leaves only
        // that slot at 0.
        try {
            $SwitchMap$unnamed$EdgeSides[EdgeSides.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$EdgeSides[EdgeSides.LEFT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$EdgeSides[EdgeSides.RIGHT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$EdgeSides[EdgeSides.BOTH.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
