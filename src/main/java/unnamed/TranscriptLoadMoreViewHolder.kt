/*
 * Binds a "load more" row in a transcript list: a button with a progress bar, and a faded divider
 * line on each side. The button text colour is set once from the theme accent when the holder is
 * created. Each bind sets a new click listener for the given LoadMore item, and builds new
 * gradient backgrounds for both lines from the theme's separator colour.
 */
package unnamed

import androidx.core.graphics.ColorUtils
import unnamed.AppUtils.isRtlLocale
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.zoho.salesiq.R
import com.zoho.salesiq.domain.messages.entities.TranscriptMessage

class TranscriptLoadMoreViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val loadMoreButton: Button = view.findViewById(R.id.load_more_button)
    val loadMoreProgress: ProgressBar = view.findViewById(R.id.load_more_progress)
    val leftLine: View = view.findViewById(R.id.left_line)
    val rightLine: View = view.findViewById(R.id.right_line)

    init {
        loadMoreButton.setTextColor(AppUtils.resolveThemeColor(loadMoreButton.context, R.attr.colorAccent))
    }

    fun bindLoadMore(loadMore: TranscriptMessage.LoadMore, listener: MultiLambdaInvoker) {
        // The listener is set again on every bind, so that a recycled holder acts on the item it
        // now shows and not on an earlier one.
        loadMoreButton.setOnClickListener(ActionClickListener4(this, 2, listener, loadMore))

        val solidColor = AppUtils.resolveThemeColor(loadMoreButton.context, R.attr.separator_grey)
        // The transparent end is the same separator colour with alpha 0, so only the opacity
        // changes along the gradient.
        val transparentColor = ColorUtils.setAlphaComponent(solidColor, 0)
        val orientation = GradientDrawable.Orientation.LEFT_RIGHT

        // Lines fade towards the outer edges; the gradients are mirrored for right-to-left layouts
        val colors = intArrayOf(transparentColor, solidColor)
        // In a left-to-right layout the left line goes from transparent to solid, so it is darkest
        // next to the button.
        leftLine.setBackground(GradientDrawable(orientation, if (isRtlLocale()) colors.reversedArray() else colors))

        val rightColors = intArrayOf(solidColor, transparentColor)
        // The right line uses the opposite order, solid to transparent, so both lines are solid
        // next to the button.
        rightLine.setBackground(GradientDrawable(orientation, if (isRtlLocale()) rightColors.reversedArray() else rightColors))
    }
}
