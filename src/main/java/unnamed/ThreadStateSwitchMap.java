/*
 * Maps each WorkerState ordinal to a fixed case number from 1 to 5, so switches keep working if
 * the enum order changes. A constant missing at run time leaves its slot at 0 without failing
 * initialization.
 */
package unnamed;

public abstract class ThreadStateSwitchMap {
    public static final int[] $SwitchMap$unnamed$WorkerState;

    static {
        int[] mapping = new int[WorkerState.values().length];
        try {
            mapping[WorkerState.PARKING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[WorkerState.BLOCKING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[WorkerState.CPU_ACQUIRED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[WorkerState.DORMANT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[WorkerState.TERMINATED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$WorkerState = mapping;
    }
}
