/*
 * Reports an AnimatorSet's total duration, start delay included, through one call.
 */
package unnamed

import android.animation.AnimatorSet

object AnimatorDurations {
    fun totalDuration(animatorSet: AnimatorSet): Long = animatorSet.getTotalDuration()
}
