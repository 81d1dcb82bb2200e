/*
 * Compose surface helpers. The two surface functions fill in default arguments from the i2 bitmask
 * and add their tonal elevation to the elevation already provided by the parent. They provide the
 * content colour and the new total to their children and draw the content through a remembered
 * lambda, clickable in SurfaceEnabled. applyBorder builds the modifier for shadow, border,
 * background and clip. applyTonalElevation tints the theme surface colour according to elevation.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public abstract class SurfaceHelpers {
    /**
     * Despite its name, this local holds the running tonal elevation as a Dp2, consumed and summed
     * by both surface functions.
     */
    public static final ConfigurationLocal contentColorLocal = new ConfigurationLocal(ZeroFloatProvider.INSTANCE);

    // Bits of i2 mark arguments that take their default values.
    public static final void Surface(Modifier2 modifier, ComposeShape shape, long color, long contentColor, float tonalElevation, float shadowElevation, AlphaBrush border, ComposableLambda2 content, ComposeContext composer, int i, int i2) {
        // Bit 2 stands for the shape, which falls back to UiHelpers.layoutScratch.
        if ((i2 & 2) != 0) {
            shape = UiHelpers.layoutScratch;
        }
        // Bit 8 stands for the content colour, which is derived from the container colour through
        // the theme.
        if ((i2 & 8) != 0) {
            contentColor = ThemeColorLocals.contentColorFor(color, composer);
        }
        // Bit 16: tonal elevation defaults to 0 dp.
        if ((i2 & 16) != 0) {
            tonalElevation = (float) 0;
            DpCompanion companion = Dp2.Companion;
        }
        // Bit 32: shadow elevation defaults to 0 dp.
        if ((i2 & 32) != 0) {
            shadowElevation = (float) 0;
            DpCompanion companion = Dp2.Companion;
        }
        // Bit 64: no border.
        if ((i2 & 64) != 0) {
            border = null;
        }
        ComposeContextImpl composerImpl = (ComposeContextImpl) composer;
        // Elevations add up down the tree: a parent that provided 1 dp plus a tonal elevation of 3
        // dp gives 4 dp for this surface and its children.
        float f = ((Dp2) composerImpl.consume(contentColorLocal)).value + tonalElevation;
        // Both locals are provided together, so the content sees this surface's content colour and
        // total elevation, and the SurfaceContent gets the summed elevation to draw with.
        CoroutineLauncher.provideLocals(new StateChangeRequest[]{ModuleHolder.DEFAULT.provides(new ColorValue2(contentColor)), contentColorLocal.provides(new Dp2(f))}, AppUtils.rememberLambda(-70914509, composerImpl, new SurfaceContent(modifier, shape, color, f, border, shadowElevation, content)), composerImpl, 56);
    }

    // Bits of i2 mark arguments that take their default values.
    public static final void SurfaceEnabled(Function0 onClick, Modifier2 modifier, boolean enabled, ComposeShape shape, long color, long contentColor, float tonalElevation, float shadowElevation, AlphaBrush border, PlaybackMarker interactionSource, ComposableLambda2 content, ComposeContext composer, int i, int i2) {
        // Bit 4: enabled defaults to true.
        boolean isEnabled = (i2 & 4) != 0 ? true : enabled;
        // Bit 64 is tonal elevation here, not the border as in Surface, because this function has
        // a different argument order.
        if ((i2 & 64) != 0) {
            tonalElevation = (float) 0;
            DpCompanion companion = Dp2.Companion;
        }
        // Bit 256: no border.
        AlphaBrush borderStroke = (i2 & 256) != 0 ? null : border;
        ComposeContextImpl composerImpl = (ComposeContextImpl) composer;
        float f = ((Dp2) composerImpl.consume(contentColorLocal)).value + tonalElevation;
        CoroutineLauncher.provideLocals(new StateChangeRequest[]{ModuleHolder.DEFAULT.provides(new ColorValue2(contentColor)), contentColorLocal.provides(new Dp2(f))}, AppUtils.rememberLambda(1279702876, composerImpl, new ClickableSurfaceContent(modifier, shape, color, f, borderStroke, interactionSource, isEnabled, onClick, shadowElevation, content)), composerImpl, 56);
    }

    public static final Modifier2 applyBorder(Modifier2 modifier, ComposeShape composeShape, long j, AlphaBrush alphaBrush, float f) {
        Modifier2 borderModifier;
        // The graphics-layer modifier built with f and the shape is added only for a positive
        // shadow elevation; at 0 the chain gets the empty modifier.
        Modifier2 shadowed = modifier.then(f > 0.0f ? androidx.compose.ui.graphics.a.c(Modifier2.Companion, 0.0f, 0.0f, 0.0f, f, 0.0f, composeShape, false, 0, 124895) : Modifier2.Companion);
        if (alphaBrush != null) {
            // The border uses the stroke's own width and brush, drawn in the surface shape.
            borderModifier = KeyEventUtils.border(Modifier2.Companion, alphaBrush.width, alphaBrush.brush, composeShape);
        } else {
            borderModifier = Modifier2.Companion;
        }
        // Order matters: shadow, then border, then the background colour in the shape, then a clip
        // to the shape, so content cannot draw outside the shape.
        return BundleArgsHelper.clip(androidx.compose.foundation.a.b(shadowed.then(borderModifier), j, composeShape), composeShape);
    }

    public static final long applyTonalElevation(long j, float elevation, ComposeContext composer) {
        CompositionKey compositionKey = ThemeColorLocals.colors;
        ComposeContextImpl composerImpl = (ComposeContextImpl) composer;
        ThemeColors colors = (ThemeColors) composerImpl.consume(compositionKey);
        boolean z = ((Boolean) composerImpl.consume(ThemeColorLocals.tonalElevationEnabled)).booleanValue();
        long j2 = colors.surface;
        // Only the exact theme surface colour is tinted, and only when tonal elevation is enabled;
        // any other colour is returned unchanged.
        if (ColorValue2.sameColor(j, j2) && z) {
            // At zero elevation the plain surface colour is returned.
            if (Dp2.floatEquals(elevation, (float) 0)) {
                return j2;
            }
            // The tint alpha is (4.5 × ln(elevation + 1) + 2) / 100; at 1 dp that is about (4.5 ×
            // 0.693 + 2) / 100 ≈ 0.051 of surfaceTint composited over surface.
            j = ColorBlend.compositeOver(ColorValue2.copy(colors.surfaceTint, ((((float) Math.log((double) (elevation + 1.0f))) * 4.5f) + 2.0f) / 100.0f, 0.0f, 0.0f, 0.0f, 14), j2);
        }
        return j;
    }
}
