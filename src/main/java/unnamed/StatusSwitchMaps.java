/*
 * Builds lookup tables from enum ordinal to case number, 1 to 5 for ResultStatus and 1 to 2 for
 * ProgressState. Each array is sized to the enum's runtime value count. A constant that is missing
 * raises NoSuchFieldError, which is caught so that only its own slot is skipped.
 */
package unnamed;

public abstract class StatusSwitchMaps {
    public static final int[] $SwitchMap$unnamed$ResultStatus;
    public static final int[] $SwitchMap$unnamed$ProgressState;

    static {
        // Slots that are not set stay 0, a value none of the entries uses.
        int[] statusMap = new int[ResultStatus.values().length];
        try {
            statusMap[ResultStatus.Success.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[ResultStatus.Warning.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[ResultStatus.Failure.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[ResultStatus.NotCompleted.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[ResultStatus.Loading.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$ResultStatus = statusMap;
        int[] progressMap = new int[ProgressState.values().length];
        try {
            progressMap[ProgressState.STARTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            progressMap[ProgressState.NOT_STARTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$ProgressState = progressMap;
    }
}
