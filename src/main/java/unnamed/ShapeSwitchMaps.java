/*
 * Builds two ordinal lookup tables, for PredefinedShape with eight cases and Side with nine. Each
 * maps a listed constant's ordinal to a fixed case number starting at 1, so switch statements can
 * branch on it. Each table is filled in a local array before being stored in its static final
 * field. Both tables are ready once class initialization finishes.
 */
package unnamed;

public abstract class ShapeSwitchMaps {
    public static final int[] $SwitchMap$unnamed$PredefinedShape;
    public static final int[] $SwitchMap$unnamed$Side;

    static {
        // One slot per PredefinedShape constant; any constant not listed keeps 0, which no case
        // matches.
        int[] shapeMap = new int[PredefinedShape.values().length];
        // A NoSuchFieldError is swallowed, so a constant missing at run time leaves its slot 0
        // while the other entries still load.
        try {
            shapeMap[PredefinedShape.Rectangle.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            shapeMap[PredefinedShape.Circle.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            shapeMap[PredefinedShape.Star.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            shapeMap[PredefinedShape.Triangle.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            shapeMap[PredefinedShape.SingleHeadArrow.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            shapeMap[PredefinedShape.DoubleHeadArrow.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            shapeMap[PredefinedShape.MessageBubble.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            shapeMap[PredefinedShape.StarBurst.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$PredefinedShape = shapeMap;
        // Case numbers follow the order listed here, not the enum's declaration order: Side.Center
        // maps to 9 whatever its ordinal is.
        int[] sideMap = new int[Side.values().length];
        try {
            sideMap[Side.Top.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            sideMap[Side.Bottom.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            sideMap[Side.Left.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            sideMap[Side.Right.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            sideMap[Side.TopRight.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            sideMap[Side.BottomLeft.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            sideMap[Side.TopLeft.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            sideMap[Side.BottomRight.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            sideMap[Side.Center.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$Side = sideMap;
    }
}
