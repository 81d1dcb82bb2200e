/*
 * A composable that resolves defaults for its optional parameters and passes a modifier, two
 * colours and one combined content lambda to cyb.j. It follows the Compose changed/defaults
 * convention: bit 0 forces recomposition, each parameter owns a 3-bit slot from bit 3i+1, and bit
 * i of defaults means the caller omitted parameter i. The call ends by registering a v1f restart
 * lambda.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public abstract class ComposeContent {
    static {
        xz4 durationUnit = yz4.b;
        e49.w0(250, 0, e95.a, 2);
    }

    public static final void content(int type, hda modifier, long background, long contentColor, Function3 emptyContent,
            Function2 titleContent, Function2 content, j03 composer, int changed, int defaults) {
        u03 composerImpl = (u03) composer;
        composerImpl.Y(-249175289);
        int dirty;
        // For a defaulted parameter the slot gets 6 (static). Otherwise the slot gets 4 when the
        // composer's comparison reports a change and 2 when it does not, as for type in bits 1-2.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (composerImpl.d(type) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int modifierDefault = defaults & 2;
        if (modifierDefault != 0) {
            dirty |= 48;
        } else if ((changed & 48) == 0) {
            dirty |= composerImpl.f(modifier) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            // A defaulted colour gets 128 or 1024 here, and those bits are cleared below by -897
            // (bits 7-9) or -7169 (bits 10-12) once the colour is computed.
            dirty |= (defaults & 4) == 0 && composerImpl.e(background) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= (defaults & 8) == 0 && composerImpl.e(contentColor) ? 2048 : 1024;
        }
        int emptyContentDefault = defaults & 16;
        if (emptyContentDefault != 0) {
            dirty |= 24576;
        } else if ((changed & 24576) == 0) {
            dirty |= composerImpl.h(emptyContent) ? 16384 : 8192;
        }
        int titleContentDefault = defaults & 32;
        if (titleContentDefault != 0) {
            dirty |= 196608;
        } else if ((changed & 196608) == 0) {
            dirty |= composerImpl.h(titleContent) ? 131072 : 65536;
        }
        if ((defaults & 64) != 0) {
            dirty |= 1572864;
        } else if ((changed & 1572864) == 0) {
            dirty |= composerImpl.h(content) ? 1048576 : 524288;
        }
        hda resolvedModifier;
        // 599186 is the sum of each slot's low bit: 2+16+128+1024+8192+65536+524288. The test is
        // false only when bit 0 is clear and every slot's low bit is set (same or static). For
        // example, a changed modifier gives 32, which clears bit 4 and forces the body to run.
        if (composerImpl.N(dirty & 1, (dirty & 599187) != 599186)) {
            composerImpl.S();
            // In this branch the defaults are not recomputed, and only the dirty bits of defaulted
            // colours are cleared.
            if ((changed & 1) != 0 && !composerImpl.w()) {
                composerImpl.Q();
                if ((defaults & 4) != 0) {
                    dirty &= -897;
                }
                resolvedModifier = modifier;
                if ((defaults & 8) != 0) {
                    dirty &= -7169;
                }
            } else {
                if (modifierDefault != 0) {
                    resolvedModifier = hda.S0;
                } else {
                    resolvedModifier = modifier;
                }
                if ((defaults & 4) != 0) {
                    background = hq2.c((dq2) composerImpl.j(hq2.a));
                    dirty &= -897;
                }
                if ((defaults & 8) != 0) {
                    // contentColor is derived from background, so it must come after background
                    // has been resolved.
                    contentColor = hq2.b(background, composerImpl);
                    dirty &= -7169;
                }
                if (emptyContentDefault != 0) {
                    emptyContent = of1.Z(-553782708, composerImpl, new t1f(type));
                }
                if (titleContentDefault != 0) {
                    titleContent = hy2.a;
                }
            }
            composerImpl.q();
            cyb.j(
                    osd.a(resolvedModifier, false, crd.INSTANCE),
                    null,
                    background,
                    contentColor,
                    null,
                    0.0f,
                    of1.Z(-1961746365, composerImpl, new u1f(content, titleContent, emptyContent)),
                    composerImpl,
                    (dirty & 896) | 1572864 | (dirty & 7168),
                    50);
        } else {
            composerImpl.Q();
            resolvedModifier = modifier;
        }
        hhc scope = composerImpl.r();
        if (scope != null) {
            // The restart lambda gets the resolved modifier, colours and lambdas but the original
            // changed and defaults masks.
            scope.d = new v1f(type, resolvedModifier, background, contentColor, emptyContent, titleContent, content, changed, defaults);
        }
    }
}
