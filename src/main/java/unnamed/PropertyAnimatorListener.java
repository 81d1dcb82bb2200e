package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Animator update listener with two modes chosen by the constructor. Kind 0 feeds each animated
 * float into a progress drawable's state and redraws it. Kind 1 writes the value to one property
 * of every view in an array, picked by the config's property code.
 */
public final class PropertyAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    /**
     * The constructors store different types here: kind 1 holds the config and the view array, and
     * kind 0 holds the progress state and the drawable.
     */
    public final Object config;
    public final Object target;

    public PropertyAnimatorListener(PropertyConfig config, View[] target) {
        this.kind = 1;
        this.config = config;
        this.target = target;
    }

    public PropertyAnimatorListener(ProgressDrawable progressDrawable, ProgressState progressState) {
        this.kind = 0;
        this.target = progressDrawable;
        this.config = progressState;
    }

    public static PropertyAnimatorListener of(View... target) {
        // Uses property code 14, so the views move along the y axis.
        return new PropertyAnimatorListener(new PropertyConfig(14), target);
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (this.kind) {
            case 0:
                float floatValue = (Float) animation.getAnimatedValue();
                ProgressDrawable progressDrawable = (ProgressDrawable) this.target;
                ProgressState progressState = (ProgressState) this.config;
                // State is updated before setProgress, and invalidateSelf then asks for a redraw
                // with the new value.
                ProgressDrawable.updateState(floatValue, progressState);
                progressDrawable.setProgress(floatValue, progressState, false);
                progressDrawable.invalidateSelf();
                break;
            default:
                for (View view : (View[]) this.target) {
                    // The code is read again for each view: 13 sets x translation, 14 y
                    // translation, 15 both scales, and any other code sets alpha.
                    switch (((PropertyConfig) this.config).property) {
                        case 13:
                            view.setTranslationX((Float) animation.getAnimatedValue());
                            break;
                        case 14:
                            view.setTranslationY((Float) animation.getAnimatedValue());
                            break;
                        case 15:
                            Float scale = (Float) animation.getAnimatedValue();
                            view.setScaleX(scale);
                            view.setScaleY(scale);
                            break;
                        default:
                            view.setAlpha((Float) animation.getAnimatedValue());
                            break;
                    }
                }
                break;
        }
    }
}
