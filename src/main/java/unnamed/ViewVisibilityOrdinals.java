/*
 * Maps each ViewVisibility ordinal to a case number from 1 to 4 for switch statements. Each entry
 * is guarded, so a constant missing at runtime leaves only its own slot at 0 instead of failing
 * class loading.
 */
package unnamed;

public abstract class ViewVisibilityOrdinals {
    public static final int[] $SwitchMap$unnamed$ViewVisibility;

    static {
        int[] ordinals = new int[ViewVisibility.values().length];
        try {
            ordinals[ViewVisibility.REMOVED.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[ViewVisibility.VISIBLE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[ViewVisibility.GONE.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[ViewVisibility.INVISIBLE.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$unnamed$ViewVisibility = ordinals;
    }
}
