/*
 * Drives a swipe-to-complete control on the chat transcript. An arrow and a filler view follow the
 * finger horizontally, and on release the gesture either flings to the end, completes, or snaps
 * back. A down event cancels running reset and hint animations, records start positions and starts
 * velocity tracking. Each move shifts both views by the finger's delta and re-bases the stored
 * positions, so deltas apply step by step. An up event decides the outcome from the horizontal
 * velocity and from how far the filler's right edge has reached across the device width.
 */
package com.zoho.salesiq;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import unnamed.AppUtils;
import unnamed.SlideFlingListener;

public final class SlideArrowTouchListener implements View.OnTouchListener {
    public final ChatTranscriptFragment chatFragment;
    /**
     * Finger x at the last processed event; each move measures its delta from here.
     */
    public float lastTouchX = 0.0f;
    public VelocityTracker velocityTracker = null;
    /**
     * Set on a fling that reaches the end; nothing in this class resets it.
     */
    public boolean flungToEnd = false;
    public float currentX = 0.0f;
    public float deltaX = 0.0f;
    /**
     * Arrow and filler x at the last processed event, re-read after every move, so each delta is
     * added to where the views are now.
     */
    public float arrowStartX = 0.0f;
    public float sliderStartX = 0.0f;

    public SlideArrowTouchListener(ChatTranscriptFragment chatTranscriptFragment) {
        this.chatFragment = chatTranscriptFragment;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Stops the parent from intercepting later events, so a scrolling container cannot take
        // over the horizontal drag.
        view.getParent().requestDisallowInterceptTouchEvent(true);
        // Pointer id of this event's action index, used for the per-pointer velocity check on
        // release.
        int pointerId = motionEvent.getPointerId(motionEvent.getActionIndex());
        int action = motionEvent.getAction();
        ChatTranscriptFragment chatTranscriptFragment = this.chatFragment;
        if (action == MotionEvent.ACTION_DOWN) {
            Animator resetArrowAnimator = chatTranscriptFragment.resetArrow;
            if (resetArrowAnimator != null) {
                resetArrowAnimator.cancel();
                chatTranscriptFragment.resetArrow.removeAllListeners();
            }
            Animator resetSliderAnimator = chatTranscriptFragment.resetSlider;
            if (resetSliderAnimator != null) {
                resetSliderAnimator.cancel();
            }
            // Listeners are removed before end() so that ending the hint animation notifies no
            // listener.
            Animator animatorSet = chatTranscriptFragment.arrowMovementAnimatorSet;
            if (animatorSet != null) {
                animatorSet.removeAllListeners();
                chatTranscriptFragment.arrowMovementAnimatorSet.end();
                chatTranscriptFragment.arrowMovementAnimatorSet.cancel();
            }
            motionEvent.getX();
            this.lastTouchX = motionEvent.getX();
            this.arrowStartX = chatTranscriptFragment.swipeArrow.getX();
            this.sliderStartX = chatTranscriptFragment.slideFiller.getX();
            // The tracker is reused across gestures and cleared here. After a cancel it is null,
            // so a new one is obtained.
            if (this.velocityTracker == null) {
                this.velocityTracker = VelocityTracker.obtain();
            } else {
                this.velocityTracker.clear();
            }
            this.velocityTracker.addMovement(motionEvent);
            return true;
        } else if (action == MotionEvent.ACTION_UP) {
            // slider target position; stays at 0 when the fling reaches the end
            float sliderTargetX = 0.0f;
            // Velocity comes from the last computeCurrentVelocity call made during a move, in
            // pixels per second; the up event itself is not added first.
            float xVelocity = this.velocityTracker.getXVelocity();
            if (this.velocityTracker.getXVelocity(pointerId) > 3000.0f) {
                // For example, 4500 px/s gives 4500 / 3 * 0.4 = 600 px for the arrow and 750 px
                // projected for the filler.
                float flingDistance = (xVelocity / 3.0f) * 0.4f;
                float arrowTargetX = chatTranscriptFragment.swipeArrow.getX() + flingDistance;
                float projectedSliderX = chatTranscriptFragment.slideFiller.getX() + (flingDistance * 1.25f);
                // With a device width of 1000, the threshold is -700. A filler at -1200 projects
                // to -450, which passes, so the arrow goes to the right edge minus its width minus
                // 16dp and the filler animates to x 0. Otherwise the filler stops at its projected
                // x and the arrow at its own projected target.
                if (projectedSliderX >= (-(chatTranscriptFragment.deviceWidth * 0.7f))) {
                    arrowTargetX = chatTranscriptFragment.deviceWidth - chatTranscriptFragment.swipeArrow.getWidth() - AppUtils.dpToPixelsInt(16.0d);
                    this.flungToEnd = true;
                } else {
                    sliderTargetX = projectedSliderX;
                }
                chatTranscriptFragment.arrowFling = ObjectAnimator.ofFloat(chatTranscriptFragment.swipeArrow, "x", arrowTargetX);
                chatTranscriptFragment.arrowFling.setDuration(300L);
                chatTranscriptFragment.arrowFling.setInterpolator(new DecelerateInterpolator());
                chatFragment.arrowFling.start();
                chatTranscriptFragment.slideFillerFling = ObjectAnimator.ofFloat(chatTranscriptFragment.slideFiller, "x", sliderTargetX);
                chatTranscriptFragment.slideFillerFling.setDuration(300L);
                chatTranscriptFragment.slideFillerFling.setInterpolator(new DecelerateInterpolator());
                chatFragment.slideFillerFling.start();
                // The listener is attached after start; both fling animations run for 300 ms with
                // deceleration.
                chatFragment.slideFillerFling.addListener(new SlideFlingListener(this, 0));
                return true;
            } else if (chatTranscriptFragment.slideFiller.getX() + chatTranscriptFragment.slideFiller.getWidth() >= chatFragment.deviceWidth * 0.7f) {
                ChatTranscriptFragment.onSlideCompleted(chatTranscriptFragment);
                return true;
            } else {
                ChatTranscriptFragment.resetSlidePosition(chatTranscriptFragment);
                return true;
            }
        } else {
            if (action == MotionEvent.ACTION_MOVE) {
                // Moves are tracked only while the filler's right edge is within the device width;
                // past it, even velocity is not updated.
                if (chatTranscriptFragment.slideFiller.getX() + chatTranscriptFragment.slideFiller.getWidth() <= chatFragment.deviceWidth) {
                    float touchX = motionEvent.getX();
                    this.currentX = touchX;
                    float lastTouchX = this.lastTouchX;
                    // A rightward move is always followed. A leftward or still move is followed
                    // only while the filler's right edge is at or right of 0.
                    if (touchX > lastTouchX || chatTranscriptFragment.slideFiller.getWidth() + chatTranscriptFragment.slideFiller.getX() >= 0.0f) {
                        this.deltaX = this.currentX - lastTouchX;
                        // The arrow stays put while the filler's right edge sits exactly at 0.
                        if (chatTranscriptFragment.slideFiller.getWidth() + chatTranscriptFragment.slideFiller.getX() != 0.0f) {
                            chatTranscriptFragment.swipeArrow.setX(this.arrowStartX + this.deltaX);
                        }
                        if (chatTranscriptFragment.slideFiller.getX() + chatTranscriptFragment.slideFiller.getWidth() >= chatTranscriptFragment.deviceWidth * 0.615f) {
                            chatTranscriptFragment.slideFiller.setX(this.sliderStartX + this.deltaX);
                        } else {
                            // Below 61.5% of the width, the filler moves 1.25 times the finger
                            // delta in either direction, so a 40 px move shifts it 50 px; from
                            // 61.5% on, it moves one to one.
                            float deltaX = this.deltaX;
                            if (deltaX >= 0.0f) {
                                chatTranscriptFragment.slideFiller.setX((this.deltaX * 1.25f) + this.sliderStartX);
                            } else {
                                chatTranscriptFragment.slideFiller.setX(this.sliderStartX + (deltaX * 1.25f));
                            }
                        }
                        // Re-basing after each move makes the next delta relative to this event
                        // rather than to the down event.
                        this.lastTouchX = this.currentX;
                        this.arrowStartX = chatTranscriptFragment.swipeArrow.getX();
                        this.sliderStartX = chatTranscriptFragment.slideFiller.getX();
                    } else if (chatTranscriptFragment.slideFiller.getWidth() + chatTranscriptFragment.slideFiller.getX() != 0.0f) {
                        chatTranscriptFragment.swipArrowResetOnActionMove = ObjectAnimator.ofFloat(chatTranscriptFragment.swipeArrow, "x", AppUtils.dpToPixelsInt(16.0d));
                        chatTranscriptFragment.swipArrowResetOnActionMove.setDuration(100L);
                        chatFragment.swipArrowResetOnActionMove.start();
                    }
                    // Velocity is recomputed per second on each move, which is the value the up
                    // branch reads.
                    this.velocityTracker.addMovement(motionEvent);
                    this.velocityTracker.computeCurrentVelocity(1000);
                }
            } else if (action == MotionEvent.ACTION_CANCEL) {
                this.velocityTracker.recycle();
                this.velocityTracker.clear();
                this.velocityTracker = null;
            }
            // Every touch event is reported as consumed, including unhandled actions.
            return true;
        }
    }
}
