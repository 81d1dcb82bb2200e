/*
 * Gives access to a density, a layout direction and a size packed into a long.
 */
package unnamed;

public interface MeasureScope2 {
    Density2 getDensity();

    LayoutDirection getLayoutDirection();

    long getPackedSize();
}
