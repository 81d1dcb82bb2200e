/*
 * Builds lookup tables that turn the ordinals of four enums (layout orientation, text style
 * option, text backdrop and text alignment) into small case numbers starting at 1, so a switch can
 * branch on fixed numbers. Each table is sized to its enum's current constant count and filled
 * once when the class initializes. Ordinals of constants that are not listed keep 0, which matches
 * no case.
 */
package unnamed;

public abstract class TextStyleOrdinals {
    public static final int[] $SwitchMap$unnamed$LayoutOrientation;
    public static final int[] $SwitchMap$unnamed$TextStyleOption;
    public static final int[] $SwitchMap$unnamed$TextBackdrop;
    public static final int[] $SwitchMap$unnamed$TextAlignment;

    static {
        int[] orientations = new int[LayoutOrientation.values().length];
        // Each entry is guarded on its own: if a constant is absent when the enum loads,
        // NoSuchFieldError is caught, only that entry stays 0, and class initialization still
        // succeeds.
        try {
            orientations[LayoutOrientation.Vertical.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            orientations[LayoutOrientation.Horizontal.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            orientations[LayoutOrientation.Auto.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$unnamed$LayoutOrientation = orientations;
        // If Italic had ordinal 4, styles[4] would hold 2, so case 2 handles Italic however the
        // enum is reordered.
        int[] styles = new int[TextStyleOption.values().length];
        try {
            styles[TextStyleOption.Bold.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            styles[TextStyleOption.Italic.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            styles[TextStyleOption.Underline.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            styles[TextStyleOption.Strikethrough.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            styles[TextStyleOption.Font.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            styles[TextStyleOption.TextBackground.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            styles[TextStyleOption.TextAlign.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$unnamed$TextStyleOption = styles;
        int[] backdrops = new int[TextBackdrop.values().length];
        try {
            backdrops[TextBackdrop.None.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            backdrops[TextBackdrop.WithBackground.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            backdrops[TextBackdrop.Black.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            backdrops[TextBackdrop.Shadow.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$unnamed$TextBackdrop = backdrops;
        int[] alignments = new int[TextAlignment.values().length];
        try {
            alignments[TextAlignment.Left.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            alignments[TextAlignment.Center.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            alignments[TextAlignment.Right.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$unnamed$TextAlignment = alignments;
    }
}
