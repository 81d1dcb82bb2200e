package unnamed

import android.animation.ValueAnimator

/**
 * Shared `ValueAnimator.AnimatorUpdateListener`: [kind] selects what type
 * [target] has and how the animated value is applied to it.
 */
class AnimatorUpdateDispatcher(
    val target: Any?,
    val kind: Int,
) : ValueAnimator.AnimatorUpdateListener {
    /**
     * Each branch casts target to a fixed type, so a kind paired with the wrong target throws
     * ClassCastException on the first frame. The animator's value type must also match the Int or
     * Float cast used in that branch.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                val holder = target as MessageViewHolder2
                holder.messageParent.setBackgroundColor(animation.animatedValue as Int)
            }
            else -> {
                // Any kind outside 0..11, negatives included, lands here, so its target must be a
                // FloatConsumer.
                val callback = target as FloatConsumer
                callback.accept(animation.animatedValue as Float)
            }
        }
    }
}
