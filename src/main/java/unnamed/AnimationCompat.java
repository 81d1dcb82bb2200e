/*
 * Chooses an animation implementation by platform level: API 30 and above uses
 * WindowInsetsAnimationImpl over Dispatcher.create, and older levels use LegacyAnimationImpl, both
 * with the same type mask, interpolator and duration.
 */
package unnamed;

import android.os.Build;
import android.view.animation.Interpolator;

public final class AnimationCompat {
    public AnimationImpl impl;

    public AnimationCompat(int typeMask, Interpolator interpolator, long durationMillis) {
        if (Build.VERSION.SDK_INT >= 30) {
            this.impl = new WindowInsetsAnimationImpl(Dispatcher.create(typeMask, interpolator, durationMillis));
        } else {
            this.impl = new LegacyAnimationImpl(typeMask, interpolator, durationMillis);
        }
    }
}
