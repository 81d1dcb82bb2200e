/*
 * Forwards each frame of a ValueAnimator to one of several kinds of target, chosen by the integer
 * type fixed at construction. The target is stored as Object and cast on every update. The caller
 * must therefore pair each type code with the matching target class and value type (Float or
 * Integer), or the first frame throws ClassCastException.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;

public final class AnimatorDispatchListener implements ValueAnimator.AnimatorUpdateListener {
    public final Object target;
    public final int type;

    public AnimatorDispatchListener(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator it) {
        // Codes 0 to 6 each expect a specific target class, and any other code falls through to
        // the TextView scaling branch.
        switch (this.type) {
            case 0:
                float progress = ((Float) it.getAnimatedValue()).floatValue();
                // A sheet with no shape drawable makes the frame a no-op rather than a failure.
                if (((BottomSheetBehavior) this.target).materialShapeDrawable != null) {
                    ((BottomSheetBehavior) this.target).materialShapeDrawable.n(progress);
                    return;
                }
                return;
            case 1:
                ((CollapsingToolbarLayout) this.target).setScrimAlpha(((Integer) it.getAnimatedValue()).intValue());
                return;
            case 2:
                // Turns a 0..1 float into a 0..255 alpha with truncation: for example 0.5f gives
                // 127.5, which becomes 127.
                int alpha = (int) (((Float) it.getAnimatedValue()).floatValue() * 255.0f);
                ((ChartViews) this.target).firstLayer.setAlpha(alpha);
                ((ChartViews) this.target).secondLayer.setAlpha(alpha);
                ((ChartViews) this.target).hostView.invalidate();
                return;
            case 3:
                ((AnimatedFractionHolder) this.target).fraction = it.getAnimatedFraction();
                return;
            case 4:
                ((SwipeAnimation) this.target).animationProgress = it.getAnimatedFraction();
                return;
            case 5:
                ((ScrimDrawable) this.target).invalidateSelf();
                return;
            case 6:
                ((TabLayout) this.target).scrollTo(((Integer) it.getAnimatedValue()).intValue(), 0);
                return;
            default:
                // Applies one Float scale to both axes: for example 1.2f enlarges the text by 20%
                // about its pivot.
                float scale = ((Float) it.getAnimatedValue()).floatValue();
                View textView = (TextView) this.target;
                textView.setScaleX(scale);
                textView.setScaleY(scale);
                return;
        }
    }
}
