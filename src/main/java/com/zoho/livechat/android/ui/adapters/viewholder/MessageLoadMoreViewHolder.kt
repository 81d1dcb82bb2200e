/*
 * Shows a load-more row between two fading side lines; tapping its text swaps it for a spinner and
 * passes the bound message to the click listener. bind stores the message and restores the text,
 * so a recycled holder never starts out in the loading state. The spinner is shown and hidden
 * through its tint rather than its visibility.
 */
package com.zoho.livechat.android.ui.adapters.viewholder

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.view.View
import android.widget.ProgressBar
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import com.zoho.livechat.android.R
import com.zoho.livechat.android.config.DeviceConfig
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.ui.listener.MessagesItemClickListener
import com.zoho.livechat.android.utils.ResourceUtil
import com.zoho.salesiqembed.ktx.applyRoundedCorner

internal class MessageLoadMoreViewHolder(
    private val view: View,
    messagesItemClickListener: MessagesItemClickListener?
) :
    RecyclerView.ViewHolder(view) {

    private val leftLine: View = view.findViewById(R.id.left_line)
    private val rightLine: View = view.findViewById(R.id.right_line)
    private val loadMoreBackground: View = view.findViewById(R.id.load_more_background)
    private val textLoadMore: View = view.findViewById(R.id.text_load_more)
    private val loader: ProgressBar = view.findViewById(R.id.loader)

    var message: Message? = null

    init {
        val color = ResourceUtil.getColorAttribute(view.context, R.attr.siq_load_more_message_side_lines_color);
        // Same color with alpha 0, so each line fades to fully transparent at its outer end: the
        // left line runs from transparent to color, the right one from color to transparent.
        val lightColor = ColorUtils.setAlphaComponent(color, 0)

        val leftDrawable = GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT,
            intArrayOf(lightColor, color)
        )
        leftLine.background = leftDrawable

        val rightDrawable = GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT,
            intArrayOf(color, lightColor)
        )
        rightLine.background = rightDrawable

        loadMoreBackground.applyRoundedCorner(
            DeviceConfig.dpToPx(8F),
            0,
            DeviceConfig.dpToPx(1.5F),
            ResourceUtil.getColorAttribute(view.context, R.attr.colorAccent),
            false
        )

        textLoadMore.setOnClickListener {
            // Taps on a holder that is no longer bound to an adapter position are ignored.
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return@setOnClickListener
            }
            // The spinner shows even when no message is bound; the listener is only called with a
            // non-null message.
            showLoader()
            message?.let {
                messagesItemClickListener?.onLoadMoreClick(it)
            }
        }
    }

    fun bind(message: Message) {
        this.message = message
        hideLoader()
    }

    fun showLoader() {
        // Below Lollipop the tint is left alone, so only the text toggles there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            loader.indeterminateTintList =
                ColorStateList.valueOf(
                    ResourceUtil.getColorAttribute(
                        view.context,
                        R.attr.colorAccent
                    )
                )
        }
        // INVISIBLE keeps the text's space, so the row does not change size while loading.
        textLoadMore.visibility = View.INVISIBLE
    }

    fun hideLoader() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            loader.indeterminateTintList =
                ColorStateList.valueOf(Color.TRANSPARENT)
        }
        textLoadMore.visibility = View.VISIBLE
    }
}
