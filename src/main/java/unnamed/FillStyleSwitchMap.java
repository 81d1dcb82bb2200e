package unnamed;

public abstract class FillStyleSwitchMap {
    /**
     * Maps enum ordinals to labels 1 and 2. Unmapped entries stay 0, so a switch over this falls
     * to its default.
     */
    public static final int[] $SwitchMap$unnamed$FillStyle;

    static {
        int[] ordinals = new int[FillStyle.values().length];
        try {
            ordinals[FillStyle.Filled.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
            // Constant absent at runtime; leave it unmapped.
        }
        try {
            ordinals[FillStyle.Outlined.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
            // Constant absent at runtime; leave it unmapped.
        }
        $SwitchMap$unnamed$FillStyle = ordinals;
    }
}
