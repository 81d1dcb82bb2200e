/*
 * Animator update listener that forwards each animation frame to a static toolbar color method on
 * the fragment, chosen by variant. Variant 0 calls onToolbarColorChange and any other value calls
 * onToolbarColorAnimate, each with the fragment and the animator.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.zoho.salesiq.VisitorHistoryInfoFragment;

public final class VisitorHistoryAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final int variant;
    public final VisitorHistoryInfoFragment fragment;

    /**
     * The variant is fixed at construction, so one instance always calls the same method.
     */
    public VisitorHistoryAnimationListener(VisitorHistoryInfoFragment visitorHistoryInfoFragment, int i) {
        this.variant = i;
        this.fragment = visitorHistoryInfoFragment;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int i = this.variant;
        VisitorHistoryInfoFragment visitorHistoryInfoFragment = this.fragment;
        switch (i) {
            case 0:
                VisitorHistoryInfoFragment.onToolbarColorChange(visitorHistoryInfoFragment, valueAnimator);
                return;
            default:
                VisitorHistoryInfoFragment.onToolbarColorAnimate(visitorHistoryInfoFragment, valueAnimator);
                return;
        }
    }
}
