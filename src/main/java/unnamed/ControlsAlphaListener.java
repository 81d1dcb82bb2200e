/*
 * Receives each frame of a value animator and turns the current value into the visibility of a set
 * of controls. Variant 0 and any unlisted variant write the value straight into the alpha of up to
 * three views held by the helper. Variants 1 and 2 pass it to the helper's applyAnimatedValue.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

public final class ControlsAlphaListener implements ValueAnimator.AnimatorUpdateListener {
    public final int variant;
    public final ControlsVisibilityHelper helper;

    public ControlsAlphaListener(ControlsVisibilityHelper controlsVisibilityHelper, int variant) {
        this.variant = variant;
        this.helper = controlsVisibilityHelper;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The same helper can back several listeners, one per variant, for example one for showing
        // and one for hiding.
        switch (this.variant) {
            case 0:
                ControlsVisibilityHelper controlsVisibilityHelper = this.helper;
                // Calling getClass serves only as a null check: a null helper throws a
                // NullPointerException here, before any view is touched.
                controlsVisibilityHelper.getClass();
                // Assumes the animator produces Float values, as one built from floats does. Any
                // other value type throws a ClassCastException.
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                View view = controlsVisibilityHelper.primaryView;
                // Each view is optional and a null one is skipped, so at value 0.5 only the views
                // that exist are set to half opacity.
                if (view != null) {
                    view.setAlpha(floatValue);
                }
                View view2 = controlsVisibilityHelper.secondaryView;
                if (view2 != null) {
                    view2.setAlpha(floatValue);
                }
                View view3 = controlsVisibilityHelper.tertiaryView;
                if (view3 != null) {
                    view3.setAlpha(floatValue);
                    return;
                }
                return;
            case 1:
                ControlsVisibilityHelper controlsVisibilityHelper2 = this.helper;
                controlsVisibilityHelper2.getClass();
                // The helper decides how the value is applied, so this listener holds no view
                // logic of its own.
                controlsVisibilityHelper2.applyAnimatedValue(((Float) valueAnimator.getAnimatedValue()).floatValue());
                return;
            case 2:
                ControlsVisibilityHelper controlsVisibilityHelper3 = this.helper;
                controlsVisibilityHelper3.getClass();
                controlsVisibilityHelper3.applyAnimatedValue(((Float) valueAnimator.getAnimatedValue()).floatValue());
                return;
            default:
                ControlsVisibilityHelper controlsVisibilityHelper4 = this.helper;
                controlsVisibilityHelper4.getClass();
                // Same path as variant 0: the one animated value is copied into the alpha of every
                // view that is present.
                float floatValue2 = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                View view4 = controlsVisibilityHelper4.primaryView;
                if (view4 != null) {
                    view4.setAlpha(floatValue2);
                }
                View view5 = controlsVisibilityHelper4.secondaryView;
                if (view5 != null) {
                    view5.setAlpha(floatValue2);
                }
                View view6 = controlsVisibilityHelper4.tertiaryView;
                if (view6 != null) {
                    view6.setAlpha(floatValue2);
                    return;
                }
                return;
        }
    }
}
