/*
 * Picks default ripple values from a color's luminance and a flag.
 */
package unnamed;

public final class RippleDefaults2 {
  static final RippleDefaults2 $$INSTANCE = new RippleDefaults2();

  private RippleDefaults2() {}

  @kotlin.Deprecated
  public final RippleOpacity defaultRippleAlpha_DxMtmZc(long j, boolean z) {
    // When the flag is set, luminance above 0.5 picks large insets and otherwise small ones, and
    // without the flag compact insets are used.
    if (z) {
      return ColorMath.luminance(j) > 0.5d ? ThemeDimensions.largeInsets : ThemeDimensions.smallInsets;
    }
    return ThemeDimensions.compactInsets;
  }

  @kotlin.Deprecated
  public final long defaultRippleColor_5vOe2sY(long j, boolean z) {
    // White is returned only when luminance is below 0.5 and the flag is false; otherwise the
    // input color is returned unchanged.
    return ColorMath.luminance(j) < 0.5d && !z ? ColorValue2.WHITE.getWhite_0d7_KjU() : j;
  }
}
