package unnamed;

public abstract class LayoutDirectionMap {
    public static final int[] $SwitchMap$unnamed$WritingDirection;

    static {
        int[] is = new int[WritingDirection.values().length];
        try {
            is[WritingDirection.Ltr.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[WritingDirection.Rtl.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$WritingDirection = is;
    }
}
