/*
 * Fling constants: the platform scroll friction, a deceleration rate of ln(0.78)/ln(0.9) ≈ 2.358,
 * and that rate minus one ≈ 1.358.
 */
package unnamed;

import android.view.ViewConfiguration;

public abstract class FlingConstants {

    public static final float SCROLL_FRICTION = ViewConfiguration.getScrollFriction();
    public static final double DECELERATION_RATE = Math.log(0.78d) / Math.log(0.9d);
    public static final double FLING_DECAY_OFFSET = DECELERATION_RATE - 1.0d;
}
