/*
 * Paints a list item's background with the animated color while its holder is still bound to the
 * captured position, and otherwise resets it to the theme background color.
 */
package unnamed

import android.animation.ValueAnimator
import android.view.View
import com.zoho.salesiq.R

class BackgroundColorAnimator(
    private val viewHolder: MessageViewHolder,
    private val position: Int,
    private val itemView: View
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        // Holders get rebound to other items, so once the holder's position no longer matches, the
        // theme color replaces the stale animated highlight.
        if (viewHolder.getBindingAdapterPosition() == this.position) {
            itemView.setBackgroundColor((animator.animatedValue) as Int)
        } else {
            itemView.setBackgroundColor(
                ThemeUtils.getAttrColor(
                    viewHolder.getContext(), R.attr.siq_backgroundcolor, -1F
                )
            )
        }
    }

}
