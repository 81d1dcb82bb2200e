/*
 * Font family marker whose string form names the default family.
 */
package unnamed;

public final class DefaultFontFamily extends b0f {
    @Override
    public final String toString() {
        return "FontFamily.Default";
    }
}
