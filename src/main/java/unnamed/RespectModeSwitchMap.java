/*
 * Static table mapping each VisitorBusinessResponsivenessRespectMode ordinal to a case number: 1
 * for RESPECT_PERFORMANCE, 2 for IGNORE and 3 for RESPECT_ALL, with unassigned slots left at 0.
 */
package unnamed;

public abstract class RespectModeSwitchMap {
    public static final int[] $SwitchMap$unnamed$VisitorBusinessResponsivenessRespectMode;

    static {
        int[] iArr = new int[VisitorBusinessResponsivenessRespectMode.values().length];
        // A constant missing at run time leaves only its own slot at 0.
        try {
            iArr[VisitorBusinessResponsivenessRespectMode.RESPECT_PERFORMANCE.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[VisitorBusinessResponsivenessRespectMode.IGNORE.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[VisitorBusinessResponsivenessRespectMode.RESPECT_ALL.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        $SwitchMap$unnamed$VisitorBusinessResponsivenessRespectMode = iArr;
    }
}
