/*
 * Applies each animated height frame to a constraint layout. In mode 0 it also keeps the chat
 * scrolled to the bottom.
 */
package unnamed

import android.animation.ValueAnimator
import androidx.constraintlayout.widget.ConstraintLayout
import com.zoho.livechat.android.modules.messages.ui.fragments.ChatFragment

internal class ChatLayoutHeightAnimator(
    @JvmField val layout: ConstraintLayout,
    @JvmField val mode: Int,
    @JvmField val fragment: ChatFragment,
    @JvmField val previousHeight: Int,
    @JvmField val viewHolder: ChatViewHolder,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(it: ValueAnimator) {
        // The animator must produce Int values; otherwise this cast throws.
        val value = it.animatedValue as Int
        // Reassigning layoutParams makes Android lay the view out again with the new height.
        layout.layoutParams = layout.layoutParams.apply {
            height = value
        }

        if (mode == 0) {
            fragment.scrollToBottom()
        }

        // The banner bias is changed only while the content layout's bias is exactly zero and the
        // measured height differs from the starting height.
        if ((fragment.chatViewHolder.contentLayout.layoutParams as ConstraintLayoutParams).layoutBias == 0.0f) {
            val measuredHeight = layout.measuredHeight
            if (previousHeight != measuredHeight) {
                fragment.setBannerBias(0.1f)
                viewHolder.headerView.animateBackground()
            }
        }
    }
}
