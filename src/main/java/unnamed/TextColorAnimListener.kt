/*
 * An animator listener that acts only when an animation ends. At that point it runs the supplied
 * hide action and lets the target view size its height to its content again. It then re-tints the
 * address group label, description and icon with the theme's tertiary text colour. The other
 * callbacks do nothing.
 */
package unnamed

import android.animation.Animator
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import com.zoho.livechat.android.modules.common.ui.views.MobilistenTextView
import com.zoho.salesiq.R

class TextColorAnimListener(
    private val onEndAction: HideGroupAction,
    private val targetView: View,
    private val viewHolder: FormViewHolder,
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        onEndAction()
        // Replaces whatever fixed height the layout params held. requestLayout on the next line is
        // needed for the new height to take effect.
        targetView.layoutParams.height = WRAP_CONTENT
        targetView.requestLayout()
        val themeColor = (targetView.context).getThemeColor(R.attr.siq_text_tertiary_color, -1f)
        viewHolder.binding.run {
            (mobAddressGroupLabelTxt as MobilistenTextView).setTextColor(themeColor)
            (mobAddressGroupDescTxt as MobilistenTextView).setTextColor(themeColor)
            (mobAddressGroupIcon as MobilistenTextView).setTextColor(themeColor)
        }
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
