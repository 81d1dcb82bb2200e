/*
 * Provides one shared measure scope with fixed values: an unspecified packed size, left-to-right
 * direction, and a density whose two factors are both 1.0. The getters return these static fields
 * and never compute anything.
 */
package unnamed;

public final class DefaultDensityScope implements MeasureScope2 {
    public static final DefaultDensityScope instance;
    public static final SimpleDensity density;
    public static final long unspecifiedSize;
    public static final LayoutDirection layoutDirection;

    @Override
    public final long getPackedSize() {
        return unspecifiedSize;
    }

    @Override
    public final Density2 getDensity() {
        return density;
    }

    @Override
    public final LayoutDirection getLayoutDirection() {
        return layoutDirection;
    }

    static {
        // The instance is assigned before the other fields are set, but every getter reads the
        // static fields rather than instance state.
        DefaultDensityScope defaultDensityScope = new DefaultDensityScope();
        instance = defaultDensityScope;
        unspecifiedSize = CanvasSize.Companion.getUnspecified_NH_jbRc();
        layoutDirection = LayoutDirection.Ltr;
        density = new SimpleDensity(1.0F, 1.0F);
    }
}
