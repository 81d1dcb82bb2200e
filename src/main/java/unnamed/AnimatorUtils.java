/*
 * Thin static wrappers over Animator calls; setCurrentPlayTime2 casts its argument to AnimatorSet,
 * so any other Animator type throws.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;

public abstract class AnimatorUtils {
    public static long getTotalDuration(Animator animator) {
        return animator.getTotalDuration();
    }

    public static void setCurrentPlayTime2(Animator animator, long j) {
        ((AnimatorSet) animator).setCurrentPlayTime(j);
    }
}
