/*
 * Binds a transcript message shown as a line break. It resets any highlight and paints the break
 * as a horizontal gradient. It then fills the header, avatar, time, status and edited parts
 * through the inherited helpers. Alignment follows the message side: right-side messages get
 * end-aligned time and a recolored status icon, and all others are start-aligned.
 */
package unnamed

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.zoho.salesiq.R
import com.zoho.salesiq.util.ChatDetails
import com.zoho.salesiq.domain.messages.entities.MessageSide
import com.zoho.salesiq.domain.messages.entities.TranscriptMessage

class MessageLineBreakHolder(
    view: View,
    chatDetails: ChatDetails,
    listAdapter: ChatMessageAdapter,
    previewAdapter: ChatMessageAdapter
) : MessageViewHolder2(view, chatDetails, listAdapter, previewAdapter, null) {
    val lineBreak = view.findViewById<View>(R.id.line_break)

    fun bind(message: TranscriptMessage.Message) {
        // Cancelling the highlight and clearing the background first keeps no earlier highlight on
        // this row.
        val highlight = highlightAnimator
        if (highlight != null) {
            highlight.cancel()
        }
        messageParent.setBackgroundColor(Color.TRANSPARENT)
        val cxt = lineBreak.context
        val grey = AppUtils.resolveThemeColor(cxt, R.attr.color_inverse)
        // The gradient runs left to right from the theme's color_inverse, to a fixed parsed color,
        // and back to color_inverse, so both ends match the theme.
        val colors = intArrayOf(grey, Color.parseColor("#B3D8D8D8"), grey)
        val gradientDrawable = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors)
        lineBreak.background = gradientDrawable

        currentMessage = message
        setMessageTopMargin(message.canShowDisplayName)
        setSide(currentMessage?.side)
        setSenderName(currentMessage?.sender?.name, message.side)
        bindSenderAvatar(
            currentMessage?.canShowDp,
            currentMessage?.sender?.id,
            currentMessage?.sender?.name,
            currentMessage?.sender?.isBot ?: false,
            currentMessage?.sender?.type
        )

        // A missing time falls back to 0L before formatting.
        val timeStr = AppUtils.formatTime(currentMessage?.time ?: 0L)
        setTimeText(SpannableStringBuilder(timeStr), false)

        // Status is applied only when present; for right-side messages, the default status icon is
        // then tinted with tertiary_text_color_light.
        currentMessage?.status?.let {
            applyMessageStatus(it, false)
            if (currentMessage?.side == MessageSide.RIGHT) {
                defaultStatusIcon?.colorFilter = PorterDuffColorFilter(itemView.context.getColor(R.color.tertiary_text_color_light), PorterDuff.Mode.SRC_ATOP)
            }
        }
        setTimeStatusVisibility(false)

        // If the params are not LinearLayout params, the safe cast yields null and gravity is left
        // unchanged.
        val timeStatusParams = timeStatusLayout?.layoutParams as? LinearLayout.LayoutParams
        if (currentMessage?.side == MessageSide.RIGHT) {
            timeStatusParams?.gravity = Gravity.END
        } else {
            timeStatusParams?.gravity = Gravity.START
        }
        setEditedVisibility(currentMessage?.isEdited)
    }
}
