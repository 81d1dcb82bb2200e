/*
 * Routes each ValueAnimator update to one behaviour chosen by handleIndex, casting obj0 and obj1
 * to what that branch needs. Branches 0 to 2 act directly on an app bar's drawables, a message
 * icon's alpha or a parent view, and the other indexes pass the animator to the opportunity update
 * of one of two visitor-history fragments.
 */
package unnamed

import android.animation.ValueAnimator
import android.widget.ImageView
import android.view.View
import com.google.android.material.appbar.AppBarLayout
import com.zoho.salesiq.VisitorHistoryInfoFragment
import com.zoho.salesiq.presentation.visitorhistory.fragments.VisitorHistoryInfoFragmentV2
import java.text.DecimalFormat

class AnimatorUpdateHandler(
    val handleIndex: Int,
    val obj0: Any,
    val obj1: Any?
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (handleIndex) {
            0 -> {
                val appBarLayout = obj0 as AppBarLayout
                val drawable = obj1 as TintableDrawable
                val fraction = animator.animatedValue as Float
                drawable.setFraction(fraction)
                (appBarLayout.v as? TintableDrawable)?.setFraction(fraction)
                val it = appBarLayout.r.iterator()
                if (it.hasNext()) {
                    throw ViewUtils2.noSuchElementCause(it)
                }
            }
            1 -> {
                val messageViewHolder = obj0 as MessageViewHolder
                val iconImage = obj1 as ImageView?
                val value = animator.animatedValue as Float
                // toInt truncates, so a fraction of 0.5 gives alpha 127.
                messageViewHolder.icon?.alpha = (255 * value).toInt()
                iconImage?.setImageDrawable(messageViewHolder.icon)
            }
            2 -> {
                val holder = (obj0 as TaggedDelegate)
                    .delegate as DelegateHolder
                (holder.view.parent as View).invalidate()
            }
            3 -> VisitorHistoryInfoFragment.onOpportunityAnimationUpdate(
                obj0 as DecimalFormat,
                obj1 as VisitorHistoryInfoFragment,
                animator
            )
            else -> VisitorHistoryInfoFragmentV2.onOpportunityAnimationUpdate(
                obj0 as DecimalFormat,
                obj1 as VisitorHistoryInfoFragmentV2,
                animator
            )
        }
    }
}
