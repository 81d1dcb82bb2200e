/*
 * Shows the row that loads earlier transcript messages for a given time range. A tap clears the
 * button text, shows a progress bar and passes the row's fromTime and toTime to the callback. The
 * callback must invoke its completion lambda to hide the progress bar and restore a label. Two
 * separator lines beside the button are drawn as gradients that fade to transparent at their outer
 * ends.
 */
package com.zoho.salesiq.viewholder

import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import com.zoho.salesiq.R
import com.zoho.salesiq.domain.messages.entities.TranscriptMessage
import com.zoho.salesiq.util.SalesIQUtil

class ChatLoadMoreViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    internal val loadMoreButton: Button = view.findViewById(R.id.load_more_button)
    internal val loadMoreProgress: ProgressBar = view.findViewById(R.id.load_more_progress)
    private val leftLine = view.findViewById<View>(R.id.left_line)
    private val rightLine = view.findViewById<View>(R.id.right_line)

    init {
        // The accent text colour is applied only on Lollipop and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            loadMoreButton.setTextColor(SalesIQUtil.getColorAttribute(loadMoreButton.context, R.attr.colorAccent))
        }
    }

    /**
     * When loadMoreCallBack is null, a tap still clears the text and shows the progress bar, and
     * nothing hides the bar again.
     */
    fun bind(loadMore: TranscriptMessage.LoadMore, loadMoreCallBack: ((fromTime:Long, toTime:Long, ()->Unit)->Unit)?) {
        loadMoreButton.setOnClickListener {
            loadMoreButton.text = ""
            loadMoreProgress.visibility = View.VISIBLE
            // The trailing lambda is the completion handler. It hides the progress bar and sets
            // the button text to the loading_messages string.
            loadMoreCallBack?.invoke(loadMore.fromTime, loadMore.toTime) {
                loadMoreProgress.visibility = View.GONE
                loadMoreButton.text = loadMoreButton.context.getString(R.string.loading_messages)
            }
        }

        val separatorColor=SalesIQUtil.getColorAttribute(loadMoreButton.context, R.attr.separator_grey)
        // This is the separator colour with alpha 0, giving each line a fully transparent end.
        val newSeparatorColor= ColorUtils.setAlphaComponent(separatorColor, 0);
        // In left-to-right layouts, the left line runs from transparent at its left edge to the
        // full separator colour at its right end. In RTL layouts the array is reversed, mirroring
        // the fade.
        val leftColor= intArrayOf(newSeparatorColor,separatorColor)
        leftLine.background=
            GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                if(SalesIQUtil.isInRtl()) leftColor.reversedArray() else leftColor
            )

        // The right line is the mirror of the left: full colour at its left end, fading to
        // transparent on the right, and reversed again for RTL.
        val rightColor= intArrayOf(separatorColor,newSeparatorColor)
        rightLine.background=
            GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                if(SalesIQUtil.isInRtl()) rightColor.reversedArray() else rightColor
            )

    }
}
