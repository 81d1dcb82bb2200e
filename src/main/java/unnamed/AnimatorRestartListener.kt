package unnamed

import android.animation.Animator
import android.animation.AnimatorSet

class AnimatorRestartListener(
    @JvmField val animatorSet: AnimatorSet,
    @JvmField val mode: Int
) : Animator.AnimatorListener {

    private fun dispatchFirst(animator: Animator) {}

    private fun dispatchSecond(animator: Animator) {}

    private fun dispatchThird(animator: Animator) {}

    private var canceled = false

    override fun onAnimationCancel(animator: Animator) {
        canceled = true
    }

    /**
     * Each end that does not follow a cancel starts the set again, so it keeps looping. Mode 0 waits
     * 200 ms and every other mode waits 900 ms.
     */
    override fun onAnimationEnd(animator: Animator) {
        if (canceled) return
        when (mode) {
            0 -> {
                animatorSet.startDelay = 200L
                animatorSet.start()
            }
            else -> {
                animatorSet.startDelay = 900L
                animatorSet.start()
            }
        }
    }

    override fun onAnimationRepeat(animator: Animator) {
    }

    override fun onAnimationStart(animator: Animator) {
        canceled = false
    }
}
