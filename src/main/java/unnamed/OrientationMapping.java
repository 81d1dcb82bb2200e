package unnamed;

public abstract class OrientationMapping {
    public static final int[] $SwitchMap$unnamed$LayoutOrientation;

    static {
        int[] mapping = new int[LayoutOrientation.values().length];
        try {
            mapping[LayoutOrientation.Vertical.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            mapping[LayoutOrientation.Horizontal.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$unnamed$LayoutOrientation = mapping;
    }
}
