/*
 * Starts the swipe control's hint animations once the views have been laid out, since their
 * positions and widths are only reliable after layout. Kind 0 slides the indicator to the device
 * width over 3 s and passes its lifecycle to ChatTranscriptAnimatorListener. Any other kind
 * records the arrow and filler rest positions and plays a short nudge of the arrow forward and
 * back. Each case removes the listener after its first run, so it acts only on one layout pass.
 */
package com.zoho.salesiq;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;

import unnamed.AppUtils;

public final class SwipeArrowLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ChatTranscriptFragment fragment;
    /**
     * 0 animates the slide indicator; any other value sets up the arrow nudge.
     */
    public final int kind;

    public SwipeArrowLayoutListener(ChatTranscriptFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        int i = this.kind;
        ChatTranscriptFragment chatTranscriptFragment = this.fragment;
        switch (i) {
            case 0:
                chatTranscriptFragment.slideIndicatorAnimation = ObjectAnimator.ofFloat(chatTranscriptFragment.slideIndicator, "x", chatTranscriptFragment.deviceWidth);
                chatTranscriptFragment.slideIndicatorAnimation.setDuration(3000L);
                chatTranscriptFragment.slideIndicatorAnimation.start();
                // The listener is attached after start(); kind 2 selects its behaviour there.
                chatTranscriptFragment.slideIndicatorAnimation.addListener(new ChatTranscriptAnimatorListener(this, 2));
                chatTranscriptFragment.slideIndicator.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                return;
            default:
                // Rest positions are stored on the fragment so later resets can return the views
                // to where layout placed them.
                chatTranscriptFragment.originalArrowPositionX = chatTranscriptFragment.swipeArrow.getX();
                chatTranscriptFragment.originalSliderPosition = chatTranscriptFragment.slideFiller.getX();
                View arrow = chatTranscriptFragment.swipeArrow;
                // The nudge moves 4dp right, then back to the laid-out x, each over 430 ms and
                // played in sequence. The fragment's animator set must already exist.
                chatTranscriptFragment.swipeArrowAnimationMovementFront = ObjectAnimator.ofFloat(arrow, "x", arrow.getX() + AppUtils.dpToPixelsInt(4.0d));
                chatTranscriptFragment.swipeArrowAnimationMovementFront.setDuration(430L);
                chatTranscriptFragment.swipeArrowAnimationMovementFront.setInterpolator(new DecelerateInterpolator());
                chatTranscriptFragment.swipeArrowAnimationMovementBack = ObjectAnimator.ofFloat(arrow, "x", arrow.getX());
                chatTranscriptFragment.swipeArrowAnimationMovementBack.setDuration(430L);
                chatTranscriptFragment.swipeArrowAnimationMovementBack.setInterpolator(new DecelerateInterpolator());
                chatTranscriptFragment.arrowMovementAnimatorSet.playSequentially(chatTranscriptFragment.swipeArrowAnimationMovementFront, chatTranscriptFragment.swipeArrowAnimationMovementBack);
                chatTranscriptFragment.arrowMovementAnimatorSet.start();
                chatTranscriptFragment.arrowMovementAnimatorSet.addListener(chatTranscriptFragment.arrowAnimatorListener);
                // Removal goes through the arrow's observer, so this listener must have been
                // registered on that view for it to be removed.
                chatTranscriptFragment.swipeArrow.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                return;
        }
    }
}
