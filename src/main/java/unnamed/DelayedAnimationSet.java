/*
 * Wraps one animation so that the parent view group ends the child's view transition only after
 * the animation has stopped being drawn. Each drawn frame sets pending, and the run call posted to
 * the parent checks it on the next pass. If no frame arrived since then, or the inner animation
 * has ended, run ends the transition and marks the set finished. Otherwise it clears the flag and
 * posts itself again.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;

public final class DelayedAnimationSet extends AnimationSet implements Runnable {
    public final View child;
    public boolean ended;
    public boolean finished;
    public final ViewGroup parent;
    public boolean pending = true;

    public DelayedAnimationSet(Animation animation, ViewGroup viewGroup, View view) {
        super(false);
        this.parent = viewGroup;
        this.child = view;
        addAnimation(animation);
        viewGroup.post(this);
    }

    @Override
    public final boolean getTransformation(long currentTime, Transformation transformation) {
        // Records that a frame was drawn, so the next run call keeps waiting.
        this.pending = true;
        if (this.ended) {
            return !this.finished;
        }
        if (!super.getTransformation(currentTime, transformation)) {
            this.ended = true;
            PreDrawHelper.add(this.parent, this);
        }
        // Returning true until finished keeps the parent drawing the child even after the inner
        // animation has ended.
        return true;
    }

    @Override
    public final void run() {
        boolean ended = this.ended;
        ViewGroup viewGroup = this.parent;
        if (ended || !this.pending) {
            viewGroup.endViewTransition(this.child);
            this.finished = true;
        } else {
            this.pending = false;
            viewGroup.post(this);
        }
    }

    @Override
    public final boolean getTransformation(long currentTime, Transformation transformation, float scale) {
        this.pending = true;
        if (this.ended) {
            return !this.finished;
        }
        if (!super.getTransformation(currentTime, transformation, scale)) {
            this.ended = true;
            PreDrawHelper.add(this.parent, this);
        }
        return true;
    }
}
