/*
 * Quintic easing curve. Modes 0 and 2 ease in with t^5, and any other mode eases out with
 * (t-1)^5+1. For example, input 0.5 gives 0.03125 in the first case and 0.96875 in the second.
 */
package unnamed;

import android.view.animation.Interpolator;

public final class QuinticInterpolator implements Interpolator {
    public final int mode;

    public QuinticInterpolator(int mode) {
        this.mode = mode;
    }

    @Override
    public final float getInterpolation(float input) {
        switch (this.mode) {
            case 0:
            case 2:
                float t = input * input * input * input;
                return t * input;
            default:
                float problem = input - 1.0f;
                return problem * problem * problem * problem * problem + 1;
        }
    }
}
