/*
 * Two compile-time int constants, 5 and 4, so callers inline their values when they are compiled.
 */
package unnamed;

public abstract class LayoutConstants {
    public static final LayoutConstantsCompanion companion = new LayoutConstantsCompanion(null);
    public static final int maxVisibleItems = 5;
    public static final int minVisibleItems = 4;
}
