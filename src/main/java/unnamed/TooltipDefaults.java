/*
 * Defines tooltip size constants and a composable PlainTooltip. PlainTooltip follows the Jetpack
 * Compose calling convention: changed carries per-parameter comparison bits from the caller, and
 * defaults marks the parameters left at their defaults. From both it builds a dirty mask and
 * decides whether it can skip. When it does not skip, it substitutes defaults, keeps a
 * MutableState and a DrawHost in composer slots and builds two lambdas. It then passes everything
 * to AppGlobals2.tooltipBox. Finally it registers a restart block that calls PlainTooltip again
 * with the same arguments.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public abstract class TooltipDefaults
{
    public static final float SmallPadding;
    public static final float MediumPadding;
    public static final float LargeSpacing;
    public static final float MaxWidth;
    public static final PaddingValuesImpl TooltipPadding;
    
    static {
        final DpDefaults companion = Dp2.Companion;
        MaxWidth = 200.0f;
        SmallPadding = 4;
        MediumPadding = 24;
        LargeSpacing = 40;
        // Passes 8, SmallPadding, 8, SmallPadding, so the first and third sides get 8 and the
        // second and fourth get 4. SmallPadding must be assigned before this line.
        TooltipPadding = new PaddingValuesImpl(8, TooltipDefaults.SmallPadding, 8, TooltipDefaults.SmallPadding);
    }
    
    public static final void PlainTooltip(final PositionProvider positionProvider, final Function3 tooltip, StateHolder4 tooltipState, Modifier2 modifier, boolean focusable, boolean enableUserInput, final Function2 content, final Composer composer, final int changed, final int defaults) {
        final ComposerImpl composerImpl = (ComposerImpl)composer;
        composerImpl.Y(1836749106);
        // For parameter n, the two bits at shift 1 + 3n hold its comparison state. The lower bit
        // means the parameter compared equal, the upper bit means it changed, and a default sets
        // both bits. For positionProvider these are 2, 4 and 0x6; content's field is 0x180000.
        int dirtyPosition;
        if ((defaults & 0x1) != 0x0) {
            dirtyPosition = (changed | 0x6);
        }
        else {
            dirtyPosition = changed;
            // The composer is consulted only when the caller left this field zero; caller-supplied
            // bits are kept as they are.
            if ((changed & 0x6) == 0x0) {
                int positionBits;
                if (composerImpl.f(positionProvider)) {
                    positionBits = 4;
                }
                else {
                    positionBits = 2;
                }
                dirtyPosition = (changed | positionBits);
            }
        }
        int dirtyTooltip = dirtyPosition;
        if ((defaults & 0x2) != 0x0) {
            dirtyTooltip = (dirtyPosition | 0x30);
        }
        else {
            dirtyTooltip = dirtyPosition;
            if ((dirtyPosition & 0x30) == 0x0) {
                int tooltipBits;
                if (composerImpl.h(tooltip)) {
                    tooltipBits = 32;
                }
                else {
                    tooltipBits = 16;
                }
                dirtyTooltip = (dirtyPosition | tooltipBits);
            }
        }
        int dirtyState = dirtyTooltip;
        if ((defaults & 0x4) != 0x0) {
            dirtyState = (dirtyTooltip | 0x180);
        }
        else {
            dirtyState = dirtyTooltip;
            if ((dirtyTooltip & 0x180) == 0x0) {
                boolean stateChanged;
                // Bit 0x200 of changed selects which comparison applies to tooltipState: f when
                // the bit is clear, h when it is set.
                if ((changed & 0x200) == 0x0) {
                    stateChanged = composerImpl.f(tooltipState);
                }
                else {
                    stateChanged = composerImpl.h(tooltipState);
                }
                int stateBits;
                if (stateChanged) {
                    stateBits = 256;
                }
                else {
                    stateBits = 128;
                }
                dirtyState = (dirtyTooltip | stateBits);
            }
        }
        int dirtyModifier = dirtyState;
        if ((defaults & 0x8) != 0x0) {
            dirtyModifier = (dirtyState | 0xC00);
        }
        else {
            dirtyModifier = dirtyState;
            if ((dirtyState & 0xC00) == 0x0) {
                int modifierBits;
                if (composerImpl.f(modifier)) {
                    modifierBits = 2048;
                }
                else {
                    modifierBits = 1024;
                }
                dirtyModifier = (dirtyState | modifierBits);
            }
        }
        int dirtyFocusable = dirtyModifier;
        if ((defaults & 0x10) != 0x0) {
            dirtyFocusable = (dirtyModifier | 0x6000);
        }
        else {
            dirtyFocusable = dirtyModifier;
            if ((dirtyModifier & 0x6000) == 0x0) {
                int focusableBits;
                // The two boolean parameters are compared with g rather than f or h.
                if (composerImpl.g(focusable)) {
                    focusableBits = 16384;
                }
                else {
                    focusableBits = 8192;
                }
                dirtyFocusable = (dirtyModifier | focusableBits);
            }
        }
        int dirtyUserInput = dirtyFocusable;
        if ((defaults & 0x20) != 0x0) {
            dirtyUserInput = (dirtyFocusable | 0x30000);
        }
        else {
            dirtyUserInput = dirtyFocusable;
            if ((dirtyFocusable & 0x30000) == 0x0) {
                int userInputBits;
                if (composerImpl.g(enableUserInput)) {
                    userInputBits = 131072;
                }
                else {
                    userInputBits = 65536;
                }
                dirtyUserInput = (dirtyFocusable | userInputBits);
            }
        }
        int dirty = dirtyUserInput;
        if ((defaults & 0x40) != 0x0) {
            dirty = (dirtyUserInput | 0x180000);
        }
        else {
            dirty = dirtyUserInput;
            if ((dirtyUserInput & 0x180000) == 0x0) {
                int contentBits;
                if (composerImpl.h(content)) {
                    contentBits = 1048576;
                }
                else {
                    contentBits = 524288;
                }
                dirty = (dirtyUserInput | contentBits);
            }
        }
        // Mask 0x92493 keeps bit 0 and the lower bit of all seven fields. Equality with 0x92492
        // means bit 0 is clear and every parameter is unchanged or defaulted. For example, all
        // fields at 2 give exactly 0x92492, while one field at 4 clears its lower bit and forces
        // the body to run. The body is skipped through Q() only if x() also returns true.
        if ((0x92493 & dirty) == 0x92492 && composerImpl.x()) {
            composerImpl.Q();
        }
        else {
            // Defaults are substituted only when the body runs: Modifier2.Companion for modifier
            // and true for focusable and enableUserInput.
            if ((defaults & 0x8) != 0x0) {
                modifier = Modifier2.Companion;
            }
            if ((defaults & 0x10) != 0x0) {
                focusable = true;
            }
            if ((defaults & 0x20) != 0x0) {
                enableUserInput = true;
            }
            // tooltipState is cast to DefaultTooltipState to read its transitionState, so any
            // other implementation throws ClassCastException here.
            final AnimationState1 transition = TransitionUtils.createTransition(((DefaultTooltipState)tooltipState).transitionState, "tooltip transition", composerImpl, 48);
            Object stateSlot;
            // When I() yields Composer.Companion.getEmpty(), a new state holder is created and
            // passed to h0. Otherwise the object from the earlier composition is reused. The
            // DrawHost below follows the same pattern.
            if ((stateSlot = composerImpl.I()) == Composer.Companion.getEmpty()) {
                stateSlot = AppUtils2.createStateHolder(null);
                composerImpl.h0(stateSlot);
            }
            final MutableState mutableState = (MutableState)stateSlot;
            Object hostSlot;
            if ((hostSlot = composerImpl.I()) == Composer.Companion.getEmpty()) {
                // The DrawHost is built around the same MutableState that the popup lambda
                // receives below.
                hostSlot = new DrawHost(new AnchorStateHolder(mutableState));
                composerImpl.h0(hostSlot);
            }
            final DrawHost drawHost = (DrawHost)hostSlot;
            // Both lambdas are remembered under fixed int keys; the popup lambda captures the
            // MutableState and content.
            final ComposableLambda2 rememberLambda = AppUtils.rememberLambda(-1130808188, composerImpl, new ComposableSingletons$TooltipDefaultsKt$PlainTooltip$tooltipPopup$2(mutableState, content));
            // The forwarded mask keeps the dirty bits of positionProvider, tooltipState, modifier,
            // focusable and enableUserInput. It sets 0x30 and 0x180000 for the two lambdas built
            // here, which stand in the tooltip and content positions.
            AppGlobals2.tooltipBox(positionProvider, AppUtils.rememberLambda(-149611544, composerImpl, new ComposableSingletons$TooltipDefaultsKt$PlainTooltip$1(transition, tooltip, drawHost)), tooltipState, modifier, focusable, enableUserInput, rememberLambda, composerImpl, (dirty & 0x380) | (dirty & 0xE) | 0x180030 | (dirty & 0x1C00) | (dirty & 0xE000) | (dirty & 0x70000), 0);
        }
        // A restart block is set only when r() returns a scope. It captures the current parameter
        // values, including any defaults substituted above, along with the original changed and
        // defaults rather than the dirty mask.
        final DerivedStateTracker scope = composerImpl.r();
        if (scope != null) {
            scope.block = new TooltipDefaults$PlainTooltip$2(positionProvider, tooltip, tooltipState, modifier, focusable, enableUserInput, content, changed, defaults);
        }
    }
}
