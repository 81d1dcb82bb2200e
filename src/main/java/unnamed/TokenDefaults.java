/*
 * Fixed design tokens kept in one place: the inverse surface and inverse-on-surface colours, the
 * extra-small corner shape and the small body typography.
 */
package unnamed;

public abstract class TokenDefaults {
    public static final ColorToken inverseSurface = ColorToken.InverseSurface;
    public static final ShapeToken cornerExtraSmall = ShapeToken.CornerExtraSmall;
    public static final ColorToken inverseOnSurface = ColorToken.InverseOnSurface;
    public static final TypographyToken bodySmall = TypographyToken.BodySmall;
}
