/*
 * Two ordinal lookup tables for switches: ClipShapeMode constants map to 1 through 4 and ShapeKind
 * constants to 1 and 2. Each entry sits in its own NoSuchFieldError guard, so a constant absent at
 * run time leaves a 0 instead of stopping class initialization.
 */
package unnamed;

public abstract class ShapeSwitchMap {
    public static final int[] $SwitchMap$unnamed$ClipShapeMode;
    public static final int[] $SwitchMap$unnamed$ShapeKind;

    static {
        int[] is = new int[ClipShapeMode.values().length];
        try {
            is[ClipShapeMode.RECTANGLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[ClipShapeMode.RECTANGLE_VERTICAL_ONLY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[ClipShapeMode.RECTANGLE_HORIZONTAL_ONLY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[ClipShapeMode.OVAL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$ClipShapeMode = is;
        // A separate table; OVAL and RECTANGLE here are the ShapeKind constants, numbered
        // independently of ClipShapeMode.
        int[] is1 = new int[ShapeKind.values().length];
        try {
            is1[ShapeKind.OVAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is1[ShapeKind.RECTANGLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$ShapeKind = is1;
    }
}
