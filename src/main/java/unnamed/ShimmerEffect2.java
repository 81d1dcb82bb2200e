/*
 * drawShimmer builds a SIZE-by-SPACING box and drives two float animations between -1 and 1 on one
 * infinite transition. Their keyframe builders are remembered across compositions. The u24 draw
 * block is rebuilt only when one of its inputs changes. drawGradientBar is a plain draw helper
 * that fills a rounded bar from a horizontal fraction of the area.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public abstract class ShimmerEffect2 {
    public static final v14 STANDARD_EASING = new v14(0.2f, 0f, 0.8f, 1f);
    public static final v14 EMPHASIZED_EASING = new v14(0.4f, 0f, 1f, 1f);
    public static final float SPACING;
    public static final float SIZE;

    static {
        float spacingSource = o4c.a;
        SPACING = o4c.a;
        xz4 durationUnit = yz4.b;
        SIZE = 240;
    }

    public static final void drawShimmer(hda modifier, long baseColor, long highlightColor, j03 composer, int changed) {
        u03 composerImpl = (u03) composer;
        composerImpl.Y(-1409113717);
        // The modifier slot gets 4 or 2 and baseColor's slot gets 32 or 16. highlightColor's slot
        // always gets 128, and the -897 masks below clear it.
        int dirty = changed | (composerImpl.f(modifier) ? 4 : 2) | (composerImpl.e(baseColor) ? 32 : 16) | 128;
        // 147 is 1+2+16+128, so the body is skipped only when bit 0 is clear and all three slots
        // have their low bit set.
        if (composerImpl.N(dirty & 1, (dirty & 147) != 146)) {
            composerImpl.S();
            int resolvedDirty;
            if ((changed & 1) != 0 && !composerImpl.w()) {
                composerImpl.Q();
                resolvedDirty = dirty & -897;
            } else {
                // On this path highlightColor is replaced by a value derived from baseColor
                // through ym2.b with 0.24f, whatever the caller passed.
                highlightColor = ym2.b(baseColor, 0.24f, 0.0f, 0.0f, 0.0f, 14);
                resolvedDirty = dirty & -897;
            }
            composerImpl.q();
            ql7 infiniteTransition = wni.Q(null, composerImpl, 1);
            Object outerKeyframes = composerImpl.I();
            i03 companion = j03.a;
            // The slot equals the empty marker only before anything has been stored with h0, so
            // re3(7) is built on the first composition and reused afterwards.
            if (outerKeyframes == companion.getEmpty()) {
                outerKeyframes = new re3(7);
                composerImpl.h0(outerKeyframes);
            }
            nl7 fraction = wni.g(infiniteTransition, -1.0f, 1.0f,
                    e49.U(e49.c0((Function1) outerKeyframes), null, 6), null, composerImpl, 4488, 8);
            Object innerKeyframes = composerImpl.I();
            if (innerKeyframes == companion.getEmpty()) {
                innerKeyframes = new re3(8);
                composerImpl.h0(innerKeyframes);
            }
            nl7 innerFraction = wni.g(infiniteTransition, -1.0f, 1.0f,
                    e49.U(e49.c0((Function1) innerKeyframes), null, 6), null, composerImpl, 4488, 8);
            uo4 density = (uo4) composerImpl.j(g33.h);
            hda sizedModifier = androidx.compose.foundation.layout.d.o(osd.a(modifier, true, d5c.INSTANCE), SIZE, SPACING);
            // Using | instead of || makes every f and e call run on each composition, not just
            // until the first change.
            boolean inputsChanged = composerImpl.f(density) | composerImpl.e(highlightColor)
                    | composerImpl.f(fraction) | composerImpl.f(innerFraction);
            // With the baseColor slot at 0, 0^48=48>32, so e(baseColor) decides. With 32
            // (changed), 32^48=16 fails the first test but (32&48)==32 invalidates. With 16
            // (same), 16^48=32 fails and (16&48)!=32, so baseColor alone does not invalidate.
            boolean invalid = ((((resolvedDirty & 112) ^ 48) > 32 && composerImpl.e(baseColor))
                    || (resolvedDirty & 48) == 32) | inputsChanged;
            Object drawBlock = composerImpl.I();
            if (invalid || drawBlock == companion.getEmpty()) {
                u24 block = new u24(density, highlightColor, baseColor, fraction, innerFraction);
                composerImpl.h0(block);
                drawBlock = block;
            }
            nf1.b(sizedModifier, (Function1) drawBlock, composerImpl, 0);
        } else {
            composerImpl.Q();
        }
        hhc scope = composerImpl.r();
        if (scope != null) {
            // The restart lambda keeps the original highlightColor and changed mask, so the
            // derived highlight is recomputed on each restart.
            scope.d = new v24(modifier, baseColor, highlightColor, changed);
        }
    }

    /**
     * Draws a bar starting at a horizontal fraction of the draw area, mirrored for right-to-left layouts.
     * Bit 8 of {@code defaults} zeroes the corner radius; bit 16 keeps the full size instead of a reduced one.
     */
    public static void drawGradientBar(k35 scope, float startFraction, float endFraction, long color, float cornerRadius, int defaults) {
        if ((defaults & 8) != 0) {
            cornerRadius = 0.0f;
        }
        int useFullSize = (defaults & 16) != 0 ? 0 : 1;
        // A right-to-left layout starts at 1 - endFraction, so a 0.5..0.75 span starts at 0.25.
        float fraction = scope.getLayoutDirection() == ra8.Ltr ? startFraction : 1.0f - endFraction;
        // The high 32 bits of scope.b() are read as a float and scaled, so a value of 400 with
        // fraction 0.25 puts left at 100.
        float left = Float.intBitsToFloat((int) (scope.b() >> 32)) * fraction;
        long size = useFullSize != 0 ? scope.b() : z5e.b(0.0f, 2, scope.b());
        // Packs left and 0 as float bits into one long, left in the high half.
        long topLeft = (((long) Float.floatToRawIntBits(left)) << 32) | (Float.floatToRawIntBits(0.0f) & 4294967295L);
        k2b zeroOffset = l2b.b;
        // The same cornerRadius fills both halves, giving equal radii on both axes.
        long radius = (((long) Float.floatToRawIntBits(cornerRadius)) << 32) | (Float.floatToRawIntBits(cornerRadius) & 4294967295L);
        zu3 defaultStyle = av3.a;
        i35.m(scope, color, topLeft, size, radius, null, 240);
    }
}
