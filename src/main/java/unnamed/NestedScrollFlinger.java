/*
 * Adapts a NestedScrollView to ScrollFlinger, starting and stopping its flings and reporting its
 * vertical scroll factor negated.
 */
package unnamed;

import androidx.core.widget.NestedScrollView;

public final class NestedScrollFlinger implements ScrollFlinger {
    public final NestedScrollView scrollView;

    public NestedScrollFlinger(NestedScrollView nestedScrollView) {
        this.scrollView = nestedScrollView;
    }

    @Override
    public final boolean fling(float f) {
        // A zero velocity does nothing and returns false.
        boolean canFling = f != 0.0f;
        if (canFling) {
            // Any running scroller animation is aborted before the new fling starts.
            stopFling();
            this.scrollView.fling((int) f);
        }
        return canFling;
    }

    @Override
    public final float getVerticalScrollFactor() {
        return -this.scrollView.getVerticalScrollFactorCompat();
    }

    @Override
    public final void stopFling() {
        this.scrollView.mScroller.abortAnimation();
    }
}
