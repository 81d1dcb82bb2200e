/*
 * Holds size constants for a switch's thumb and track, and a composable Switch built on a
 * selectable surface. Switch first records, per parameter, whether it changed or uses its default
 * in bit fields of dirty and dirty1. If nothing changed it skips its body. Otherwise it fills in
 * defaults, remembers the container color as state, and passes a content lambda holding the slots
 * to SelectableSurface. On exit it registers a restart lambda with the resolved arguments so the
 * composer can run it again.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public abstract class SwitchDefaults {
    public static final float ThumbDiameter;
    public static final float ThumbOffset;
    public static final float TrackInset;
    public static final float TrackPadding;
    public static final float TrackSpacing;

    static {
        DpCompanion companion = Dp2.Companion;
        ThumbDiameter = 12;
        TrackPadding = 4;
        TrackSpacing = 8;
        // TrackInset is assigned from TrackSpacing, so both equal 8.
        TrackInset = TrackSpacing;
        ThumbOffset = 24;
    }

    /**
     * defaults has one bit per parameter: 1 checked, 2 onClick, 4 modifier, 8 enabled, 0x10
     * interactionSource, 0x20 shape, 0x40 border, 0x80 colors, 0x100 startSlot, 0x200 centerSlot,
     * 0x400 endSlot, 0x800 content. changed carries the caller's flags for the first ten
     * parameters and changed1 for endSlot and content.
     */
    public static final void Switch(boolean checked, Function0 onClick, UiModifier modifier, boolean enabled,
            InteractionTracker interactionSource, ShapeSpec shape, BorderSpec border, ToggleColors colors,
            Function2 startSlot, Function2 centerSlot, Function2 endSlot, Function3 content, UiComposer composer,
            int changed, int changed1, int defaults) {
        UiComposerImpl composerImpl = (UiComposerImpl) composer;
        composerImpl.startRestartGroup(-1259208246);
        // Bit flags record which arguments changed and which use their defaults.
        int dirty;
        // Each parameter has a 3-bit field, where the low used bit means unchanged and the next
        // bit means changed. For checked, 2 means unchanged, 4 means changed, and a defaulted
        // value gets 6.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (composerImpl.changedFlag(checked) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changedInstance(onClick) ? 32 : 16;
        }
        int modifierDefault = defaults & 4;
        UiModifier currentModifier;
        if (modifierDefault != 0) {
            dirty |= 0x180;
            currentModifier = modifier;
        } else if ((changed & 0x180) == 0) {
            currentModifier = modifier;
            dirty |= composerImpl.changedValue(modifier) ? 256 : 128;
        } else {
            currentModifier = modifier;
        }
        int enabledDefault = defaults & 8;
        if (enabledDefault != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            dirty |= composerImpl.changedFlag(enabled) ? 2048 : 1024;
        }
        int interactionDefault = defaults & 0x10;
        InteractionTracker currentInteraction;
        if (interactionDefault != 0) {
            dirty |= 0x6000;
            currentInteraction = interactionSource;
        } else if ((changed & 0x6000) == 0) {
            currentInteraction = interactionSource;
            dirty |= composerImpl.changedValue(interactionSource) ? 16384 : 8192;
        } else {
            currentInteraction = interactionSource;
        }
        ShapeSpec currentShape;
        // Shape has no defaulted short-cut, so a defaulted shape is marked unchanged (65536)
        // instead of getting both bits.
        if ((changed & 0x30000) == 0) {
            currentShape = shape;
            dirty |= (defaults & 0x20) == 0 && composerImpl.changedValue(shape) ? 131072 : 65536;
        } else {
            currentShape = shape;
        }
        int borderDefault = defaults & 0x40;
        BorderSpec currentBorder;
        if (borderDefault != 0) {
            dirty |= 0x180000;
            currentBorder = border;
        } else {
            currentBorder = border;
            if ((changed & 0x180000) == 0) {
                dirty |= composerImpl.changedValue(border) ? 1048576 : 524288;
            }
        }
        if ((changed & 0xc00000) == 0) {
            // A defaulted colors counts as unchanged. Otherwise bit 0x1000000 of changed chooses
            // instance comparison over value comparison.
            dirty |= (defaults & 0x80) == 0 && ((0x1000000 & changed) == 0 ? composerImpl.changedValue(colors) : composerImpl.changedInstance(colors)) ? 8388608 : 4194304;
        }
        int startDefault = defaults & 0x100;
        if (startDefault != 0) {
            dirty |= 0x6000000;
        } else if ((changed & 0x6000000) == 0) {
            dirty |= composerImpl.changedInstance(startSlot) ? 67108864 : 33554432;
        }
        int centerDefault = defaults & 0x200;
        if (centerDefault != 0) {
            dirty |= 0x30000000;
        } else if ((changed & 0x30000000) == 0) {
            dirty |= composerImpl.changedInstance(centerSlot) ? 536870912 : 268435456;
        }
        int endDefault = defaults & 0x400;
        int dirty1;
        if (endDefault != 0) {
            // dirty1 keeps endSlot in mask 6 and content in mask 0x30, with the same meaning as in
            // dirty.
            dirty1 = changed1 | 6;
        } else if ((changed1 & 6) == 0) {
            dirty1 = changed1 | (composerImpl.changedInstance(endSlot) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }
        if ((defaults & 0x800) != 0) {
            dirty1 |= 0x30;
        } else if ((changed1 & 0x30) == 0) {
            dirty1 |= composerImpl.changedInstance(content) ? 32 : 16;
        }
        boolean enabledValue = true;
        ToggleColors finalColors;
        Function2 finalStartSlot;
        Function2 finalCenterSlot;
        Function2 finalEndSlot;
        boolean finalEnabled;
        // The body is skipped only when bit 0 of dirty is clear and every parameter's unchanged
        // bit is set: 0x12492492 under mask 0x12492493, and 18 under mask 0x13 in dirty1. For
        // example, if only checked flips, its field becomes 4, bit 1 clears, and the body runs.
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x12492493) != 306783378 || (dirty1 & 0x13) != 18)) {
            composerImpl.startDefaults();
            ToggleColors resolvedColors;
            Function2 resolvedEndSlot;
            // With bit 0 of changed set and defaults still valid, defaults are not recomputed and
            // the passed values are kept.
            if ((changed & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
                if ((defaults & 0x20) != 0) {
                    // Clears shape's field (0x70000) when shape is defaulted.
                    dirty &= ~0x70000;
                }
                resolvedColors = colors;
                finalStartSlot = startSlot;
                resolvedEndSlot = endSlot;
                // 0xfe3fffff clears the colors field (bits 22–24) when colors is defaulted.
                dirty = (defaults & 0x80) != 0 ? dirty & 0xfe3fffff : dirty;
                finalCenterSlot = centerSlot;
            } else {
                if (modifierDefault != 0) {
                    currentModifier = UiModifier.EMPTY;
                }
                if (enabledDefault == 0) {
                    // enabledValue starts true, so a defaulted enabled becomes true.
                    enabledValue = enabled;
                }
                // Starts null and is replaced by endSlot only when endSlot is not defaulted.
                resolvedEndSlot = null;
                if (interactionDefault != 0) {
                    currentInteraction = null;
                }
                if ((defaults & 0x20) != 0) {
                    CornerScheme corners = ((ShapeSet) composerImpl.consume(ShapeLocals.SHAPES)).corners;
                    PercentCorner corner = new PercentCorner(50);
                    // The default shape uses a 50 percent corner on all four corners.
                    currentShape = new RoundedShape(corner, corner, corner, corner);
                    dirty &= ~0x70000;
                }
                if (borderDefault != 0) {
                    currentBorder = null;
                }
                if ((defaults & 0x80) != 0) {
                    resolvedColors = ToggleColorDefaults.colors(0L, 0L, composerImpl, 511);
                    dirty = 0xfe3fffff & dirty;
                } else {
                    resolvedColors = colors;
                }
                if (startDefault != 0) {
                    finalStartSlot = null;
                } else {
                    finalStartSlot = startSlot;
                }
                if (centerDefault != 0) {
                    finalCenterSlot = null;
                } else {
                    finalCenterSlot = centerSlot;
                }
                if (endDefault == 0) {
                    resolvedEndSlot = endSlot;
                }
                // Writes the resolved enabled back into the parameter, so the color choice and the
                // restart lambda both see the defaulted value.
                enabled = enabledValue;
            }
            composerImpl.endDefaults();
            int shiftedDirty = dirty << 3;
            DefaultToggleColors toggleColors = (DefaultToggleColors) resolvedColors;
            composerImpl.startReplaceGroup(2025240134);
            // Disabled wins over checked state. For example, enabled false with checked true gives
            // disabledColor, and enabled true with checked false gives uncheckedColor.
            long containerColor = !enabled ? toggleColors.disabledColor : !checked ? toggleColors.uncheckedColor : toggleColors.checkedColor;
            // The container color is remembered as state so the content lambda and surfaceColor
            // read the same value.
            ValueState containerState = AppUtils2.rememberState(new ColorValue2(containerColor), composerImpl);
            composerImpl.end(false);
            UiModifier semanticsModifier = SemanticsModifiers.semantics(currentModifier, false, SwitchSemantics.INSTANCE);
            long contentColor = ((ColorValue2) toggleColors.contentColor(enabled, checked, composerImpl).getValue()).value;
            long surfaceColor = ColorValue2.copyOf(((ColorValue2) containerState.getValue()).value, 1.0F, 0.0F, 0.0F, 0.0F, 14);
            finalEndSlot = resolvedEndSlot;
            finalColors = resolvedColors;
            finalEnabled = enabled;
            // The lambda is remembered under a fixed key and captures the resolved slots, colors
            // and enabled state, not the raw arguments.
            ComposableBlock block = ComposableLambdas.rememberLambda(722126431, composerImpl,
                    new SwitchContentLambda(containerState, finalStartSlot, checked, finalCenterSlot, finalEndSlot, content, finalColors, finalEnabled));
            // The final flag expression repacks this function's dirty fields into the bit
            // positions SelectableSurface uses for the matching arguments, so reordering arguments
            // here means changing these shifts and masks.
            EditorComposeUtils.SelectableSurface(checked, onClick, semanticsModifier, finalEnabled, currentShape, contentColor, surfaceColor, currentBorder, 0.0F, currentInteraction, block, composerImpl,
                    dirty & 0x1c7e | dirty >> 3 & 0xe000 | 0x1c00000 & shiftedDirty | dirty << 15 & 0x70000000, 6, 256);
        } else {
            // When nothing changed, the group is skipped and the passed values are kept for the
            // restart lambda.
            composerImpl.skipToGroupEnd();
            finalStartSlot = startSlot;
            finalCenterSlot = centerSlot;
            finalEnabled = enabled;
            finalColors = colors;
            finalEndSlot = endSlot;
        }
        DerivedStateTracker scope = composerImpl.endRestartGroup();
        // The scope is null when no restart is needed. Otherwise the restart lambda re-enters
        // Switch with the resolved values and the original changed, changed1 and defaults.
        if (scope != null) {
            scope.updateBlock = new SwitchRestartLambda(checked, onClick, currentModifier, finalEnabled, currentInteraction, currentShape, currentBorder, finalColors, finalStartSlot, finalCenterSlot, finalEndSlot, content, changed,
                    changed1, defaults);
        }
    }
}
