/*
 * Lets one listener class serve several animations. The tag picks the behaviour, and host and
 * target are cast to different types for each tag. Tag 0 restores a view's height and recolours
 * three texts when the animation ends. Tag 1 drives the colour cycle of a repeating spinner. Tag 2
 * applies layout constraints and clears a holder's animating flag. Any other tag restores the
 * height and runs an end callback.
 */
package unnamed

import android.animation.Animator
import android.view.View
import android.view.ViewGroup
import com.zoho.livechat.android.modules.common.ui.views.MobilistenTextView
import com.zoho.salesiq.R

class TaggedAnimatorListener(
    val tag: Int,
    val host: Any?,
    val target: Any?
) : Animator.AnimatorListener {
    /**
     * Stores the view in target and the animator argument in host.
     */
    constructor(view: View, tag: Int, animator: Any?) : this(tag = tag, host = animator, target = view)

    private fun onAnimationPrepare(animator: Animator) {}

    private fun onAnimationRelease(animator: Animator) {}

    private fun onAnimationFinishHook(animator: Animator) {}

    private fun onAnimationReset(animator: Animator) {}

    private fun onAnimationHide(animator: Animator) {}

    private fun onAnimationShow(animator: Animator) {}

    private fun onAnimationLayout(animator: Animator) {}

    private fun onAnimationTick(animator: Animator) {}

    private fun onAnimationHandle(animator: Animator) {}

    private fun onAnimationApply(animator: Animator) {}

    private fun onAnimationClear(animator: Animator) {}

    override fun onAnimationStart(animation: Animator) {
        when (tag) {
            0 -> {}
            // Starting the spinner resets its rotation count, which onAnimationRepeat then
            // increments.
            1 -> {
                (host as ProgressSpinner).rotationCount = 0f
            }
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        when (tag) {
            0 -> {
                (target as View).apply {
                    // Replaces any fixed height the view had, so it sizes to its content again.
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    requestLayout()
                }
                val secondaryTextColor = ThemeUtils3.resolveColor(
                    (target as View).context,
                    R.attr.siq_text_secondary_color,
                    -1f
                )
                (host as BindingOwner).binding.apply {
                    (headerText as MobilistenTextView).setTextColor(secondaryTextColor)
                    (bodyText as MobilistenTextView).setTextColor(secondaryTextColor)
                    (footerText as MobilistenTextView).setTextColor(secondaryTextColor)
                }
            }
            1 -> {}
            2 -> {
                val messageViewHolder = host as MessageViewHolder
                MessageViewHolder.applyConstraints(
                    (target as View),
                    messageViewHolder.getRootLayout()
                )
                // The flag is cleared only after the constraints have been applied.
                messageViewHolder.isAnimating = false
            }
            else -> {
                (target as View).apply {
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    requestLayout()
                }
                (host as EndAction).invoke()
            }
        }
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {
        when (tag) {
            0 -> {}
            1 -> {
                val animator = host as ProgressSpinner
                val potentiallyAnimatingViewHolder = target as SpinnerRing
                // Progress is completed at 1 first, and then the ring's start, end and rotation
                // are saved as the base for the next cycle.
                animator.applyProgress(1f, potentiallyAnimatingViewHolder, true)
                with(potentiallyAnimatingViewHolder) {
                    savedStart = startValue
                    savedEnd = endValue
                    savedRotation = rotationValue
                    // The colour index wraps around: with 4 colours, index 3 becomes 0. The colour
                    // list must not be empty, because the modulo would throw.
                    colorIndex = (colorIndex + 1) % colors.size
                    currentColor = colors[colorIndex]
                }
                // The flag is cleared before the restart, so the next repeat counts a rotation
                // instead of restarting again.
                if (animator.finishing) {
                    animator.finishing = false
                    animation.cancel()
                    animation.setDuration(1332L)
                    animation.start()
                } else {
                    animator.rotationCount += 1.0f
                }
            }
        }
    }
}
