/*
 * Moves a scroller's position with an animation whose start velocity is estimated from recent
 * position samples kept in a 20-slot ring buffer. startFlingAnimation records the latest position,
 * builds the animation, computes the velocity and sets the bounds. onAnimationUpdate then writes
 * each animated value back into the scroller. lastPosition is shared by both methods and starts at
 * -1.
 */
package unnamed;

import android.view.animation.AnimationUtils;

import java.util.ArrayList;
import java.util.Arrays;

public final class FlingAnimationHandler extends SimpleListener implements AnimationUpdateListener {
    public boolean hasStarted;
    public boolean frameRequested;
    public mge springAnimation;
    public PendingAction pendingAction;
    public final TransitionWrapper scroller;
    public long lastPosition;
    public final ColorAttribute velocityTracker;

    public FlingAnimationHandler(TransitionWrapper wrapper) {
        this.scroller = wrapper;
        this.lastPosition = -1L;
        ColorAttribute tracker = new ColorAttribute(19, false);
        long[] timestamps = new long[20];
        tracker.timestamps = timestamps;
        tracker.values = new float[20];
        tracker.index = 0;
        // Long.MIN_VALUE marks an empty slot, and the velocity walk stops when it reaches one.
        Arrays.fill(timestamps, Long.MIN_VALUE);
        this.velocityTracker = tracker;
    }

    @Override
    public void onItemRemoved(BottomSheetHost app) {
        this.frameRequested = true;
    }

    @Override
    public void onAnimationUpdate(MotionAnimationBase animation, float value, float velocity) {
        // Rounds the value and clamps it to the range -1 to totalDuration + 1. With totalDuration
        // 500, 612.4 becomes 501 and -3.7 becomes -1. seekTo receives the old lastPosition, so the
        // field is updated only after the call.
        long position = Math.max(-1L, Math.min(this.scroller.totalDuration + 1L, Math.round((double) value)));
        this.scroller.seekTo(position, this.lastPosition);
        this.lastPosition = position;
    }

    public void startFlingAnimation() {
        // Does nothing while springAnimation is set, so repeated calls cannot start a second
        // animation.
        if (this.springAnimation == null) {
            long now = AnimationUtils.currentAnimationTimeMillis();
            float pos = this.lastPosition;

            ColorAttribute tracker = this.velocityTracker;
            float[] values = (float[]) tracker.values;
            long[] timestamps = (long[]) tracker.timestamps;

            // Advances the index with wrap-around before writing, so tracker.index always names
            // the newest sample.
            int next = (tracker.index + 1) % 20;
            tracker.index = next;
            timestamps[next] = now;
            values[next] = pos;

            this.springAnimation = new mge(new k90(4));
            nge force = new nge();
            force.a(1f);
            force.b(200f);

            mge anim = this.springAnimation;
            anim.t = force;

            anim.b = this.lastPosition;
            anim.c = true;

            anim.a(this);

            MotionAnimationBase base = this.springAnimation;

            // Estimate the release velocity from the recent position samples
            float velocity = 0f;
            int index = tracker.index;
            // Walks backwards from the newest slot, counting samples. It stops at an empty slot,
            // at a sample more than 100 ms older than the newest, at a sample more than 40 ms from
            // the one after it, or after 20 samples.
            if (index != 0 || timestamps[index] != Long.MIN_VALUE) {
                long newest = timestamps[index];
                int count = 0;
                long previous = newest;
                while (true) {
                    long sample = timestamps[index];
                    if (sample == Long.MIN_VALUE) {
                        break;
                    }
                    float gap = Math.abs(sample - previous);
                    if (newest - sample > 100.0F || gap > 40.0F) {
                        break;
                    }
                    if (index == 0) {
                        index = 20;
                    }
                    index--;
                    if (++count >= 20) {
                        break;
                    }
                    previous = sample;
                }
                // With fewer than two samples, velocity stays 0.
                if (count >= 2) {
                    // With exactly two samples the velocity is their slope per second. For
                    // example, values 100 and 130 at 1000 and 1010 ms give 30 / 10 * 1000 = 3000.
                    if (count == 2) {
                        int last = tracker.index;
                        int prior;
                        if (last == 0) {
                            prior = 19;
                        } else {
                            prior = last - 1;
                        }
                        float timeDelta = timestamps[last] - timestamps[prior];
                        if (timeDelta != 0.0F) {
                            velocity = (values[last] - values[prior]) / timeDelta * 1000.0F;
                        }
                    } else {
                        int last = tracker.index;
                        // start is the oldest counted slot and end is the slot after the newest,
                        // both modulo 20. With index 5 and count 3, start is 3 and end is 6, so
                        // slots 4 and 5 are visited.
                        int start = (last - count + 21) % 20;
                        int end = (last + 21) % 20;
                        long previousTime = timestamps[start];
                        float previousValue = values[start];
                        int first = start + 1;
                        int i = first % 20;
                        float work = 0.0F;
                        // Each segment adds its slope minus the velocity implied by the work so
                        // far, weighted by the slope's size. Zero-time segments are skipped
                        // without moving the previous sample, and work is halved when i equals
                        // first. Samples (0 ms, 0), (10, 10) and (20, 30) give 0.5 after the first
                        // segment and 2 * (2 - 1) + 0.5 = 2.5 after the second.
                        for (; i != end; i++, i %= 20) {
                            long time = timestamps[i];
                            float timeDelta = time - previousTime;
                            if (timeDelta != 0.0F) {
                                float value = values[i];
                                double sign = Math.signum(work);
                                float currentVelocity = (float) (Math.sqrt(2.0F * Math.abs(work)) * sign);
                                float segmentVelocity = (value - previousValue) / timeDelta;
                                work = Math.abs(segmentVelocity) * (segmentVelocity - currentVelocity) + work;
                                if (i == first) {
                                    work *= 0.5F;
                                }
                                previousValue = value;
                                previousTime = time;
                            }
                        }
                        double sign = Math.signum(work);
                        // Turns work back into a signed velocity and scales it from per
                        // millisecond to per second. Work of 2.5 gives sqrt(5) * 1000, about 2236.
                        velocity = (float) (Math.sqrt(Math.abs(work) * 2.0F) * sign) * 1000.0F;
                    }
                }
            }

            base.startVelocity = velocity;
            // These bounds match the clamp in onAnimationUpdate.
            base.maxValue = this.scroller.totalDuration + 1L;
            base.minValue = -1f;
            base.minimumVisibleChange = 4f;

            FlingEndAction endAction = new FlingEndAction(this, 2);

            ArrayList endActions = base.endActions;
            // Adds the end action only if an equal one is not already in the list.
            if (!endActions.contains(endAction)) {
                endActions.add(endAction);
            }
        }
    }
}
