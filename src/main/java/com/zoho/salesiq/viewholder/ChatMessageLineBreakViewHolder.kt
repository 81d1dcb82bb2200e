/*
 * Renders a transcript message as a horizontal divider row, using the base view holder's helpers
 * for name, profile picture, time and status. bind resets any leftover animation and background,
 * paints the line, then stores the message in the inherited chatMessage field. The private helpers
 * read that field afterwards. Right-side messages get an end-aligned time layout and a tinted
 * status icon; every other side is start-aligned.
 */
package com.zoho.salesiq.viewholder

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.zoho.salesiq.R
import com.zoho.salesiq.adapter.ChatAdapter
import com.zoho.salesiq.domain.messages.entities.MessageSide
import com.zoho.salesiq.domain.messages.entities.TranscriptMessage
import com.zoho.salesiq.interfaces.ChatAdapterListener
import com.zoho.salesiq.util.ChatDetails
import com.zoho.salesiq.util.SalesIQUtil

class ChatMessageLineBreakViewHolder(
    view: View,
    chatDetails: ChatDetails,
    chatAdapterListener: ChatAdapterListener,
    chatAdapter: ChatAdapter
) : ChatMessageBaseViewHolder(view, chatDetails, chatAdapterListener, chatAdapter) {

    private val lineBreak = view.findViewById<View>(R.id.line_break)

    fun bind(message: TranscriptMessage.Message) {
        // Force stop ANY running colorAnimation
        colorAnimation?.cancel()
        // Clears any background an earlier bind of this view set, since the row shows only the
        // line itself.
        messageParent.setBackgroundColor(Color.TRANSPARENT)
        // Both ends take the theme's color_inverse attribute and the middle takes a fixed color,
        // so the line's centre stands apart from its edges.
        lineBreak.background = GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(
                SalesIQUtil.getColorAttribute(lineBreak.context, R.attr.color_inverse),
                Color.parseColor("#B3D8D8D8"),
                SalesIQUtil.getColorAttribute(lineBreak.context, R.attr.color_inverse)
            )
        )
        // This is assigned before setBaseMsgStatus and setTimeLayoutGravity run, because both read
        // chatMessage rather than the parameter.
        this.chatMessage = message
        showDisplayName(chatMessage?.canShowDisplayName)

        setChatSide(chatMessage?.side)
        setDisplayName(chatMessage?.sender?.name, message.side)
        showBaseProfilePicture(
            chatMessage?.canShowDp, chatMessage?.sender?.id, chatMessage?.sender?.name
        )
        setTime(false, SpannableStringBuilder(SalesIQUtil.getFormattedOldTime(chatMessage?.time)))

        // A null status skips the status update entirely.
        chatMessage?.status?.let {
            setBaseMsgStatus(it)
        }
        // The time and status row is hidden here, even though it was filled and is aligned just
        // after.
        setTimeStatusVisibility(false)
        setTimeLayoutGravity()
        setIsEdited(chatMessage?.isEdited ?: null)
    }

    private fun showBaseProfilePicture(isShow: Boolean?, sender: String?, displayName: String?) {
        showProfilePicture(isShow, sender, displayName)
    }

    /**
     * Right-side statuses are recoloured with SRC_ATOP, which keeps the icon's shape and alpha but
     * replaces its colour with the tertiary text colour.
     */
    private fun setBaseMsgStatus(msgStatus: Int) {
        setMsgStatus(msgStatus, false)
        if (chatMessage?.side == MessageSide.RIGHT) {
            chatImageMessageStatusIndication?.colorFilter = (PorterDuffColorFilter(
                ContextCompat.getColor(itemView.context, R.color.tertiary_text_color_light),
                PorterDuff.Mode.SRC_ATOP
            ))
        }
    }

    private fun setChatSide(side: MessageSide?) {
        setChaMessageSide(side)
    }

    /**
     * The gravity is written into the existing params object. If they are not LinearLayout params,
     * the safe cast gives null and nothing changes.
     */
    private fun setTimeLayoutGravity() {
        if (chatMessage?.side == MessageSide.RIGHT) {
            (timeStatusLayout?.layoutParams as? LinearLayout.LayoutParams)?.gravity =
                Gravity.END
        } else {
            (timeStatusLayout?.layoutParams as? LinearLayout.LayoutParams)?.gravity =
                Gravity.START
        }
    }
}
