/*
 * Maps each LifecycleEventKind ordinal to a fixed case number from 1 to 7, so switch statements on
 * the enum do not depend on its declaration order. Each assignment has its own try block. A
 * constant missing at run time then only leaves its slot at 0 instead of failing class
 * initialization.
 */
package unnamed;

public abstract class LifecycleEventSwitchMap
{
    public static final int[] $SwitchMap$unnamed$LifecycleEventKind;
    
    static {
        int[] map = new int[LifecycleEventKind.values().length];
        try {
            map[LifecycleEventKind.ON_CREATE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[LifecycleEventKind.ON_STOP.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[LifecycleEventKind.ON_START.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[LifecycleEventKind.ON_PAUSE.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[LifecycleEventKind.ON_RESUME.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[LifecycleEventKind.ON_DESTROY.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[LifecycleEventKind.ON_ANY.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$unnamed$LifecycleEventKind = map;
    }
}
