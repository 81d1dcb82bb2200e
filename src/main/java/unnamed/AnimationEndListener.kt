/*
 * Runs follow-up work when an animation finishes, for one of two targets chosen by the
 * constructor. For an ArticleFragment it updates a count text. Then, after a one-second delay, it
 * fades two views out and thanksFeedbackView in over 200 ms each, giving each animator an
 * AnimationEndHandler with index 0, 1 or 2. For a FeedbackPanel it moves the panel view back to
 * zero horizontal offset and reapplies the panel's state.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.animation.LinearInterpolator
import com.zoho.livechat.android.ui.fragments.ArticleFragment

class AnimationEndListener : AnimatorListenerAdapter {

    val target: Any
    val count: Int
    val useFirstView: Boolean

    constructor(useFirstView: Boolean, fragment: ArticleFragment, count: Int) : super() {
        this.target = fragment
        this.useFirstView = useFirstView
        this.count = count
    }

    /**
     * For a panel, the flag and count fields hold the yes-button flag and a direction, and both
     * are passed on to applyState.
     */
    constructor(fp: FeedbackPanel, fromYesButton: Boolean, dir: Int) : super() {
        this.target = fp
        this.useFirstView = fromYesButton
        this.count = dir
    }

    override fun onAnimationEnd(animation: Animator) {
        if (target is ArticleFragment) {
            val fragment = target as ArticleFragment
            super.onAnimationEnd(animation)
            if (useFirstView) {
                fragment.s().setText(fragment.u().format(count))
            } else {
                fragment.t().setText(fragment.u().format(count))
            }
            val anim1 = ObjectAnimator.ofFloat(fragment.n, "alpha", 0f)
            anim1.setDuration(200L)
            anim1.setInterpolator(LinearInterpolator())
            anim1.addListener(AnimationEndHandler(fragment, 0))
            val anim2 = ObjectAnimator.ofFloat(fragment.o, "alpha", 0f)
            anim2.setDuration(200L)
            anim2.setInterpolator(LinearInterpolator())
            anim2.addListener(AnimationEndHandler(fragment, 1))

            val anim3 = ObjectAnimator.ofFloat(fragment.thanksFeedbackView, "alpha", 1f)
            anim3.setDuration(200L)
            anim3.setInterpolator(LinearInterpolator())
            anim3.addListener(AnimationEndHandler(fragment, 2))

            val animatorSet = AnimatorSet()
            // The three fades start together, and the whole set waits 1000 ms before any of them
            // plays.
            animatorSet.play(anim1).with(anim2).with(anim3).after(1000L)
            animatorSet.start()
        } else if (target is FeedbackPanel) {
            val fp = target as FeedbackPanel
            fp.view.setTranslationX(0f)
            fp.applyState(count, 0f, useFirstView)
        }

    }
}
