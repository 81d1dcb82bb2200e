/*
 * Builds lookup tables that turn the ordinals of ConicConversion and SegmentType into case numbers
 * starting at 1, for use by switch statements. Each table is sized to the enum's constant count at
 * run time, and any slot left unassigned keeps 0.
 */
package unnamed;

public abstract class EnumMappings {
    public static final int[] $SwitchMap$unnamed$ConicConversion;
    public static final int[] $SwitchMap$unnamed$SegmentType;

    static {
        int[] conicSwitchMap = new int[ConicConversion.values().length];
        // Each assignment is wrapped on its own, so a constant missing at run time throws
        // NoSuchFieldError and leaves only its own slot at 0, while the remaining slots are still
        // filled.
        try {
            conicSwitchMap[ConicConversion.AsConic.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            conicSwitchMap[ConicConversion.AsQuadratics.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$ConicConversion = conicSwitchMap;
        int[] segmentSwitchMap = new int[SegmentType.values().length];
        try {
            segmentSwitchMap[SegmentType.Move.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            segmentSwitchMap[SegmentType.Line.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            segmentSwitchMap[SegmentType.Quadratic.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            segmentSwitchMap[SegmentType.Conic.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            segmentSwitchMap[SegmentType.Cubic.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$SegmentType = segmentSwitchMap;
    }
}
