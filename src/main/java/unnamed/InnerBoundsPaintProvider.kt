/*
 * Returns the Paint held in LayoutBoundsWrapper. Only this class can construct instances.
 */
package unnamed

public class InnerBoundsPaintProvider private constructor() {
    public fun getInnerBoundsPaint(): Paint = LayoutBoundsWrapper.innerBoundsPaint
}
