/*
 * Animator listener for an article fragment whose behavior is fixed by the step given at
 * construction. Step 0 hides the primary fade view when its animation ends, step 1 hides the
 * secondary fade view, and step 2 shows the thanks view at alpha 0 as its animation starts. Any
 * other step only runs the base callbacks.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.zoho.livechat.android.ui.fragments.ArticleFragment

class AnimationEndHandler(private val articleFragment: ArticleFragment, private val step: Int) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        when (step) {
            0 -> {
                super.onAnimationEnd(animation)
                // The !! throws if the fragment's fade view is null when the animation ends.
                articleFragment.primaryFadeView!!.visibility = View.GONE
            }
            1 -> {
                super.onAnimationEnd(animation)
                articleFragment.secondaryFadeView!!.visibility = View.GONE
            }
            else -> super.onAnimationEnd(animation)
        }
    }

    override fun onAnimationStart(animation: Animator) {
        when (step) {
            2 -> {
                super.onAnimationStart(animation)
                articleFragment.thanksFeedbackView.visibility = View.VISIBLE
                articleFragment.thanksFeedbackView.alpha = 0.0f
            }
            else -> super.onAnimationStart(animation)
        }
    }
}
