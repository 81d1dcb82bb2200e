package unnamed;

public abstract class RippleStyles {
    public static final ConfigurationLocal shape;
    public static final RippleConfig filledStyle;
    public static final RippleConfig outlinedStyle;
    public static final ChangeReordering filledPadding;
    public static final ChangeReordering outlinedPadding;
    public static final ChangeReordering textPadding;

    static {
        ShapeSource shapeSource = ShapeSource.INSTANCE;
        shape = new ConfigurationLocal(shapeSource);
        filledStyle = new RippleConfig(true, Dp2.Companion.getUnspecified_D9Ej5fM(), ColorValue2.Companion.getUnspecified_0d7_KjU());
        outlinedStyle = new RippleConfig(false, Dp2.Companion.getUnspecified_D9Ej5fM(), ColorValue2.Companion.getUnspecified_0d7_KjU());
        filledPadding = new ChangeReordering(0.16f, 0.24f, 0.08f, 0.24f);
        outlinedPadding = new ChangeReordering(0.08f, 0.12f, 0.04f, 0.12f);
        textPadding = new ChangeReordering(0.08f, 0.12f, 0.04f, 0.1f);
    }

    public static final RippleConfig create(boolean z, float f, long j) {
        if (!Dp2.floatEquals(f, Dp2.Companion.getUnspecified_D9Ej5fM()) || !ColorValue2.colorEquals(j, ColorValue2.Companion.getUnspecified_0d7_KjU())) {
            return new RippleConfig(z, f, j);
        }
        if (z) {
            return filledStyle;
        }
        return outlinedStyle;
    }

    // Bits of the mask select the defaults: 1 = bounded, 2 = unspecified size, 4 = unspecified color.
    public static RippleConfig createWithDefaults(float f, int i, long j, boolean z) {
        if ((i & 1) != 0) {
            z = true;
        }
        if ((i & 2) != 0) {
            f = Dp2.Companion.getUnspecified_D9Ej5fM();
        }
        if ((i & 4) != 0) {
            j = ColorValue2.Companion.getUnspecified_0d7_KjU();
        }
        return create(z, f, j);
    }
}
