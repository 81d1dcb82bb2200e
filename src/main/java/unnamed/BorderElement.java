/*
 * Builds a border or ripple indication inside a Compose composition. create first settles the
 * color: either the stored color or the theme's default ripple color. It wraps that color and the
 * theme's ripple alpha in remembered state holders and finds the parent ViewGroup of the current
 * view. It then reuses or rebuilds a RippleInstance keyed on those inputs and starts a
 * RippleInteractionTask for it through produceEffect2. equals and hashCode both use enabled,
 * borderWidth and borderColor, so equal elements hash alike.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import kotlin.jvm.functions.Function2;

public final class BorderElement implements IndicationProvider {
    public final float borderWidth;
    public final boolean enabled;
    public final MutableStateValue borderColor;

    public BorderElement(boolean z, float f, MutableStateValue mutableState) {
        this.enabled = z;
        this.borderWidth = f;
        this.borderColor = mutableState;
    }

    @Override
    public final IndicationHandle create(InteractionHolder interactionHolder, ComposerHandle components) {
        components.startGroup(988743187);
        RippleColorScheme rippleColors = (RippleColorScheme) components.consume(ThemeDimensions.localRippleColorScheme);
        long colorValue = ((ColorValue2) this.borderColor.getValue()).value;
        // A stored value of exactly 16 selects the default color from the ripple scheme; any other
        // value is used as is. Each branch opens and closes its own group so the composer's group
        // nesting stays balanced whichever branch runs.
        if (colorValue != 16) {
            components.startGroup(-303557454);
            components.endGroup(false);
            colorValue = ((ColorValue2) this.borderColor.getValue()).value;
        } else {
            components.startGroup(-303499670);
            colorValue = rippleColors.defaultColor(components);
            components.endGroup(false);
        }
        // Color and alpha reach RippleInstance as state holders rather than raw values.
        MutableStateValue rememberSetValueState = AppUtils2.rememberSetValueState(new ColorValue2(colorValue), components);
        MutableStateValue rememberSetValueState2 = AppUtils2.rememberSetValueState(rippleColors.rippleAlpha(components), components);
        components.startGroup(331259447);
        ViewGroup hostGroup = ViewGroupFinder.findParentViewGroup((View) components.consume(AndroidCompositionLocals_androidKt.getLocalView()));
        // The non-short-circuit | makes all three changed() calls run on every pass, so the
        // composer reads its slots in the same order each time.
        boolean changed = components.changed(interactionHolder) | components.changed(this) | components.changed(hostGroup);
        Object remembered = components.rememberedValue();
        ComposerCompanion composerCompanion = ComposerContract.Companion;
        boolean z = true;
        // A new instance is built when any key changed or nothing has been remembered yet;
        // otherwise the remembered instance is returned unchanged.
        if (!changed) {
            if (remembered != composerCompanion.getEmpty()) {
                z = false;
            }
        }
        if (z) {
            remembered = new RippleInstance(this.enabled, this.borderWidth, rememberSetValueState, rememberSetValueState2, hostGroup);
            components.updateRememberedValue(remembered);
        }
        RippleInstance instance = (RippleInstance) remembered;
        components.endGroup(false);
        // The interaction task is recreated when the holder or the instance changes, so it always
        // refers to the current instance.
        boolean z2 = components.changed(interactionHolder) | components.changedInstance(instance);
        Object rememberedEffect = components.rememberedValue();
        if (z2 || rememberedEffect == composerCompanion.getEmpty()) {
            rememberedEffect = new RippleInteractionTask(interactionHolder, instance, null);
            components.updateRememberedValue(rememberedEffect);
        }
        EffectHelpers.produceEffect2(instance, interactionHolder, (Function2) rememberedEffect, components);
        components.endGroup(false);
        return instance;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof BorderElement)) {
                return false;
            }
            BorderElement borderElement = (BorderElement) obj;
            // Width uses Dp2.floatEquals rather than ==, and the color holder is compared with its
            // own equals.
            if (this.enabled != borderElement.enabled || !Dp2.floatEquals(this.borderWidth, borderElement.borderWidth) || !this.borderColor.equals(borderElement.borderColor)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
        int i = (this.enabled ? 1231 : 1237) * 31;
        DpDefaults DpDefaults = Dp2.Companion;
        return this.borderColor.hashCode() + CommonUtils2.hashCombine(i, this.borderWidth, 31);
    }
}
