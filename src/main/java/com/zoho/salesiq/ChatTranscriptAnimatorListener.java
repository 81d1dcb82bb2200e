/*
 * Chains animations on the chat transcript screen from end events only; cancel, repeat and start
 * do nothing for any type. Types 0 and 1 restart the fragment's arrowMovementAnimatorSet: type 1
 * uses a 500 ms delay and re-adds the fragment's arrowAnimatorListener, and type 0 then resets the
 * delay to 0. Any other type repositions the slide indicator and replays its animation after 3000
 * ms, so that hint repeats each time it ends.
 */
package com.zoho.salesiq;

import android.animation.Animator;

import unnamed.AppUtils;

/**
 * listenerType 0 and 1 expect a ChatTranscriptFragment target; any other value expects the
 * SwipeArrowLayoutListener that started the slide indicator's animation.
 */
public final class ChatTranscriptAnimatorListener implements Animator.AnimatorListener {
    public final int listenerType;
    public final Object target;

    /**
     * The target comes first and the type second; the type must match the target's class, or the
     * cast in onAnimationEnd throws ClassCastException.
     */
    public ChatTranscriptAnimatorListener(Object target, int listenerType) {
        this.listenerType = listenerType;
        this.target = target;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
        switch (this.listenerType) {
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        switch (this.listenerType) {
            case 0: {
                ChatTranscriptFragment chatTranscriptFragment = (ChatTranscriptFragment) this.target;
                chatTranscriptFragment.arrowMovementAnimatorSet.start();
                chatTranscriptFragment.arrowMovementAnimatorSet.setStartDelay(0L);
                return;
            }
            case 1: {
                ChatTranscriptFragment chatTranscriptFragment = (ChatTranscriptFragment) this.target;
                chatTranscriptFragment.arrowMovementAnimatorSet.setStartDelay(500L);
                chatTranscriptFragment.arrowMovementAnimatorSet.start();
                chatTranscriptFragment.arrowMovementAnimatorSet.addListener(chatTranscriptFragment.arrowAnimatorListener);
                return;
            }
            default: {
                SwipeArrowLayoutListener controller = (SwipeArrowLayoutListener) this.target;
                controller.fragment.slideIndicatorAnimation.setStartDelay(3000L);
                // Puts the indicator 38 dp left of its parent's left edge before each replay, so
                // every run starts from the same spot.
                controller.fragment.slideIndicator.setX(-AppUtils.dpToPixelsInt(38.0));
                controller.fragment.slideIndicatorAnimation.start();
                return;
            }
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
        switch (this.listenerType) {
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        switch (this.listenerType) {
        }
    }
}
