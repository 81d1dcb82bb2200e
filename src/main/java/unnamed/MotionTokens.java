/*
 * Shared constants created once at class load: three easings, each built from four float
 * arguments, and a spacing converter built with 8.
 */
package unnamed;

public abstract class MotionTokens {
    public static final Easing2 fastOutSlowInEasing = new Easing2(0.4f, 0.0f, 0.2f, 1.0f);
    public static final Easing2 linearOutSlowInEasing = new Easing2(0.0f, 0.0f, 0.2f, 1.0f);
    public static final Easing2 fastOutLinearInEasing = new Easing2(0.4f, 0.0f, 1.0f, 1.0f);
    public static final CursorStringConverter defaultSpacing = new CursorStringConverter(8);
}
