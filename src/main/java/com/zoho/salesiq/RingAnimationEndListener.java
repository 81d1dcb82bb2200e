/*
 * Cleans up after one live-visitor ring animation ends: the animated circle is removed from
 * circles_container, its id is dropped from animatedCircles, and the other view's count is set
 * from the current counts at pos. Cancel, repeat and start do nothing.
 */
package com.zoho.salesiq;

import android.animation.Animator;

import com.zoho.salesiq.customview.CustomCircleView;

import java.util.ArrayList;

public final class RingAnimationEndListener implements Animator.AnimatorListener {
    public final CustomCircleView circleView;
    public final int id;
    public final int pos;
    public final LiveVisitorsRings rings;
    public final CustomCircleView view;

    public RingAnimationEndListener(LiveVisitorsRings rings, CustomCircleView circleView, int id, CustomCircleView view, int pos) {
        this.rings = rings;
        this.circleView = circleView;
        this.id = id;
        this.view = view;
        this.pos = pos;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        LiveVisitorsRings liveVisitorsRings = this.rings;
        liveVisitorsRings.circles_container.removeView(this.circleView);
        // Boxing the id picks remove(Object), so if animatedCircles is a list the id is removed by
        // value rather than by index.
        liveVisitorsRings.animatedCircles.remove(Integer.valueOf(this.id));
        // The current-count value must be an ArrayList with an entry at pos, or the cast or get
        // throws.
        this.view.setCount(((Integer) ((ArrayList) liveVisitorsRings.circleCurrentCount.getValue()).get(this.pos)).intValue());
    }
}
