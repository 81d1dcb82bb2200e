/*
 * Draws a Compose radio button: an animated dot and ring on a Canvas, wrapped in selectable and
 * minimum-touch-size modifiers when there is a click handler. The constants give its geometry.
 * RadioButton follows the composer calling convention: changed carries the caller's per-parameter
 * change bits, defaults marks parameters left at their defaults, and a dirty mask decides whether
 * the body may be skipped. When it runs, it resolves the defaults, animates the dot radius and
 * color, and remembers a drawer keyed on those two animated states. It then registers a restarter
 * so the same call can be replayed.
 */
package unnamed;

import androidx.compose.material.MinimumInteractiveModifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public abstract class RadioButtonDefaults {
    /**
     * Radius passed to the ripple indication of the selectable modifier.
     */
    public static final float RIPPLE_RADIUS;
    public static final float PADDING;
    public static final float SIZE;
    public static final float HALF_SIZE;
    public static final float DOT_SIZE;
    public static final float STROKE_WIDTH;

    static {
        DpCompanion dpCompanion = Dp2.Companion;
        RIPPLE_RADIUS = 24;
        PADDING = 2;
        SIZE = 20;
        // Computed as SIZE / PADDING, 20 / 2 = 10, so changing PADDING also changes HALF_SIZE.
        HALF_SIZE = SIZE / PADDING;
        DOT_SIZE = 12;
        // Shares PADDING's value, 2.
        STROKE_WIDTH = PADDING;
    }

    public static final void RadioButton(boolean selected, Function0 onClick, Modifier2 modifier, boolean enabled,
            PlaybackMarker interactionSource, ChipColors colors, Composer composer, int changed, int defaults) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1314435585);
        int dirty;
        // Each parameter has a two-bit slot in dirty: 0x6 selected, 0x30 onClick, 0x180 modifier,
        // 0xc00 enabled, 0x6000 interactionSource, 0x30000 colors. In a slot, the lower bit (for
        // example 2) means unchanged and the higher bit (4) means changed. A defaulted parameter
        // sets both bits (6), and a slot the caller already filled is kept as it is.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (composerImpl.changedBoolean(selected) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }

        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changedInstance(onClick) ? 32 : 16;
        }

        int modifierDefault = defaults & 4;
        Modifier2 currentModifier;
        if (modifierDefault != 0) {
            dirty |= 0x180;
            currentModifier = modifier;
        } else if ((changed & 0x180) == 0) {
            currentModifier = modifier;
            dirty |= composerImpl.changed(modifier) ? 256 : 128;
        } else {
            currentModifier = modifier;
        }

        int enabledDefault = defaults & 8;
        if (enabledDefault != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            dirty |= composerImpl.changedBoolean(enabled) ? 2048 : 1024;
        }

        int interactionSourceDefault = defaults & 0x10;
        PlaybackMarker currentInteractionSource;
        if (interactionSourceDefault != 0) {
            dirty |= 0x6000;
            currentInteractionSource = interactionSource;
        } else if ((changed & 0x6000) == 0) {
            currentInteractionSource = interactionSource;
            dirty |= composerImpl.changed(interactionSource) ? 16384 : 8192;
        } else {
            currentInteractionSource = interactionSource;
        }

        ChipColors currentColors;
        // Colors works differently: when defaulted, its slot is marked unchanged (0x10000) rather
        // than with both bits, and the argument is compared only when it is not defaulted.
        if ((0x30000 & changed) == 0) {
            int colorsFlag;
            if ((defaults & 0x20) == 0) {
                currentColors = colors;
                if (composerImpl.changed(colors)) {
                    colorsFlag = 131072;
                } else {
                    colorsFlag = 65536;
                }
            } else {
                currentColors = colors;
                colorsFlag = 65536;
            }

            dirty |= colorsFlag;
        } else {
            currentColors = colors;
        }

        // The mask 0x12493 keeps bit 0 and the lower bit of each slot. Example: if all six slots
        // are unchanged, dirty is 0x12492 = 74898, so the mask matches and skipping is allowed. If
        // selected changed, its slot is 4, the masked value becomes 0x12490, and the body must
        // run.
        if (composerImpl.shouldExecute(dirty & 1, (0x12493 & dirty) != 74898)) {
            composerImpl.startDefaults();
            // When bit 0 of changed is set and defaults are still valid, resolution is skipped.
            // Otherwise each defaulted parameter is replaced: modifier with Modifier2.Companion,
            // enabled with true, interactionSource with null and colors with remembered content
            // colors.
            if ((changed & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
            } else {
                if (modifierDefault != 0) {
                    currentModifier = Modifier2.Companion;
                }

                if (enabledDefault != 0) {
                    enabled = true;
                }

                if (interactionSourceDefault != 0) {
                    currentInteractionSource = null;
                }

                if ((defaults & 0x20) != 0) {
                    currentColors = AppUtils2.rememberContentColors(0L, 0L, 0L, composerImpl, 3072, 7);
                }
            }

            composerImpl.endDefaults();
            float dotRadius;
            // The dot animates to DOT_SIZE / 2 = 6 when selected and to 0 when not, with the same
            // tween spec used for the color.
            if (selected) {
                dotRadius = DOT_SIZE / 2;
                DpCompanion dpCompanion = Dp2.Companion;
            } else {
                dotRadius = 0;
                DpCompanion dpCompanion = Dp2.Companion;
            }

            ActivityHolder dotRadiusState = AnimateAsState.animateDp(dotRadius, AnimationSpecFactory.tween(100, 0, null, 6), null, composerImpl, 48, 12);
            ColorsPlaceholder radioColors = (ColorsPlaceholder) currentColors;
            composerImpl.startReplaceGroup(1243421834);
            long color;
            // Disabled takes precedence over selection, so a disabled selected button uses
            // disabledColor.
            if (!enabled) {
                color = radioColors.disabledColor;
            } else if (!selected) {
                color = radioColors.unselectedColor;
            } else {
                color = radioColors.selectedColor;
            }

            ActivityHolder colorState;
            // Only an enabled button animates its color; a disabled one keeps it in a plain
            // remembered state. Separate replace groups keep the two paths' remembered slots apart
            // when enabled flips.
            if (enabled) {
                composerImpl.startReplaceGroup(1872435883);
                colorState = ComposeUtils2.animateColor(color, AnimationSpecFactory.tween(100, 0, null, 6), null, composerImpl, 48, 12);
                composerImpl.endReplaceGroup(false);
            } else {
                composerImpl.startReplaceGroup(1872538586);
                colorState = AppUtils2.rememberSetValueState(new ColorValue2(color), composerImpl);
                composerImpl.endReplaceGroup(false);
            }

            composerImpl.endReplaceGroup(false);
            Modifier2 selectableModifier;
            // Without onClick the button is not selectable and gets neither the ripple nor the
            // touch-size modifier, only the plain companion.
            if (onClick != null) {
                ModifierCompanion modifierCompanion = Modifier2.Companion;
                int radioButtonRole = ListItem2.Companion.getRadioButton_o7Vup1c();
                selectableModifier = androidx.compose.foundation.selection.b.a(modifierCompanion, selected, currentInteractionSource,
                        ButtonDefaults.createWithDefaults(RIPPLE_RADIUS, 4, 0L, false), enabled, new ListItem2(radioButtonRole), onClick);
            } else {
                selectableModifier = Modifier2.Companion;
            }

            Modifier2 interactiveModifier;
            if (onClick != null) {
                Modifier2 baseModifier = Modifier2.Companion;
                CompositionKey enforcement = InteractiveComponentSize.LocalEnforcement;
                interactiveModifier = baseModifier.then(MinimumInteractiveModifier.a);
            } else {
                interactiveModifier = Modifier2.Companion;
            }

            // The caller's modifier comes first, then the touch-size and selectable modifiers; the
            // result is then passed on with center alignment, PADDING and SIZE.
            Modifier2 sizedModifier = androidx.compose.foundation.layout.d.j(androidx.compose.foundation.layout.a.m(androidx.compose.foundation.layout.d.u(currentModifier.then(interactiveModifier)
                    .then(selectableModifier), Alignment2.Companion.getCenter(), 2), PADDING), SIZE);
            // The non-short-circuit | runs both changed calls every time, keeping the composer's
            // slots in step. The drawer is rebuilt only when either animated state changed or
            // nothing has been remembered yet.
            boolean invalid = composerImpl.changed(colorState) | composerImpl.changed(dotRadiusState);
            Object drawer = composerImpl.rememberedValue();
            if (invalid || drawer == Composer.Companion.getEmpty()) {
                drawer = new RadioButtonDrawer(colorState, dotRadiusState);
                composerImpl.updateRememberedValue(drawer);
            }

            CanvasKt.Canvas(sizedModifier, (Function1) drawer, composerImpl, 0);
        } else {
            composerImpl.skipToGroupEnd();
        }

        DerivedStateTracker scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // The restarter captures the current argument values along with the original changed
            // and defaults masks, so a replay resolves defaults the same way.
            scope.block = new RadioButtonRestarter(selected, onClick, currentModifier, enabled, currentInteractionSource, currentColors, changed, defaults);
        }

    }
}
