/*
 * Scroller that scales the duration of each five-argument startScroll by durationScale.
 */
package unnamed;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public final class ScaledScroller extends Scroller {
    /**
     * Stays 0.0 until set, which makes every such scroll zero-length; 2.0 turns 250 ms into 500
     * ms.
     */
    public double durationScale;

    public ScaledScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public final void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The scaled duration is truncated toward zero: 100 * 0.333 = 33.3 becomes 33.
        super.startScroll(startX, startY, dx, dy, (int) (duration * this.durationScale));
    }
}
